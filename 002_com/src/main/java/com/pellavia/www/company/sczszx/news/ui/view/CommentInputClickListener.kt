/*
 * Throttles taps on the comment field and, for a logged-in user, opens a bottom-sheet text input.
 * Submitted text goes to the activity's model as a new comment on the current content. The sheet
 * is dismissed before the text is checked, so an empty entry just closes it.
 */
package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.weight.bottomInput
import com.pellavia.www.company.sczszx.news.R

class CommentInputClickListener(private val target: View,
                                private val interval: Long,
                                private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - target.lastClickTime > interval || target is Checkable) {
            target.lastClickTime = currentTime
            (target as TextView)
            // Nothing opens when login() returns false, yet the tap still counts toward the
            // throttle because the time was stamped above.
            if (activity.login()) {
                // WRAP_CONTENT makes the sheet size to its content rather than fill the screen.
                val dlg = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
                // Empty input sends nothing; otherwise the comment goes with channelId 0 when
                // atlas data is not loaded yet, and parentId is always 0.
                dlg.bottomInput(hint = activity.getString(R.string.i_need_comment),
                        onText = { d, text ->
                            d.dismiss()

                            if (text.isEmpty()) return@bottomInput

                            activity.mModel.sendComment(
                                    id = activity.contentId,
                                    channelId = activity.mModel.getAtlasLiveData.value?.channelId
                                            ?: 0,
                                    parentId = 0,
                                    content = text
                            )
                        })
                dlg.show()
            }
        }
    }
}
