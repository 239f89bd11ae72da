/*
 * Callback that starts the interface's location proxy when invoked.
 */
package com.pellavia.comm.utils

class StartLocationAction(private val androidInterface: AndroidInterface) : (() -> Unit) {

    override fun invoke() {
        androidInterface.mLocationProxy.start()
    }

}
