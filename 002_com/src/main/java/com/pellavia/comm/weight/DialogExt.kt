/*
 * Extension functions on MaterialDialog build the app's custom dialogs: a first-launch notice, a
 * grid or single-column picker, a two-button tip, an update prompt and a street list. Each one
 * fills the dialog with content through customView or listItems, wires clicks to optional caller
 * callbacks that receive the dialog, and applies the skin background through
 * setSkinBackgroundColor. Each returns the same dialog, so callers can chain further calls before
 * showing it. The picker also positions and sizes the window by rewriting its layout attributes.
 */
package com.pellavia.comm.weight

import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.utils.MDUtil.isLandscape
import com.afollestad.materialdialogs.utils.MDUtil.resolveDimen
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.pellavia.comm.R
import com.pellavia.comm.getString
import com.pellavia.comm.isVisible
import com.pellavia.comm.onClick
import com.pellavia.comm.entity.StreetEntity
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.CommonUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * des:弹窗扩展类
 */

typealias StreetItemListener = ((dialog: MaterialDialog, index: Int, item: StreetEntity) -> Unit)?

/**
 * 设置背景颜色
 */
fun MaterialDialog.setSkinBackgroundColor() {
    //设置背景颜色
    val backgroundColor=SkinHelper.getColor(R.color.news_item_background)
    // The corner radius is the dialog's own cornerRadius if set, otherwise the theme's
    // md_corner_radius attribute, otherwise the md_dialog_default_corner_radius dimension.
    dialogBehavior.setBackgroundColor(
        view,
        backgroundColor,
        (cornerRadius ?: resolveDimen(windowContext, R.attr.md_corner_radius) {
            context
                .resources
                .getDimension(R.dimen.md_dialog_default_corner_radius)
        })
    )
}

/**
 * 第一次安装，弹跳
 */
