/*
 * Shows a QR scanning screen and acts as the scanner view's delegate for decode results, camera
 * errors and ambient brightness changes. The camera starts in onStart and stops in onStop, both
 * run through the permission proxy. A toolbar item turns the flashlight on and off. When a code is
 * decoded, the public flags decide what happens: return the raw text, return only its pid
 * parameter, or keep scanning.
 */
package com.pellavia.comm.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pellavia.comm.R
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.databinding.ActScanBinding
import com.pellavia.comm.utils.JsResult
import com.pellavia.comm.utils.PermissionType

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.VibrateUtils
import com.pellavia.comm.utils.CommonUtils
import com.pellavia.comm.utils.PermissionProxy

/**
 * 扫描二维码
 */
class ScanActivity : BaseActivity<ActScanBinding>(), QRCodeView.Delegate {

    /**
     * 是否点亮闪光灯
     */
    private var isLight = false

    /**
     * 是否需要返回数据
     */
    @JvmField
    var isResult = true

    /**
     * 是否为志愿者
     */
    @JvmField
    var isVolunteer = false

    /**
     * 回调id
     */
    @JvmField
    var callback: String = ""

    private val mPermissionProxy by lazy {
        PermissionProxy(this, PermissionType.SCAN)
    }

    /**
     * The label names the action the next tap will take. The click handler flips isLight and then
     * calls setMenu again, so the label keeps up with the flashlight state.
     */
    private fun setMenu() {
        val text = getString(
            if (isLight)
                R.string.off_light
            else
                R.string.on_light
        )
        setToolBarMenuText(text) {
            if (isLight)
                binding.zbarView.closeFlashlight()
            else
                binding.zbarView.openFlashlight()
            isLight = isLight.not()
            setMenu()
        }
    }

    private fun vibrate() {
        // Vibration runs only inside the permission proxy's launch block, the same way camera
        // start and stop do.
        mPermissionProxy.launch {
            VibrateUtils.vibrate(200)
        }
    }

    override fun initView() {
        setToolBarTitle(R.string.scan_qr_code)
        binding.zbarView.setDelegate(this)
        setMenu()
    }

    override fun initData() {

    }

    /**
     * 摄像头环境亮度改变了，太暗时在提示文字后追加打开闪光灯的提示
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tips = binding.zbarView.scanBoxView.tipText
        // 需要判断，防止重复添加
        if (isDark) {
            if (!tips.contains("\n环境过暗，请打开闪光灯")) {
                binding.zbarView.scanBoxView.tipText = "$tips\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tips.contains("\n环境过暗，请打开闪光灯")) {
                val index = tips.indexOf("\n环境过暗，请打开闪光灯", 0, false)
                binding.zbarView.scanBoxView.tipText = tips.substring(0, index)
            }
        }
    }

    override fun onDestroy() {
        binding.zbarView.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {
        CommonUtils.toast(R.string.open_camera_error)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        LogUtils.d(result)
        // This vibrates before the empty check, so an empty decode still vibrates and then returns
        // without calling startSpot again.
        vibrate()
        if (result.isNullOrEmpty()) return
        // isResult is checked before isVolunteer. When isResult is true, isVolunteer is never
        // looked at.
        if (isResult) {
            if (!TextUtils.isEmpty(callback)) {
                // The result is posted on the bus only when a callback id was given. It is always
                // returned through setResult.
                LiveEventBus.get("SCAN_RESULT", JsResult::class.java)
                    .post(JsResult(callback, result))
            }
            val intent = Intent()
            intent.putExtra("DATA", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if (isVolunteer) {
            val pid = getPid(result)
            if (pid.isNullOrEmpty()) {
                CommonUtils.toast(R.string.qr_code_error)
                // If no pid is found, a toast is shown and scanning starts again after 1000 ms.
                CommonUtils.runOnUiThreadDelayed(this, 1000) {
                    binding.zbarView.startSpot()
                }
            } else {
                val intent = Intent()
                intent.putExtra("DATA", pid)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            // When neither flag applies, nothing is returned. Scanning simply starts again after
            // 800 ms.
            CommonUtils.runOnUiThreadDelayed(this, 800) {
                binding.zbarView.startSpot()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mPermissionProxy.launch {
            binding.zbarView.startCamera()
            binding.zbarView.startSpotAndShowRect()
        }
    }

    override fun onStop() {
        super.onStop()
        mPermissionProxy.launch {
            binding.zbarView.stopCamera()
        }
    }

    companion object {
        /**
         * This reads the pid query parameter, so "x?pid=42" gives "42". It returns null when the
         * pid is missing or empty, or when parsing throws an exception, which is printed.
         */
        fun getPid(result: String): String? {
            try {
                val uri = Uri.parse(result)
                val pid = uri.getQueryParameter("pid")
                if (!pid.isNullOrEmpty()) {
                    return pid
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
