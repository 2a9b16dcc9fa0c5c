/*
 * Answers capability questions by reading the fixed PresetInfo given at construction, so the
 * answers never change.
 */
package io.evbenor.core.controllers

import io.evbenor.core.network.info.PresetInfo

internal class PresetController(private val presetInfo: PresetInfo) {
    fun canRecord() = presetInfo.canRecord

    fun canPublishAudio() = presetInfo.canPublishAudio

    fun canPublishVideo() = presetInfo.canPublishVideo
}
