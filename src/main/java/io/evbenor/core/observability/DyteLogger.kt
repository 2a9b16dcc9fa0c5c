/*
 * Logs informational messages by printing them to standard output.
 */
package io.evbenor.core.observability

internal object DyteLogger {
    fun info(message: String) = println(message)
}
