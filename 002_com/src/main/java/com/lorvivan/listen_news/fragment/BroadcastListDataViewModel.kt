/*
 * Loads pages of news items for one listen-news channel, keeps only entries that have an audio
 * URL, and feeds them into a shared list adapter. The channel starts from the config entry marked
 * defaultSelected, and the fragment may overwrite channel_id before requesting. A refresh replaces
 * the adapter list and publishes it through refreshDataLiveData, while load-more appends to it.
 * Every success reports loading state and pushes the whole adapter list to
 * ListenNewsServiceManager under the requested channel.
 */
package com.lorvivan.listen_news.fragment

import com.lorvivan.base.BaseViewModel
import com.lorvivan.base.LoadingType
import com.lorvivan.base.utils.AppBaseConfigUtils
import com.lorvivan.listen_news.fragment.adapter.BroadcastingDialogListAdapter
import com.lorvivan.listen_news.fragment.helper.ListenNewsServiceManager
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils
import com.zjonline.commone.api.Api
import com.zjonline.mvp.utils.CheckThreadLiveData
import com.zjonline.utils.ToastUtils
import com.zjonline.xsb_core_net.NetGoCallBack
import com.zjonline.xsb_core_net.annotation.MvpNetResult
import com.zjonline.xsb_core_net.application.XSBCoreApplication
import com.zjonline.xsb_core_net.factory.CreateTaskFactory
import com.zjonline.xsb_news.request.NewsListRequest
import com.zjonline.xsb_news.response.NewsListResponse
import com.zjonline.xsb_news_common.bean.NewsBean

class BroadcastListDataViewModel : BaseViewModel() {

    /**
     * Only refreshes post here, and they post the new list itself; appended pages are not emitted.
     */
    var refreshDataLiveData: CheckThreadLiveData<MutableList<NewsBean>> =
        CheckThreadLiveData<MutableList<NewsBean>>()

    /**
     * Its list serves as the paging cursor source and as the list handed to
     * ListenNewsServiceManager.
     */
    val adapter: BroadcastingDialogListAdapter = BroadcastingDialogListAdapter()

    /**
     * A single request object is reused, and each call overwrites channel_id, start and
     * list_count.
     */
    private var mRequest: NewsListRequest = NewsListRequest()

    var channel_id: String = ""

    init {
        //首次进入加载fgm_broadcast_list的默认项首页
        AppBaseConfigUtils.getInstance().listenNewsConfig?.forEach {
            // When several entries are defaultSelected the last one wins; when none is, channel_id
            // stays "".
            if (it.defaultSelected) {
                channel_id = it.channelId
            }
        }
    }

    fun requestData(isRefresh: Boolean, retry: Int = 0) {
        if (isRefresh) {
            mRequest.channel_id = channel_id
            // A refresh sends no cursor and a count of zero, so the server returns the first page.
            mRequest.start = null
            mRequest.list_count = 0
        } else {
            mRequest.channel_id = channel_id
            // Paging sends both the current item count and the sort_number of the last item as the
            // start cursor; an empty adapter sends no cursor.
            mRequest.list_count = adapter.itemCount
            // With 20 items this reads index 19. With none the index is -1, and getOrNull yields
            // null.
            val lastData = adapter.data.getOrNull(adapter.itemCount - 1)
            mRequest.start = lastData?.sort_number
        }
        val newsTask = CreateTaskFactory.createService(Api::class.java).getNewsListMore(mRequest)
        CreateTaskFactory.createTask(object : NetGoCallBack() {
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    if (retry > 0) {
                        ThreadUtils.postOnUiThreadDelayed({
                            ListenNewsServiceManager.getInstance().playData ?: run {
                                requestData(isRefresh, retry - 1)
                            }
                        }, 1000L)
                        requestData(isRefresh, retry - 1)
                    } else {
                        // Once the retries run out (immediately with the default retry of 0), the
                        // message goes to ToastUtils.d and the state becomes ERROR.
                        ToastUtils.d(XSBCoreApplication.getInstance(), msg)
                        updateLoadingType(LoadingType.ERROR)
                    }
                }

                @MvpNetResult
                fun onNetSuccess(response: Any?) {
                    (response as NewsListResponse?)?.run {
                        // Null entries are dropped too, because a null item makes audio_url null
                        // and isNullOrEmpty then returns true.
                        article_list.removeIf { it?.audio_url.isNullOrEmpty() }
                        if (isRefresh) {
                            // The adapter takes the very list instance that is posted to
                            // refreshDataLiveData.
                            adapter.data = article_list
                            refreshDataLiveData.setValue(article_list)
                        } else {
                            adapter.data.addAll(article_list)
                            adapter.notifyDataSetChanged()
                        }
                        // has_more alone decides NO_MORE versus NONE, even if the filter emptied
                        // this page.
                        if (!has_more) {
                            updateLoadingType(LoadingType.NO_MORE)
                        } else {
                            updateLoadingType(LoadingType.NONE)
                        }
                        // The accumulated list is sent, not just the new page, keyed by the
                        // channel this request used.
                        ListenNewsServiceManager.getInstance().updateList(mRequest.channel_id, adapter.data)
                    }
                }
            }, newsTask, 0)
    }

}
