/*
 * Passes text, title, type and target id to the VoiceHelper singleton's speak call.
 */
package com.pellavia.comm.utils


class VoiceAction(private val text: String, private val title: String, private val type: String, private val targetId: String) : () -> Unit {

    override fun invoke() {
        VoiceHelper.getInstance().speak(text, title, type, targetId)
    }

}
