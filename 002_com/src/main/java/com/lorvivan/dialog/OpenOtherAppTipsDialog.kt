/*
 * A confirmation dialog shown before leaving for another app: confirm runs the supplied callback
 * and then dismisses, while cancel only dismisses. onCreateView inflates the binding, styles the
 * window as a transparent, centred, animated panel and wires both buttons. onStart then sizes the
 * window. show() only attaches the fragment when the given Context is a FragmentActivity and no
 * instance tagged with this class name is already added. A dismiss listener is stored in a field
 * as well as on the dialog, and onDismiss forwards to it.
 */
package com.lorvivan.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zjonline.utils.DensityUtil
import com.zjonline.view.R
import com.zjonline.view.databinding.DialogOpenOtherAppBinding

/**
 * currentActivity is read only by show(); a null or non-FragmentActivity Context means the dialog
 * is never shown, and confirmClick defaults to doing nothing.
 */
class OpenOtherAppTipsDialog(private val currentActivity: Context? = null, private val confirmClick: () -> Unit = {}): DialogFragment(){

    private var mBinding: DialogOpenOtherAppBinding? = null
    // Kept here because the Dialog may not exist yet when setDismissListener is called; onDismiss
    // forwards to whatever is stored.
    private var dismissListener: DialogInterface.OnDismissListener? = null

    @LayoutRes
    fun layoutId(): Int {
        return R.layout.dialog_open_other_app
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because DialogFragment places the returned root into its own
        // dialog window.
        mBinding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            attributes = attributes.apply { y = yOffset }
            //设置默认动画
            setWindowAnimations(R.style.xsb_view_dialog)
        }
        mBinding?.apply {
            txtContent.text = "即将跳转到其他应用"

            // The callback runs before dismiss(), so it executes while the fragment is still
            // added.
            confirm.setOnClickListener {
                confirmClick.invoke()
                dismiss()
            }

            cancel.setOnClickListener {
                dismiss()
            }

        }
        return mBinding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Width is 90% of DensityUtil.d(), truncated (1080 gives 972), and height wraps the
            // content.
            setLayout(expectWindowWidth, expectWindowHeight)
        }
    }

    private val yOffset: Int
        get() = 0
    private val expectWindowWidth: Int
        get() = (DensityUtil.d() * .9).toInt()
    private val expectWindowHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    fun setDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
        // Before the dialog is created this call is a no-op, and only the stored field delivers
        // the callback.
        dialog?.setOnDismissListener(listener)
    }

    fun show() {
        try {
            if (currentActivity is FragmentActivity) {
                val fragmentManager = currentActivity.supportFragmentManager
                val shownDialog = fragmentManager.findFragmentByTag(javaClass.name)
                // Both the tag lookup and isAdded guard against a second show, for another
                // instance of this class or for this same instance.
                if (shownDialog?.isAdded == true || isAdded) return
            } else {
                return
            }
            show(currentActivity.supportFragmentManager, javaClass.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
