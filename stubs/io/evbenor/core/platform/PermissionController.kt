// Stand-in for the system's permission prompt: answers with what the user allowed.
package io.evbenor.core.platform

internal class PermissionController {
    var microphoneAllowed = true
    var cameraAllowed = true

    fun askPermissions(audio: Boolean, video: Boolean) = (!audio || microphoneAllowed) && (!video || cameraAllowed)
}
