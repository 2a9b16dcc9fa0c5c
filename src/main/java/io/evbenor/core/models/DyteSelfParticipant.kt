/*
 * Local participant's fixed identity plus mutable media state. The underscored fields are written
 * from inside the module, while callers read audioEnabled and videoEnabled through the getters.
 */
package io.evbenor.core.models

import io.evbenor.core.controllers.IControllerContainer
import io.evbenor.core.feat.ParticipantFlags

internal class DyteSelfParticipant(
    val id: String,
    val userId: String,
    val name: String,
    val picture: String?,
    val isHost: Boolean,
    val clientSpecificId: String?,
    val flags: ParticipantFlags,
    val presetName: String,
    controllerContainer: IControllerContainer
) {
    internal var _audioEnabled = false
    internal var _videoEnabled = false
    internal var _videoTrack: Any? = null

    val audioEnabled get() = _audioEnabled
    val videoEnabled get() = _videoEnabled
}
