// Stand-in for the device: its audio devices and cameras, the camera itself and the video views.
package io.evbenor.core.platform

import io.evbenor.core.models.DyteAudioDevice
import io.evbenor.core.models.DyteVideoDevice

internal class PlatformUtilsProvider(audioDevices: List<DyteAudioDevice>, videoDevices: List<DyteVideoDevice>) {
    val mediaUtils = MediaUtils(audioDevices, videoDevices)
    val videoUtils = VideoUtils()
}

internal class MediaUtils(private val audioDevices: List<DyteAudioDevice>, private val videoDevices: List<DyteVideoDevice>) {
    private var audioDevice = audioDevices.firstOrNull()
    private var videoDevice = videoDevices.firstOrNull()
    var cameraOn = false

    fun getAudioDevices() = audioDevices

    fun getSelectedAudioDevice() = audioDevice

    fun setAudioDevice(device: DyteAudioDevice) { audioDevice = device }

    fun getVideoDevices() = videoDevices

    fun getSelectedVideoDevice() = videoDevice

    fun setVideoDevice(device: DyteVideoDevice) { videoDevice = device }

    fun resumeVideo() { cameraOn = true }

    fun pauseVideo() { cameraOn = false }
}

internal class VideoUtils {
    var destroyed = false

    fun destroyAll() { destroyed = true }
}
