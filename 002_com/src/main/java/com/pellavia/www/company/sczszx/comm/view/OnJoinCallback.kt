/*
 * Wraps a nullable callback so that invoking it does nothing when it is null.
 */
package com.pellavia.www.company.sczszx.comm.view

class OnJoinCallback(private val onJoin: (() -> Unit)?) : (() -> Unit) {
    override fun invoke() {
        onJoin?.invoke()
    }
}
