/*
 * Holds one StateLiveData per media request, and each getter hands its call and that liveData to
 * launchUI. The !! turns a null data field into an exception inside the block, so no null list is
 * returned from it.
 */
package com.pellavia.www.company.sczszx.media.ui

import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.sczszx.media.base.BaseMediaViewModel
import com.pellavia.www.company.sczszx.media.entity.MediaListEntity
import com.pellavia.www.company.sczszx.media.entity.MediaTvEntity

class MediaViewModel : BaseMediaViewModel() {

    val menuLiveData = StateLiveData<List<MediaEntity>>()

    val listLiveData = StateLiveData<List<MediaListEntity>>()

    val tvLiveData = StateLiveData<List<MediaTvEntity>>()

    fun getMediaMenu() {
        launchUI(block = { mApi.getMediaMenu().data!! }, liveData = menuLiveData)
    }

    fun getMediaList(channelId: Int) {
        launchUI(block = { mApi.getMediaList(channelId).data!! }, liveData = listLiveData)
    }

    fun getMediaTv(channelId: Int) {
        launchUI(block = { mApi.getMediaTv(channelId).data!! }, liveData = tvLiveData)
    }
}
