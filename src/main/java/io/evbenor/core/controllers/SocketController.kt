package io.evbenor.core.controllers

import io.evbenor.core.socket.SocketService
import io.evbenor.core.socket.events.OutboundMeetingEventType

internal class SocketController(val socket: SocketService, controllerContainer: IControllerContainer) :
    BaseController(controllerContainer) {
    fun sendMessage(event: OutboundMeetingEventType, payload: ByteArray?) = socket.send(event, payload)

    fun disconnect() = socket.disconnect()
}
