/*
 * Holds the session's peer id, display name and isHive flag, plus a MeetingConfig of two mutable
 * settings flags.
 */
package io.evbenor.core.controllers

internal class MetaController(val peerId: String, val displayName: String, val isHive: Boolean) {
    val meetingConfig = MeetingConfig()
}

internal class MeetingConfig {
    var invalidateDefaultAudioSetting = false
    var invalidateDefaultVideoSetting = false
}
