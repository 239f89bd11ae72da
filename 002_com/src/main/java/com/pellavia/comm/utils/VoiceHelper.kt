/*
 * Lazy singleton that passes text to the speech service.
 */
package com.pellavia.comm.utils

import stubs.services.SpeechService

/**
 * 朗读（语音合成服务）
 */
class VoiceHelper private constructor() {

    fun speak(text: String, title: String, type: String, targetId: String) {
        // SpeechService receives the title first, then the text.
        SpeechService.speak(title, text)
    }

    companion object {
        private val single by lazy { VoiceHelper() }

        @JvmStatic
        fun getInstance(): VoiceHelper = single
    }
}
