/*
 * Participant details and the preset that decides record and publish rights; id may be null.
 */
package io.evbenor.core.network.info

internal class ParticipantInfo(val id: String?, val picture: String?, val clientSpecificId: String?, val presetInfo: PresetInfo)

internal class PresetInfo(val name: String, val canRecord: Boolean, val canPublishAudio: Boolean, val canPublishVideo: Boolean)
