/*
 * Runs one participant through a session from the command line: it builds a ControllerContainer,
 * prints every event, turns audio and video on, switches to the last listed devices, then
 * simulates removal and waits for it. Needs two arguments: args[0] becomes the display name and
 * args[1] the participant id.
 */
import io.evbenor.core.controllers.*
import io.evbenor.core.models.*
import io.evbenor.core.network.info.*
import io.evbenor.core.platform.*
import kotlinx.coroutines.*

fun main(args: Array<String>) = runBlocking {
    val container = ControllerContainer(
        ParticipantInfo(args[1], null, null, PresetInfo("host", true, true, true)),
        MetaController("peer-1", args[0], false),
        PlatformUtilsProvider(
            listOf(DyteAudioDevice("speaker", AudioDeviceType.SPEAKER), DyteAudioDevice("headset", AudioDeviceType.WIRED)),
            listOf(DyteVideoDevice("front", VideoDeviceType.FRONT), DyteVideoDevice("rear", VideoDeviceType.REAR))
        ),
        PermissionController()
    )
    val kicked = Job()
    // Listeners run synchronously inside triggerEvent, and completing kicked on OnHostKicked is
    // what lets join() below return, so main ends only after that event arrives.
    container.eventController.addListener {
        println("event $it")
        if (it == DyteEventType.OnHostKicked) kicked.complete()
    }
    val self = container.selfController
    println("self ${self.getSelf().name} ${self.getSelf().userId}")
    self.onEnteredInRoom()
    self.enableAudio()
    println("audio ${self.getSelf().audioEnabled}")
    self.enableVideo()
    println("video ${self.getSelf().videoEnabled}")
    self.setDevice(self.audioDevices.last())
    self.setDevice(self.videoDevices.last())
    println("devices ${self.selectedAudioDevice} ${self.selectedVideoDevice}")
    self.onRemovedFromMeeting()
    kicked.join()
}
