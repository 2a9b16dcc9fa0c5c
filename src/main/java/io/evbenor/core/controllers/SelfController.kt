/*
 * Tracks the local participant's microphone and camera state and device choices through the shared
 * controller container. init builds the DyteSelfParticipant that every other method reads and
 * changes, so it has to run first. Audio toggles mute or unmute the SFU track, then either set the
 * flag directly (before joining, or in Hive meetings) or send a socket message and leave the flag
 * to onAudioEnabled or onAudioDisabled. Video toggles set the flag and raise the event in the same
 * call. Device queries and selection go straight to the platform media utilities, and entering or
 * leaving the room flips _roomJoined, which picks the audio path.
 */
package io.evbenor.core.controllers

import io.evbenor.core.feat.ParticipantFlags
import io.evbenor.core.models.DyteAudioDevice
import io.evbenor.core.models.DyteSelfParticipant
import io.evbenor.core.models.DyteVideoDevice
import io.evbenor.core.network.info.ParticipantInfo
import io.evbenor.core.observability.DyteLogger
import io.evbenor.core.socket.events.OutboundMeetingEventType
import kotlinx.coroutines.launch

/**
 * participantInfo supplies the id, picture, client-specific id and preset name of the local
 * participant built in init.
 */
internal class SelfController(private val participantInfo: ParticipantInfo, controllerContainer: IControllerContainer) :
    BaseController(controllerContainer),
    ISelfController {
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var selfParticipant: DyteSelfParticipant

    // Set once the local participant has entered the room
    internal var _roomJoined: Boolean = false

    /**
     * Public read-only view of _roomJoined, which onEnteredInRoom sets and onLeftFromRoom clears.
     */
    override val roomJoined: Boolean
        get() = _roomJoined

    override fun init() {
        // requireNotNull throws IllegalArgumentException when the participant id is null, so init
        // fails rather than building a participant without an id.
        selfParticipant = DyteSelfParticipant(
            controllerContainer.metaController.peerId,
            requireNotNull(participantInfo.id),
            controllerContainer.metaController.displayName,
            participantInfo.picture,
            false,
            participantInfo.clientSpecificId,
            ParticipantFlags(controllerContainer.presetController.canRecord(), false, false),
            participantInfo.presetInfo.name,
            controllerContainer
        )
    }

    override fun getSelf(): DyteSelfParticipant {
        return selfParticipant
    }

    override suspend fun disableAudio() {
        DyteLogger.info("DyteSelf.disableAudio")
        // The early return makes a repeated call a no-op, with no second SFU mute and no duplicate
        // event.
        if (!selfParticipant.audioEnabled) return

        // The SFU track is muted before the branch, so all three paths below stop sending audio.
        controllerContainer.sfuUtils.muteSelfAudio()

        if (!_roomJoined) {
            selfParticipant._audioEnabled = false
            controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfAudioUpdate)
            return
        }

        // onAudioDisabled returns Unit, so this returns from disableAudio after clearing the flag
        // and raising the event.
        if (controllerContainer.metaController.isHive) return onAudioDisabled()

        // When joined and not in Hive, the flag is left unchanged here and is cleared when
        // onAudioDisabled runs.
        controllerContainer.socketController.sendMessage(
            OutboundMeetingEventType.MUTE_SELF_AUDIO,
            null
        )
    }

    override fun onAudioDisabled() {
        selfParticipant._audioEnabled = false
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfAudioUpdate)
    }

    override suspend fun enableAudio() {
        DyteLogger.info("DyteSelf.enableAudio")
        if (selfParticipant.audioEnabled) return

        // Without preset permission the call returns silently, with no event and no state change.
        if (!controllerContainer.presetController.canPublishAudio()) return

        // A refused permission request also returns before anything is changed.
        if (
            !controllerContainer.permissionController.askPermissions(
                audio = true,
                video = false
            )
        ) return

        // Set only once both checks pass, so a denied request leaves the meeting config untouched.
        controllerContainer.metaController.meetingConfig.invalidateDefaultAudioSetting = true

        controllerContainer.sfuUtils.unmuteSelfAudio()

        // Before joining there is no server to confirm, so the flag is set here.
        if (!_roomJoined) {
            selfParticipant._audioEnabled = true
            controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfAudioUpdate)
            return
        }

        // In a Hive meeting no socket message is sent, so the flag changes here.
        if (controllerContainer.metaController.isHive) return onAudioEnabled()

        // As with muting, the flag is not set here; onAudioEnabled sets it.
        controllerContainer.socketController.sendMessage(
            OutboundMeetingEventType.UN_MUTE_SELF_AUDIO,
            null
        )
    }

    override fun onAudioEnabled() {
        selfParticipant._audioEnabled = true
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfAudioUpdate)
    }

    override suspend fun disableVideo() {
        DyteLogger.info("DyteSelf.disableVideo")
        // Unlike audio, video makes no pre-join or Hive distinction: the flag, the track and the
        // event are all handled in this call.
        if (!selfParticipant.videoEnabled) return
        controllerContainer.sfuUtils.muteSelfVideo()
        selfParticipant._videoEnabled = false
        selfParticipant._videoTrack = null
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfVideoUpdate)
    }

    /**
     * Destroys the current video through the mediaSoup controller and clears the flag, but does
     * not reset _videoTrack the way disableVideo does.
     */
    override fun onVideoDisabled() {
        controllerContainer.mediaSoupController.destroyCurrentVideo()
        selfParticipant._videoEnabled = false
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfVideoUpdate)
    }

    override fun onVideoEnabled(videoProducerId: String) {
        selfParticipant._videoEnabled = true
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfVideoUpdate)
    }

    override suspend fun enableVideo() {
        DyteLogger.info("DyteSelf.enableVideo")
        if (selfParticipant.videoEnabled) return

        if (!controllerContainer.presetController.canPublishVideo()) return

        if (
            !controllerContainer.permissionController.askPermissions(
                audio = false,
                video = true
            )
        ) return

        // The flag is set before the SFU and media calls, while the update event waits until both
        // have run.
        selfParticipant._videoEnabled = true
        controllerContainer.metaController.meetingConfig.invalidateDefaultVideoSetting = true

        controllerContainer.sfuUtils.unmuteSelfVideo()

        controllerContainer
            .platformUtilsProvider
            .mediaUtils
            .resumeVideo()

        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfVideoUpdate)
    }

    /**
     * No event is raised here; OnAudioDevicesChanged comes only through onAudioDevicesChanged.
     */
    override fun setDevice(dyteAudioDevice: DyteAudioDevice) {
        DyteLogger.info("DyteSelf.setDevice.audio.${dyteAudioDevice.type.displayName}")
        controllerContainer
            .platformUtilsProvider
            .mediaUtils
            .setAudioDevice(dyteAudioDevice)
    }

    /**
     * Queried from the media utilities on each read.
     */
    override val audioDevices: List<DyteAudioDevice>
        get() {
            return controllerContainer
                .platformUtilsProvider
                .mediaUtils
                .getAudioDevices()
        }

    override val selectedAudioDevice: DyteAudioDevice?
        get() {
            return controllerContainer
                .platformUtilsProvider
                .mediaUtils
                .getSelectedAudioDevice()
        }

    override fun onAudioDevicesChanged() {
        controllerContainer.eventController.triggerEvent(DyteEventType.OnAudioDevicesChanged)
    }

    override val videoDevices: List<DyteVideoDevice>
        get() {
            return controllerContainer
                .platformUtilsProvider
                .mediaUtils
                .getVideoDevices()
        }

    /**
     * Like the audio overload, this only passes the choice on and raises no event.
     */
    override fun setDevice(dyteVideoDevice: DyteVideoDevice) {
        DyteLogger.info("DyteSelf.setDevice.video.${dyteVideoDevice.type.displayName}")
        controllerContainer
            .platformUtilsProvider
            .mediaUtils
            .setVideoDevice(dyteVideoDevice)
    }

    override val selectedVideoDevice: DyteVideoDevice?
        get() {
            return controllerContainer
                .platformUtilsProvider
                .mediaUtils
                .getSelectedVideoDevice()
        }

    override fun onVideoDevicesChanged() {
        controllerContainer.eventController.triggerEvent(DyteEventType.OnVideoDevicesChanged)
    }

    /**
     * From here on, audio toggles take the socket or Hive path instead of setting the flag
     * directly.
     */
    override fun onEnteredInRoom() {
        _roomJoined = true
    }

    override fun onUpdate() {
        controllerContainer.eventController.triggerEvent(DyteEventType.OnSelfUpdate)
    }

    override fun onRemovedFromMeeting() {
        // The steps run in order inside one coroutine on serialScope: video views, SFU call,
        // socket controller, socket service, then OnHostKicked once all are done; the method
        // itself returns at once.
        serialScope.launch {
            controllerContainer.platformUtilsProvider.videoUtils.destroyAll()
            controllerContainer.sfuUtils.leaveCall()
            controllerContainer.socketController.disconnect()
            controllerContainer.socketService.disconnect()
            controllerContainer.eventController.triggerEvent(DyteEventType.OnHostKicked)
        }
    }

    override fun onLeftFromRoom() {
        // Clearing the flag sends later audio toggles back to the pre-join path that sets the flag
        // locally.
        _roomJoined = false
    }
}
