/*
 * Audio output device identified by id and type; equality covers both fields.
 */
package io.evbenor.core.models

internal data class DyteAudioDevice(val id: String, val type: AudioDeviceType)

internal enum class AudioDeviceType(val displayName: String) {
    SPEAKER("Speaker"), WIRED("Wired")
}
