package com.pellavia.www.company.sczszx.news.ui.view

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime

/**
 * 分享点击事件
 */
class ShareViewClickListener(private val target: View,
                             private val interval: Long,
                             private val activity: AtlasActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()

        // Target's stamp decides; a Checkable target bypasses the interval entirely.
        if (currentTime - target.getLastClickTime() > interval || target is Checkable) {
            // Recorded before openShare so a repeated tap inside interval is ignored.
            target.setLastClickTime(currentTime)
            (target as ImageView)

            activity.openShare()
        }
    }
}
