/*
 * Per-participant capability and visibility flags, compared by value as a data class.
 */
package io.evbenor.core.feat

internal data class ParticipantFlags(val canRecord: Boolean, val canLivestream: Boolean, val hidden: Boolean)
