/*
 * Lists the shared services and controllers that one participant session needs. Controllers and
 * models depend on this interface, and each reaches its siblings through it. Self state is exposed
 * only through ISelfController.
 */
package io.evbenor.core.controllers

import io.evbenor.core.media.SFUUtils
import io.evbenor.core.platform.PermissionController
import io.evbenor.core.platform.PlatformUtilsProvider
import io.evbenor.core.socket.SocketService

internal interface IControllerContainer {
    val metaController: MetaController
    val presetController: PresetController
    val permissionController: PermissionController
    val eventController: EventController
    val socketController: SocketController
    val socketService: SocketService
    val sfuUtils: SFUUtils
    val mediaSoupController: MediaSoupController
    val platformUtilsProvider: PlatformUtilsProvider
    val selfController: ISelfController
}
