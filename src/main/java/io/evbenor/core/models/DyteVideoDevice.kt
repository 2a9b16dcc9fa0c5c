/*
 * Camera identified by id and facing type; equality covers both fields.
 */
package io.evbenor.core.models

internal data class DyteVideoDevice(val id: String, val type: VideoDeviceType)

internal enum class VideoDeviceType(val displayName: String) {
    FRONT("Front"), REAR("Rear")
}
