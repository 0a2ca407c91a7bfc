/*
 * Carries a voice_url and a duration, both held as plain strings.
 */
package com.bellenor.live.activity.user

data class VoiceSignUpdateModel(val voice_url:String,val duration:String)
