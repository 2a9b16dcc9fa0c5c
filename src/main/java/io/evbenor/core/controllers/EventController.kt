/*
 * Fans each event out to every listener, synchronously and in the order they were added; listeners
 * are never removed.
 */
package io.evbenor.core.controllers

internal class EventController {
    private val listeners = mutableListOf<(DyteEventType) -> Unit>()

    fun addListener(listener: (DyteEventType) -> Unit) { listeners.add(listener) }

    fun triggerEvent(event: DyteEventType) { listeners.forEach { it(event) } }
}
