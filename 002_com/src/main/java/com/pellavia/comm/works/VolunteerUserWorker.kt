/*
 * Logs a volunteer in and reports progress through one Int state. START is set before the request.
 * SUCCESS follows once the returned user is saved to UserManager.volunteerUserInfo, or FAIL
 * follows a toast. liveData maps these codes back to the three callbacks.
 */
package com.pellavia.comm.works

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.pellavia.comm.R
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.livedata.UnPeekLiveData
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 志愿者登录：成功后保存志愿者，观察者依次收到开始、成功或失败
 */
object VolunteerUserWorker {

    private const val START = 0
    private const val SUCCESS = 1
    private const val FAIL = 2

    /**
     * The scope is on Main, so state.value can be assigned directly at each step.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = UnPeekLiveData<Int>()

    fun startLogin(userName: String, userPwd: String, activity: Activity) {
        scope.launch {
            state.value = START
            try {
                // A null data throws at !!, and the catch turns that into the failure path. An
                // empty reply therefore toasts e.message or volunteer_login_fail and sets FAIL.
                val user = HttpClient.create(CommApi::class.java).volunteerLogin(userName, userPwd).data!!
                UserManager.volunteerUserInfo = user
                state.value = SUCCESS
            } catch (e: Exception) {
                toast(e.message ?: activity.getString(R.string.volunteer_login_fail))
                state.value = FAIL
            }
        }
    }

    fun liveData(context: Context, owner: LifecycleOwner, onStart: () -> Unit, onSuccess: () -> Unit, onFail: () -> Unit) {
        // Any code that is neither START nor SUCCESS goes to onFail.
        state.observe(owner) {
            when (it) {
                START -> onStart()
                SUCCESS -> onSuccess()
                else -> onFail()
            }
        }
    }
}
