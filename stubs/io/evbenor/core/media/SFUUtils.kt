// Stand-in for the media server: keeps whether self audio and video are muted and whether the call goes on.
package io.evbenor.core.media

internal class SFUUtils {
    var audioMuted = true
    var videoMuted = true
    var inCall = true

    fun muteSelfAudio() { audioMuted = true }

    fun unmuteSelfAudio() { audioMuted = false }

    fun muteSelfVideo() { videoMuted = true }

    fun unmuteSelfVideo() { videoMuted = false }

    fun leaveCall() { inCall = false }
}
