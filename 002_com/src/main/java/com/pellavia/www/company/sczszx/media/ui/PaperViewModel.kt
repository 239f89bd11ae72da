/*
 * Keeps the issue catalog and the article detail in separate StateLiveData, so each screen
 * observes only its own request. Both calls turn a null data field into an exception with !!
 * inside launchUI.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.www.company.sczszx.media.base.BaseMediaViewModel
import com.pellavia.www.company.sczszx.media.entity.PaperDetailsEntity
import com.pellavia.www.company.sczszx.media.entity.PaperEntity

class PaperViewModel : BaseMediaViewModel() {

    val paperLiveData = StateLiveData<PaperEntity>()

    val paperDetailsLiveData = StateLiveData<PaperDetailsEntity>()

    fun getPaper(channelId: Int) {
        launchUI(block = { mApi.getPaper(channelId).data!! }, liveData = paperLiveData)
    }

    fun getPaperDetails(contentId: Int, paperId: Int) {
        launchUI(block = { mApi.getPaperDetails(contentId, paperId).data!! }, liveData = paperDetailsLiveData)
    }
}
