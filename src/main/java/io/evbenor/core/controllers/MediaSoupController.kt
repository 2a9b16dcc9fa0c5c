/*
 * Stops the local video by muting self video on the SFU and then pausing the camera.
 */
package io.evbenor.core.controllers

internal class MediaSoupController(controllerContainer: IControllerContainer) : BaseController(controllerContainer) {
    fun destroyCurrentVideo() {
        controllerContainer.sfuUtils.muteSelfVideo()
        controllerContainer.platformUtilsProvider.mediaUtils.pauseVideo()
    }
}
