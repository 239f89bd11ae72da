package com.pellavia.comm.utils

/**
 * Stand-in for the speech service (text to speech, a device service): it records what it is asked
 * to read in [spoken].
 */
class VoiceHelper private constructor() {

    val spoken = mutableListOf<String>()

    fun speak(text: String, title: String, type: String, targetId: String) {
        spoken += "$title($type $targetId): $text"
    }

    companion object {
        private val single by lazy { VoiceHelper() }

        @JvmStatic
        fun getInstance(): VoiceHelper = single
    }
}
