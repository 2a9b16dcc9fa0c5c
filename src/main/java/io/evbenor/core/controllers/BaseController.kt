/*
 * Shared base for controllers: each gets the container, plus a coroutine scope whose work runs at
 * most one task at a time.
 */
package io.evbenor.core.controllers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal abstract class BaseController(protected val controllerContainer: IControllerContainer) {
    protected val serialScope = CoroutineScope(Dispatchers.Default.limitedParallelism(1))

    open fun init() {}
}
