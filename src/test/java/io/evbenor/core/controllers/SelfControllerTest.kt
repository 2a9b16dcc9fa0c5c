/*
 * Tests the self controller through a full ControllerContainer built over device and permission
 * doubles. The tests check participant state, SFU and camera flags, sent socket events and emitted
 * events. Every container adds its events to the one shared events list, so the counts include
 * events from all containers a test builds.
 */
package io.evbenor.core.controllers

import io.evbenor.core.controllers.DyteEventType.*
import io.evbenor.core.feat.ParticipantFlags
import io.evbenor.core.models.*
import io.evbenor.core.network.info.*
import io.evbenor.core.platform.*
import io.evbenor.core.socket.events.OutboundMeetingEventType.*
import java.util.concurrent.*
import kotlinx.coroutines.runBlocking
import kotlin.test.*

class SelfControllerTest {
    private val audio = listOf(DyteAudioDevice("a1", AudioDeviceType.SPEAKER), DyteAudioDevice("a2", AudioDeviceType.WIRED))
    private val video = listOf(DyteVideoDevice("v1", VideoDeviceType.FRONT), DyteVideoDevice("v2", VideoDeviceType.REAR))
    private val permissions = PermissionController()
    private val events = mutableListOf<DyteEventType>()

    // The defaults make a non-hive participant with id user-1 whose preset allows recording and
    // publishing.
    private fun container(userId: String? = "user-1", isHive: Boolean = false) = ControllerContainer(
        ParticipantInfo(userId, "pic", "client-1", PresetInfo("host", true, true, true)),
        MetaController("peer-1", "Ana", isHive),
        PlatformUtilsProvider(audio, video),
        permissions
    ).also { it.eventController.addListener(events::add) }

    @Test
    fun setsUpSelf() {
        val self = container().selfController.getSelf()
        assertEquals(
            listOf("peer-1", "user-1", "Ana", "pic", "client-1", "host", ParticipantFlags(true, false, false)),
            listOf(self.id, self.userId, self.name, self.picture, self.clientSpecificId, self.presetName, self.flags)
        )
        // A null participant id is expected to fail while the container is being built, since
        // selfController is created in its constructor.
        assertFailsWith<IllegalArgumentException> { container(null) }
    }

    @Test
    fun togglesMicrophone() = runBlocking {
        val container = container()
        val self = container.selfController
        self.enableAudio()
        assertTrue(self.getSelf().audioEnabled && !container.sfuUtils.audioMuted)
        self.onEnteredInRoom()
        self.disableAudio()
        // Only one MUTE_SELF_AUDIO is expected to reach the socket after two disables, and the
        // first enableAudio, made before entering the room, is expected to send nothing.
        self.disableAudio()
        assertEquals(listOf(MUTE_SELF_AUDIO), container.socketController.socket.received)
        assertTrue(!self.getSelf().audioEnabled && container.sfuUtils.audioMuted)
        val hive = container(isHive = true)
        hive.selfController.onEnteredInRoom()
        hive.selfController.enableAudio()
        assertTrue(hive.selfController.getSelf().audioEnabled && hive.socketController.socket.received.isEmpty())
        // Four audio calls across both containers are expected to yield three audio update events.
        assertEquals(List(3) { OnSelfAudioUpdate }, events)
    }

    @Test
    fun togglesCamera() = runBlocking {
        val container = container()
        val self = container.selfController
        // The permissions object is shared with the container, so toggling cameraAllowed here
        // changes what the next enableVideo is granted.
        permissions.cameraAllowed = false
        self.enableVideo()
        assertFalse(self.getSelf().videoEnabled)
        permissions.cameraAllowed = true
        self.enableVideo()
        assertTrue(self.getSelf().videoEnabled && !container.sfuUtils.videoMuted && container.platformUtilsProvider.mediaUtils.cameraOn)
        self.disableVideo()
        assertTrue(!self.getSelf().videoEnabled && container.sfuUtils.videoMuted)
        self.onVideoEnabled("producer-1")
        self.onVideoDisabled()
        assertFalse(self.getSelf().videoEnabled || container.platformUtilsProvider.mediaUtils.cameraOn)
        // There are five video calls above, but only four OnSelfVideoUpdate events are expected.
        assertEquals(List(4) { OnSelfVideoUpdate }, events)
    }

    @Test
    fun selectsAudioDevice() {
        val self = container().selfController
        // The first listed device is expected to start selected.
        assertEquals(listOf(audio, audio[0]), listOf(self.audioDevices, self.selectedAudioDevice))
        self.setDevice(audio[1])
        self.onAudioDevicesChanged()
        assertEquals(audio[1], self.selectedAudioDevice)
        // The setDevice and onAudioDevicesChanged calls are expected to yield only one event
        // between them.
        assertEquals(listOf(OnAudioDevicesChanged), events)
    }

    @Test
    fun selectsVideoDevice() {
        val self = container().selfController
        assertEquals(listOf(video, video[0]), listOf(self.videoDevices, self.selectedVideoDevice))
        self.setDevice(video[1])
        self.onVideoDevicesChanged()
        assertEquals(video[1], self.selectedVideoDevice)
        assertEquals(listOf(OnVideoDevicesChanged), events)
    }

    @Test
    fun followsRoom() = runBlocking {
        val container = container()
        val self = container.selfController
        self.onEnteredInRoom()
        self.onLeftFromRoom()
        self.enableAudio()
        self.onUpdate()
        // After onLeftFromRoom, roomJoined is false and enableAudio sends nothing over the socket,
        // though it still emits OnSelfAudioUpdate.
        assertTrue(!self.roomJoined && container.socketController.socket.received.isEmpty())
        assertEquals(listOf(OnSelfAudioUpdate, OnSelfUpdate), events)
    }

    @Test
    fun leavesWhenRemoved() {
        val container = container()
        val kicked = CompletableFuture<Boolean>()
        // The listener samples teardown state when the first event fires. It passes only if
        // onRemovedFromMeeting destroys the video views, leaves the call and disconnects both
        // sockets before emitting OnHostKicked.
        container.eventController.addListener {
            kicked.complete(container.platformUtilsProvider.videoUtils.destroyed && !container.sfuUtils.inCall &&
                !container.socketController.socket.connected && !container.socketService.connected)
        }
        container.selfController.onRemovedFromMeeting()
        // get waits up to five seconds, so removal may finish on another thread; a timeout fails
        // the test with an exception.
        assertTrue(kicked.get(5, TimeUnit.SECONDS))
        assertEquals(listOf(OnHostKicked), events)
    }
}
