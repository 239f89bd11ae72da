/*
 * Renders a robot chat where item type 1 uses the left layout and type 2 the right layout. Each
 * row shows a relative time and the answer text. Only type-2 rows load the current user's avatar
 * at 44dp.
 */
package com.pellavia.www.company.sczszx.mine.ui

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.pellavia.comm.loadURI
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.entity.RobotDataBean

class RobotAdapter : BaseMultiItemQuickAdapter<RobotDataBean, BaseViewHolder>() {

  init {
    addItemType(1, R.layout.item_robot_left)
    addItemType(2, R.layout.item_robot_right)
  }

  override fun convert(holder: BaseViewHolder, item: RobotDataBean) {
    // time must be non-null here, because the !! throws on null.
    holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.time!!))
    holder.setText(R.id.tv_message, item.answer)
    val iv: SimpleDraweeView = holder.getView(R.id.image)
    if (item.itemType == 2) {
      if (CommonUtils.isNotNull(UserManager.userInfo.img)) {
        iv.loadURI(UserManager.userInfo.img!!, CommonUtils.dp2px(44f), CommonUtils.dp2px(44f))
      }
    } else {
      // Type-1 rows clear the image.
      iv.setImageURI("")
    }
  }
}