fun MaterialDialog.showFirst(
    html: String,
    onPrivacyPolicy: ((dialog: MaterialDialog) -> Unit)? = null,
    onUserNotes: ((dialog: MaterialDialog) -> Unit)? = null,
    onNotGot: ((dialog: MaterialDialog) -> Unit)? = null,
    onIGot: ((dialog: MaterialDialog) -> Unit)? = null
): MaterialDialog {
    // Outside taps and the back key are ignored, so only the two bottom buttons close this dialog.
    cancelOnTouchOutside(false)
    cancelable(false)
    customView(
        R.layout.layout_first,
        noVerticalPadding = true,
        dialogWrapContent = windowContext.isLandscape()
    )
    findViewById<TextView>(R.id.content_tv).text = Html.fromHtml(html)
    val privacyPolicyTv = findViewById<TextView>(R.id.privacy_policy_tv)
    // The privacy-policy and user-notes links leave the dialog open, so the caller can show the
    // linked text and return here.
    privacyPolicyTv.onClick {
        onPrivacyPolicy?.invoke(this)
    }
    val userNotesTv = findViewById<TextView>(R.id.user_notes_tv)
    userNotesTv.onClick {
        onUserNotes?.invoke(this)
    }
    val iNotGotItTv = findViewById<TextView>(R.id.i_not_got_it_tv)
    iNotGotItTv.onClick {
        // The dialog is dismissed before the callback runs, so the callback receives an already
        // dismissed dialog.
        dismiss()
        onNotGot?.invoke(this)
    }
    val iGotItTv = findViewById<TextView>(R.id.i_got_it_tv)
    iGotItTv.onClick {
        dismiss()
        onIGot?.invoke(this)
    }
    setSkinBackgroundColor()
    // The width is capped at 70% of the screen width, for example 756 px on a 1080 px wide screen.
    maxWidth(literal = (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    return this
}

/**
 * Grid
 */
fun MaterialDialog.showGrid(
    x: Int = 0,
    y: Int = CommonUtils.dp2px(32F),
    width: Int = ScreenUtils.getScreenWidth(),
    select: Int = 0,
    column: Int = 4,
    items: List<GridItem> = ArrayList(),
    onSelect: ((dialog: MaterialDialog, position: Int) -> Unit)? = null
): MaterialDialog {
    val recyclerView = RecyclerView(context)
    recyclerView.layoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    customView(
        view = recyclerView,
        noVerticalPadding = true,
        dialogWrapContent = windowContext.isLandscape()
    )
    maxWidth(literal = width)
    //设置选中
    items[select].selected = true
    recyclerView.layoutManager = GridLayoutManager(context, column)
    // Only the list is copied. The GridItem objects are shared, so the selected flags set here
    // also change the caller's items.
    val adapter = GridAdapter(items.toMutableList())
    recyclerView.adapter = adapter
    // Every flag is cleared before the tapped one is set, so exactly one item stays selected.
    // notifyDataSetChanged then redraws all rows so the old highlight disappears.
    adapter.setOnItemClickListener { _, _, position ->
        val num = adapter.itemCount
        if (num > 0) {
            for (i in 0 until num) {
                adapter.getItem(i).selected = false
            }
        }
        adapter.getItem(position).selected = true
        adapter.notifyDataSetChanged()
        onSelect?.invoke(this, position)
    }
    // A single-column list gets a 1 px divider under every row, including the last one.
    if (column == 1) {
        context.dividerBuilder()
            .color(SkinHelper.getColor(R.color.mine_line_color))
            .size(1, TypedValue.COMPLEX_UNIT_PX)
            .showLastDivider()
            .build()
            .addTo(recyclerView)
    }
    val params = window?.attributes
    window?.run {
        // With TOP and CENTER_HORIZONTAL gravity, x and y act as offsets from the top centre, so
        // the default y places the dialog 32dp below the top.
        setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
    }
    params?.x = x
    params?.y = y
    params?.width = width
    if (column == 1) {
        // Each row is assumed to be 50dp tall. At density 3, 10 rows give 1500 px, which is kept
        // on a 2000 px screen. 20 rows give 3000 px, which is over the screen height, so the
        // height becomes 2000 − 240 = 1760 px. A single row (150 px) is raised to the 75dp floor
        // of 225 px.
        var height = adapter.itemCount * CommonUtils.dp2px(50F)
        params?.height =
            if (height > ScreenUtils.getScreenHeight()) ScreenUtils.getScreenHeight() - CommonUtils.dp2px(80F) else height
        if (params != null && params.height <= CommonUtils.dp2px(75F)) {
            params.height = CommonUtils.dp2px(75F)
        }
    } else {
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    // The changed attributes are assigned back to the window so that it applies the new position
    // and size.
    window?.attributes = params
    setSkinBackgroundColor()
    return this
}

/**
 * 提示
 * 包括提示标题，提示信息，确定和取消按钮
 */
fun MaterialDialog.showTips(
    titleText: String? = null,
    messageText: String? = null,
    leftText: String = getString(context, R.string.ok),
    onLeft: ((dialog: MaterialDialog) -> Unit)? = null,
    rightText: String = getString(context, R.string.cancel),
    onRight: ((dialog: MaterialDialog) -> Unit)? = null,
): MaterialDialog {
    customView(
        R.layout.layout_tips_dialog,
        noVerticalPadding = true,
        dialogWrapContent = windowContext.isLandscape()
    )
    val titleTv = findViewById<TextView>(R.id.title_tv)
    val messageTv = findViewById<TextView>(R.id.message_tv)
    //线性布局
    findViewById<LinearLayout>(R.id.root_ll).setBackgroundDrawable(
        SkinHelper.getDrawable(R.drawable.dialog_background))
    maxWidth(literal = (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    // A null title or message hides its view instead of leaving an empty gap.
    titleText?.let {
        titleTv.text = it
    } ?: let {
        titleTv.visibility = View.GONE
    }
    messageText?.let {
        messageTv.text = it
    } ?: let {
        messageTv.visibility = View.GONE
    }
    val leftTv = findViewById<TextView>(R.id.left_tv)
    val rightTv = findViewById<TextView>(R.id.right_tv)
    leftTv.text = leftText
    // The left button does not dismiss the dialog, so onLeft must close it if needed. The right
    // button dismisses first and then calls onRight.
    leftTv.onClick {
        onLeft?.invoke(this)
    }
    rightTv.text = rightText
    rightTv.onClick {
        dismiss()
        onRight?.invoke(this)
    }
    //变更皮肤
    setSkinBackgroundColor()
    return this
}

/**
 * 升级提示
 */
fun MaterialDialog.showUpdateApp(
    content: String,
    isForceUpdate: Boolean = false,
    onUpdate: ((dialog: MaterialDialog) -> Unit)? = null,
): MaterialDialog {
    // Outside taps and the back key are ignored, so the close icon (hidden for a forced update) and
    // the update button are the only ways out.
    cancelOnTouchOutside(false)
    cancelable(false)
    customView(
        R.layout.layout_update_app,
        noVerticalPadding = true,
        dialogWrapContent = windowContext.isLandscape()
    )
    findViewById<TextView>(R.id.content).text = Html.fromHtml(content)
    val close = findViewById<ImageView>(R.id.close)
    // A forced update hides the close icon, which leaves only the update button.
    close.isVisible(!isForceUpdate)
    close.onClick {
        dismiss()
    }
    val ok = findViewById<TextView>(R.id.ok)
    ok.onClick {
        // Tapping update does not dismiss the dialog, so it stays on screen unless onUpdate closes
        // it.
        onUpdate?.invoke(this)
    }
    setSkinBackgroundColor()
    maxWidth(literal = (ScreenUtils.getScreenWidth().toFloat() * 0.7).toInt())
    return this
}

/**
 * 街道列表
 */
fun MaterialDialog.streetList(
    items: List<StreetEntity>? = null,
    selection: StreetItemListener = null,
): MaterialDialog {
    setSkinBackgroundColor()
    // A null unit shows as an empty label. The labels keep the order of items, so the selected
    // index maps back to the same StreetEntity.
    val labels = items?.map {
        it.unit ?: ""
    }
    return this.listItems(items = labels, selection = { dialog, index, _ ->
        dismiss()
        selection?.invoke(dialog, index, items!![index])
    })
}
