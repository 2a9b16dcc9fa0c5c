/*
 * Builds every controller once and wires them together by handing each the container itself, so
 * controllers reach one another through IControllerContainer rather than through constructor
 * arguments.
 */
package io.evbenor.core.controllers

import io.evbenor.core.media.SFUUtils
import io.evbenor.core.network.info.ParticipantInfo
import io.evbenor.core.platform.PermissionController
import io.evbenor.core.platform.PlatformUtilsProvider
import io.evbenor.core.socket.SocketService

internal class ControllerContainer(
    participantInfo: ParticipantInfo,
    override val metaController: MetaController,
    override val platformUtilsProvider: PlatformUtilsProvider,
    override val permissionController: PermissionController
) : IControllerContainer {
    override val socketService = SocketService()
    override val sfuUtils = SFUUtils()
    override val socketController = SocketController(SocketService(), this)
    override val presetController = PresetController(participantInfo.presetInfo)
    override val eventController = EventController()
    override val mediaSoupController = MediaSoupController(this)
    override val selfController = SelfController(participantInfo, this)

    /**
     * Runs only after every property above is assigned, since Kotlin initializes in declaration
     * order; a controller that touched a sibling from its own constructor could still find that
     * sibling null.
     */
    init {
        socketController.init()
        selfController.init()
    }
}
