/*
 * Collects a news tip and sends it through PublishNewsViewModel.publishNews, together with the
 * picked media URIs and a flag that says whether they are images. The media-type radio group
 * decides what the picker offers, and changing it clears the current picks. A success toasts the
 * message and closes the screen; the state LiveData drives the upload dialog.
 */
package com.pellavia.www.company.sczszx.mine.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.utils.MediaPicker
import com.pellavia.comm.utils.PickerType
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActPublishNewsBinding

/**
 * 新闻爆料：标题、内容，图片（最多 9 张）或一个视频，联系人、电话与地址
 */
class PublishNewsActivity : BaseActivity<ActPublishNewsBinding>() {

    private val mModel by lazy { ViewModelProvider(this)[PublishNewsViewModel::class.java] }
    private val mAdapter by lazy(CreateImageOrVideoAdapter)

    override fun initView() {
        setToolBarTitle(R.string.news_feedback)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = mAdapter
        binding.typeRg.setOnCheckedChangeListener { _, checkedId ->
            mAdapter.isImage = checkedId == R.id.image_rb
            mAdapter.setList(null)
        }
        binding.addBtn.onClick {
            MediaPicker.picker(
                this,
                if (mAdapter.isImage) PickerType.IMAGE else PickerType.VIDEO,
                maxCount = if (mAdapter.isImage) 9 else 1
            ) { photos -> mAdapter.setList(photos.map { it.uri }) }
        }
        binding.publishBtn.onClick {
            mModel.publishNews(
                binding.titleEdt.text.toString(),
                binding.detailEdt.text.toString(),
                mAdapter.data,
                mAdapter.isImage,
                binding.nameEdt.text.toString(),
                binding.phoneEdt.text.toString(),
                binding.addressEdt.text.toString()
            )
        }
    }

    override fun initData() {
        mModel.publishNewsLiveData.observeInActivity(this) {
            // The result may be null; the screen closes either way.
            it?.msg?.toast()
            finish()
        }
        mModel.publishNewsLiveData.state.observeInActivity(this) {
            it.apiState(ShowUploadLoading(this), DismissUploadLoading(this), ShowToastMessage)
        }
    }
}
