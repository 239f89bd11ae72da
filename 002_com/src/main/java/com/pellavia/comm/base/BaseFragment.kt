/*
 * Base fragment that inflates its ViewBinding by reflection in onCreateView. In onViewCreated it
 * registers the bar proxy and any lifecycle or skin observers, then calls initView and after that
 * initData. The binding is held only from onCreateView until onDestroyView, which clears it and
 * removes the skin observer. The status bar takes its colour from the skin, with light text in
 * night mode and dark text otherwise. Back presses go to BackPressHandler only while the bar proxy
 * reports the UI as visible.
 */
package com.pellavia.comm.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.pellavia.comm.R
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.comm.utils.BarProxy
import com.pellavia.comm.utils.LoadingProxy
import com.pellavia.comm.utils.VideoLifecycleObserver
import com.therouter.TheRouter

import java.lang.reflect.ParameterizedType


abstract class BaseFragment<VB : ViewBinding> : Fragment(), FragmentCallbacks, ImmersionBarCallbacks, LoadingView {

    // 内部虽然需要使用VB泛型，但是外部一般用不到，加了会降低阅读性，所以定义成可空var，内部用！喊
    private var _binding: VB? = null

    // 状态栏效果控制
    val mBarProxy by lazy { BarProxy() }

    // 加载框控制
    override val loadingProxy by lazy { LoadingProxy(requireContext()) }

    private fun initBinding(container: ViewGroup?): View {
        // The runtime class's direct superclass must be parameterized with the concrete binding
        // class as its first type argument, for example MyFragment extending
        // BaseFragment<FragmentMyBinding>; otherwise one of the casts here throws
        // ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean);
        // Boolean::class.java is the primitive boolean class, so it matches that signature.
        val method = (type as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // invoke(null,...) 调用的是静态方法，不需要对象。
        // ViewBinding写在一个类里面，编译器会识别成一个类的静态方法，对象就是类
        @Suppress("UNCHECKED_CAST")
        val binding = method.invoke(null, layoutInflater, container, false) as VB
        _binding = binding
        return binding.root
    }

    // 子类通过getBinding()来获取
    // 在Fragment的onCreateView和onDestroyView之间才是被赋值了的（使用此方法要注意）
    val binding: VB
        get() = _binding!!

    // ======开启沉浸式======
    override fun initImmersionBar() {
        val color: Int = SkinHelper.getColor(R.color.statusPrimaryDark)
        val navigationBarColor = SkinHelper.getColor(R.color.white)
        val immersionBar = ImmersionBar.with(this, false)
            .keyboardEnable(immersionBarKeyboardEnable())
            .statusBarColorInt(color)//设置状态栏背景颜色
            .navigationBarColorInt(navigationBarColor) //底部导航栏背景颜色
        // In night mode the status bar text is made light, and otherwise darkened.
        if (SkinHelper.isNightMode()) {
            immersionBar.statusBarDarkFont(false)
        } else {
            //0.2f是字体变深的程度，什么都不写就是完全加深
            immersionBar.statusBarDarkFont(true, 0.2f)
        }

        // 有状态栏占位view时使用它，否则使用fitsSystemWindows
        val statusBarView = binding.root.findViewById<View?>(R.id.status_bar_view)
        statusBarView?.let { immersionBar.statusBarView(it) } ?: immersionBar.fitsSystemWindows(true)
        immersionBar.init()
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Passed to keyboardEnable in initImmersionBar; it is false unless a subclass overrides it.
     */
    open fun immersionBarKeyboardEnable(): Boolean {
        return false
    }
    // ======关于沉浸式结束======

    /**
     * 当前fragment是否可见
     */
    override fun onVisible() {
    }

    /**
     * 当前fragment是否不可见
     */
    override fun onInvisible() {
    }

    /**
     * fragment切换隐藏显示时执行
     */
    override fun lazyData() {
    }

    /**
     * 监听返回键
     * false - 没有拦截
     * true - 拦截
     */
    override fun onBackPressed(): Boolean {
        // While the UI is not visible the press is never intercepted, so only a visible fragment
        // reaches BackPressHandler.
        return if (!mBarProxy.isUIVisible()) {
            false
        } else {
            BackPressHandler.handleBackPress(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化触发回调，适配状态栏颜色
        mBarProxy.onConfigurationChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 注入依赖
        TheRouter.inject(this)
        // Injection runs before inflation, so injected fields are already set when initView and
        // initData run from onViewCreated.
        return initBinding(container)

    }

    override fun onDestroyView() {
        // Cleared first so the fragment stops holding the destroyed view hierarchy; reading
        // binding after this throws NullPointerException until the next onCreateView.
        _binding = null
        // Pairs with the addObserver call in onViewCreated, so the skin observer is removed for
        // each view that registered it.
        if (this is SkinThemeAware) {
            SkinHelper.removeObserver(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册状态栏
        mBarProxy.init(this)

        // Fragments that implement VideoLifecycleObserver receive events from the fragment's own
        // lifecycle.
        if (this is VideoLifecycleObserver) {
            lifecycle.addObserver(this)
        }
        // initView runs before the skin observer is registered, and initData runs last, so views
        // are set up before data is loaded into them.
        initView()
        if (this is SkinThemeAware) {
            SkinHelper.addObserver(this)
        }
        initData()

    }

    abstract fun initData()

    abstract fun initView()

    /**
     * Does nothing when context is null, as when the fragment is detached; the entries in params
     * are put into the intent's extras.
     */
    fun startActivity(clazz: Class<*>, params: Bundle) {
        context?.run {
            val intent = Intent(context, clazz)
            intent.putExtras(params)
            startActivity(intent)
        }
    }

    /**
     * Same as the overload above, but without extras.
     */
    fun startActivity(clazz: Class<*>) {
        context?.run {
            val intent = Intent(context, clazz)
            startActivity(intent)
        }
    }
}
