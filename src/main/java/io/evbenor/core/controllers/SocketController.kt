/*
 * Wraps a SocketService for sending meeting events, and turns incoming mute and unmute messages
 * into self-controller callbacks.
 */
package io.evbenor.core.controllers

import io.evbenor.core.socket.SocketService
import io.evbenor.core.socket.events.OutboundMeetingEventType

internal class SocketController(val socket: SocketService, controllerContainer: IControllerContainer) :
    BaseController(controllerContainer) {
    override fun init() {
        // Called from the container's init block, so selfController is already set by the time
        // this handler first runs.
        socket.onMessage = {
            when (it) {
                OutboundMeetingEventType.MUTE_SELF_AUDIO -> controllerContainer.selfController.onAudioDisabled()
                OutboundMeetingEventType.UN_MUTE_SELF_AUDIO -> controllerContainer.selfController.onAudioEnabled()
            }
        }
    }

    fun sendMessage(event: OutboundMeetingEventType, payload: ByteArray?) = socket.send(event, payload)

    fun disconnect() = socket.disconnect()
}
