/*
 * Submits a report in a main-thread coroutine. It toasts report_success once postReport returns
 * without throwing, or otherwise the exception message, falling back to report_fail when there is
 * none. The optional commentId and type go to the server unchanged, so a caller who gives only
 * content and targetId sends type 3.
 */
package com.pellavia.comm.works

import android.content.Context
import com.pellavia.comm.R
import com.pellavia.comm.http.CommApi
import com.pellavia.comm.http.HttpClient
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 举报：理由（列表中选的或自己填的）连同被举报的内容提交到服务器，结果以 toast 告知
 */
object ReportWorker {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * @param targetId 被举报的内容（id 或网页地址）
     * @param commentId 不空时举报的是该条评论
     * @param type 1 新闻 2 评论，默认 3，同举报列表的 reportType
     */
    fun startPostReport(context: Context, content: String, targetId: String, commentId: String = "", type: Int = 3) {
        scope.launch {
            try {
                HttpClient.create(CommApi::class.java)
                    .postReport(content, targetId, commentId, UserManager.userInfo.userId ?: "", type)
                toast(context.getString(R.string.report_success))
            } catch (e: Exception) {
                toast(e.message ?: context.getString(R.string.report_fail))
            }
        }
    }
}
