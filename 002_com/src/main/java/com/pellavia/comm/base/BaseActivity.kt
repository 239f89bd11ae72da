/*
 * Base screen for activities built on ViewBinding. onCreate injects TheRouter fields, inflates the
 * binding from the subclass's type argument, sets it as content, wires the toolbar back button,
 * applies the immersion bar, and then calls initView and initData. The toolbar helpers look up
 * optional ids in the layout and do nothing when a layout lacks them.
 */
package com.pellavia.comm.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.ViewBindingUtil
import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.click
import com.pellavia.comm.isVisible
import com.pellavia.comm.skin.SkinHelper
import com.therouter.TheRouter

/**
 * The subclass must name a concrete ViewBinding type as VB, since inflateWithGeneric reads it from
 * the class declaration.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ImmersionBarCallbacks {

    // 由子类声明的 VB 泛型反射创建
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入依赖
        TheRouter.inject(this)
        // Injection has already run, so injected fields are set before initView and initData.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, null, false)
        // Content must be set before the findViewById calls below, or the toolbar and status bar
        // lookups return null.
        setContentView(binding.root)
        // 标题栏的返回
        findViewById<View?>(R.id.toolbar_back)?.setOnClickListener { onBackPressed() }
        // Runs after setContentView so status_bar_view can be found.
        if (immersionBarEnabled()) {
            initImmersionBar()
        }
        // initView runs before initData, so data loading can use the views set up there.
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    /**
     * Dark status bar text is used in day mode and light text in night mode.
     */
    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
            .statusBarColorInt(getStatusBarColor())
            .navigationBarColorInt(navigationBarColor)
            .statusBarDarkFont(!SkinHelper.isNightMode(), 0.2f)
        // 有状态栏占位view时使用它，否则使用fitsSystemWindows
        findViewById<View?>(R.id.status_bar_view)?.let { immersionBar.statusBarView(it) }
            ?: immersionBar.fitsSystemWindows(true)
        // init applies the settings chained above.
        immersionBar.init()
    }

    /**
     * Subclasses return false to skip initImmersionBar entirely.
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    /**
     * 状态栏颜色
     */
    open fun getStatusBarColor(): Int = SkinHelper.getColor(R.color.statusPrimaryDark)

    /**
     * 导航栏颜色
     */
    open val navigationBarColor: Int
        get() = SkinHelper.getColor(R.color.white)

    fun setToolBarTitle(@StringRes title: Int) {
        setToolBarTitle(getString(title))
    }

    fun setToolBarTitle(title: String) {
        findViewById<TextView?>(R.id.toolbar_title)?.text = title
    }

    /**
     * 隐藏标题栏下的分割线
     */
    fun hideToolbarDivider() {
        findViewById<View?>(R.id.toolbar_divider)?.visibility = View.GONE
    }

    /**
     * 标题栏右侧的文字菜单
     */
    fun setToolBarMenuText(text: String, onClick: () -> Unit) {
        findViewById<TextView?>(R.id.toolbar_menu_tv)?.apply {
            isVisible(true)
            this.text = text
            // Each call sets a new click listener with the default 800 ms throttle, replacing the
            // previous one.
            click { onClick() }
        }
    }

    /**
     * 标题栏右侧的图片菜单
     */
    fun setToolBarMenuImage(isShow: Boolean = true, @DrawableRes icon: Int = R.drawable.ic_menu_share, onClick: () -> Unit) {
        findViewById<ImageView?>(R.id.toolbar_menu_iv)?.apply {
            // With isShow false the icon is hidden, but the image and listener are still set.
            isVisible(isShow)
            setImageResource(icon)
            click { onClick() }
        }
    }
}
