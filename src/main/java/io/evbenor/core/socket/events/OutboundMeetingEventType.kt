/*
 * Self-mute events sent over the socket and matched in SocketController.
 */
package io.evbenor.core.socket.events

internal enum class OutboundMeetingEventType {
    MUTE_SELF_AUDIO, UN_MUTE_SELF_AUDIO
}
