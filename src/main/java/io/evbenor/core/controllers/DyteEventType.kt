/*
 * Events that EventController broadcasts about the local participant's state and removal.
 */
package io.evbenor.core.controllers

internal enum class DyteEventType {
    OnSelfAudioUpdate, OnSelfVideoUpdate, OnSelfUpdate, OnAudioDevicesChanged, OnVideoDevicesChanged, OnHostKicked
}
