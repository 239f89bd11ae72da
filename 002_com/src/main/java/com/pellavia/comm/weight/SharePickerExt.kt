/*
 * Builds a share sheet on a MaterialDialog with two horizontal rows: a fixed row of share targets,
 * whose taps report the tapped title through onForward, and a second row of optional collection,
 * praise and report entries plus a copy-link entry. Each optional entry appears only when its
 * callback or data is given. Cells are replaced in place through the second adapter when state
 * changes. The collection cell follows CollectionEvent posts on the "COLLECTION" bus channel while
 * the dialog is showing, and the praise cell changes the passed DiggEntity itself before
 * rebuilding.
 */
package com.pellavia.comm.weight

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.utils.MDUtil.isLandscape
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.R
import com.pellavia.comm.click
import com.pellavia.comm.entity.CollectionEvent
import com.pellavia.comm.entity.DiggEntity
import com.pellavia.comm.isVisible

typealias OnCollectionListener = ((dialog: MaterialDialog) -> Unit)?

typealias OnDiggListener = ((dialog: MaterialDialog, digg: DiggEntity) -> Unit)?

typealias OnForwardListener = ((dialog: MaterialDialog, title: String) -> Unit)?

typealias OnReportListener = ((dialog: MaterialDialog) -> Unit)?

typealias OnShareItemListener = ((position: Int) -> Unit)?

fun buildCollectionItem(isCollection: Boolean, onShare: OnShareItemListener): SharePickerItem =
    SharePickerItem(
        if (isCollection) R.drawable.share_collection else R.drawable.share_un_collection,
        if (isCollection) "已收藏" else "收藏",
        onShare
    )

/**
 * A praiseType of 2 picks the prayer icons and the 祈祷 label. Any other value, including null,
 * picks the like icons and 点赞. A null count shows as 0, so (2, true, null) gives the selected
 * prayer icon and "0祈祷".
 */
fun buildPraiseItem(
    praiseType: Int?,
    isPraise: Boolean?,
    praiseCount: Int?,
    onShare: OnShareItemListener
): SharePickerItem {
    val icon = if (praiseType == 2) {
        if (isPraise == true) R.drawable.ic_praise2_select else R.drawable.ic_praise2
    } else {
        if (isPraise == true) R.drawable.ic_praise1_select else R.drawable.ic_praise1
    }
    val title =
        if (praiseType == 2) "${praiseCount ?: 0}祈祷" else "${praiseCount ?: 0}点赞"

    return SharePickerItem(icon, title, onShare)
}

fun MaterialDialog.sharePicker(
    digg: DiggEntity? = null,
    onDigg: OnDiggListener = null,
    onCollection: OnCollectionListener = null,
    onReport: OnReportListener = null,
    onCopyUrl: ((dialog: MaterialDialog) -> Unit)? = null,
    isCollection: Boolean = false, //是否已收藏
    onForward: OnForwardListener = null,
): MaterialDialog {
    // In landscape the dialog wraps its content instead of taking the default width.
    customView(
        R.layout.layout_share_picker,
        noVerticalPadding = true,
        dialogWrapContent = windowContext.isLandscape()
    )
    val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    val otherRecyclerView = findViewById<RecyclerView>(R.id.other_recycler_view)
    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    otherRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val cancelView = findViewById<TextView>(R.id.cancel_tv)
    cancelView.click {
        dismiss()
    }
    val shareAdapter = SharePickerAdapter()
    val otherAdapter = SharePickerAdapter()
    recyclerView.adapter = shareAdapter
    otherRecyclerView.adapter = otherAdapter

    // The title is read from the adapter at the tapped position, so all five share items can use
    // this one lambda.
    val shareClick: (Int) -> Unit = {
        onForward?.invoke(this, shareAdapter.getItem(it).title)
    }
    val shareItems = mutableListOf(
        SharePickerItem(R.drawable.share_wechat_solid, "微信好友", shareClick),
        SharePickerItem(R.drawable.share_weixin_friends_solid, "朋友圈", shareClick),
        SharePickerItem(R.drawable.share_qq_solid, "QQ好友", shareClick),
        SharePickerItem(R.drawable.share_weibo_solid, "微博", shareClick),
        SharePickerItem(R.drawable.share_qqzone_solid, "QQ空间", shareClick),
    )
    val otherItems = arrayListOf<SharePickerItem>()

    onCollection?.also {
        // Collection is the first entry added, so this index is 0. The observer replaces that cell
        // whenever a CollectionEvent arrives.
        val index = otherItems.size
        val collectionObserver = Observer<CollectionEvent> {
            otherAdapter.setData(
                index,
                buildCollectionItem(it.isCollection) {
                    onCollection(this)
                })
        }
        // observeForever is not bound to a lifecycle, so the observer is registered on show and
        // removed on dismiss. Without the removal it would keep updating the adapter after the
        // dialog closes.
        setOnShowListener {
            LiveEventBus.get("COLLECTION", CollectionEvent::class.java)
                .observeForever(collectionObserver)
        }
        setOnDismissListener {
            LiveEventBus.get("COLLECTION", CollectionEvent::class.java)
                .removeObserver(collectionObserver)
        }
        otherItems.add(buildCollectionItem(isCollection) {
            onCollection(this)
        })
    }
    digg?.also {
        // Once isDigg is true, a tap does nothing. Otherwise the passed DiggEntity is changed in
        // place before onDigg sees it. With diggNum 5 and diggType 2, the cell becomes "6祈祷" with
        // the selected icon. A null diggNum stays null and still shows as 0.
        otherItems.add(buildPraiseItem(it.diggType, it.isDigg, it.diggNum) { position ->
            if (it.isDigg) return@buildPraiseItem
            it.diggNum = it.diggNum?.plus(1)
            it.isDigg = true
            onDigg?.invoke(this, it)
            // The old item's onShare is reused, so the rebuilt cell keeps this same handler, which
            // now returns early.
            val item = otherAdapter.getItem(position)
            otherAdapter.setData(
                position,
                buildPraiseItem(
                    it.diggType ?: 1,
                    true,
                    it.diggNum,
                    item.onShare
                )
            )
        })
    }
    otherItems.add(SharePickerItem(R.drawable.share_copy_url, "复制链接") {
        onCopyUrl?.invoke(this)
    })
    onReport?.also {
        otherItems.add(SharePickerItem(R.drawable.share_report, "举报") {
            onReport(this)
        })
    }
    // The copy-link item is always in otherItems, so a size of 1 means no collection, praise or
    // report entry: copy-link moves into the first row and the second row is hidden.
    if (otherItems.size == 1) {
        otherRecyclerView.isVisible(false)
        shareItems.add(SharePickerItem(R.drawable.share_copy_url, "复制链接") {
            onCopyUrl?.invoke(this)
        })
    } else {
        otherAdapter.setList(otherItems)
    }
    shareAdapter.setList(shareItems)
    setSkinBackgroundColor()
    // The dialog is returned so calls can be chained.
    return this
}
