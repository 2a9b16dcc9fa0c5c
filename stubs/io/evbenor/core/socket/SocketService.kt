// Stand-in for a socket to the meeting server: records each request, carries it out and answers with the same event.
package io.evbenor.core.socket

import io.evbenor.core.socket.events.OutboundMeetingEventType

internal class SocketService {
    val received = mutableListOf<OutboundMeetingEventType>()
    var connected = true
    var onMessage: (OutboundMeetingEventType) -> Unit = {}

    fun send(event: OutboundMeetingEventType, payload: ByteArray?) {
        received.add(event)
        onMessage(event)
    }

    fun disconnect() { connected = false }
}
