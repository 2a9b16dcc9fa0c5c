/*
 * Contract for the local participant's state. Requests such as enableAudio suspend and ask for a
 * change, while the matching on-prefixed callbacks apply changes that arrive from elsewhere; for
 * example, SocketController calls onAudioDisabled. Room and device callbacks keep roomJoined and
 * the selected devices current.
 */
package io.evbenor.core.controllers

import io.evbenor.core.models.DyteAudioDevice
import io.evbenor.core.models.DyteSelfParticipant
import io.evbenor.core.models.DyteVideoDevice

internal interface ISelfController {
    val roomJoined: Boolean
    val audioDevices: List<DyteAudioDevice>
    val selectedAudioDevice: DyteAudioDevice?
    val videoDevices: List<DyteVideoDevice>
    val selectedVideoDevice: DyteVideoDevice?
    fun getSelf(): DyteSelfParticipant
    suspend fun disableAudio()
    fun onAudioDisabled()
    suspend fun enableAudio()
    fun onAudioEnabled()
    suspend fun disableVideo()
    fun onVideoDisabled()
    fun onVideoEnabled(videoProducerId: String)
    suspend fun enableVideo()
    fun setDevice(dyteAudioDevice: DyteAudioDevice)
    fun onAudioDevicesChanged()
    fun setDevice(dyteVideoDevice: DyteVideoDevice)
    fun onVideoDevicesChanged()
    fun onEnteredInRoom()
    fun onUpdate()
    fun onRemovedFromMeeting()
    fun onLeftFromRoom()
}
