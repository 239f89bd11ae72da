/*
 * Lets the user edit name, avatar, sex and birthday, prefilled from UserManager.userInfo, and
 * sends them through EditUserViewModel.updateUserInfo on save. The avatar and date pickers change
 * only local fields until the user saves. On success the screen toasts the message, calls
 * UserWorker.startSyncUser and closes; the state LiveData drives the loading dialog and error
 * toasts.
 */
package com.pellavia.www.company.sczszx.mine.ui

import android.app.DatePickerDialog
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.pellavia.comm.apiState
import com.pellavia.comm.base.BaseActivity
import com.pellavia.comm.loadURI
import com.pellavia.comm.manager.UserManager
import com.pellavia.comm.onClick
import com.pellavia.comm.toast
import com.pellavia.comm.utils.LoadingHelper
import com.pellavia.comm.utils.MediaPicker
import com.pellavia.comm.works.UserWorker
import com.pellavia.www.company.sczszx.mine.R
import com.pellavia.www.company.sczszx.mine.databinding.ActEditUserBinding
import java.util.Calendar
import java.util.Date

/**
 * 编辑资料：头像、昵称、性别、生日；第一次第三方登录后打开时可跳过
 */
class EditUserActivity : BaseActivity<ActEditUserBinding>() {

    /**
     * Set by the opener; when true, the screen shows a different title and a skip menu that closes
     * without saving.
     */
    @JvmField
    var isFirstLogin: Boolean = false

    private val mModel by lazy { ViewModelProvider(this)[EditUserViewModel::class.java] }
    /**
     * Stays null until a picture is picked, and save passes it on as null in that case.
     */
    private var imgUri: Uri? = null
    private var birth: Date? = null

    override fun initView() {
        setToolBarTitle(if (isFirstLogin) R.string.complete_user else R.string.edit_user)
        if (isFirstLogin) setToolBarMenuText(getString(R.string.skip)) { finish() }
        val user = UserManager.userInfo
        binding.nameEdt.setText(user.name)
        user.img?.let { binding.avatarIv.loadURI(it) }
        // A sex of 2 checks female and any other non-null value checks male; null leaves the group
        // as laid out.
        user.sex?.let { binding.sexRg.check(if (it == 2) R.id.female_rb else R.id.male_rb) }
        // The stored string is parsed with yyyy-MM-dd, while the text view keeps showing the raw
        // string until a new date is picked.
        birth = user.brith?.let { TimeUtils.string2Date(it, "yyyy-MM-dd") }
        binding.birthTv.text = user.brith
        binding.avatarIv.onClick {
            // Only the first picked item is used.
            MediaPicker.picker(this, maxCount = 1) { photos ->
                imgUri = photos[0].uri
                binding.avatarIv.setImageURI(imgUri)
            }
        }
        binding.birthTv.onClick {
            // Opens the picker on the current birth value, or on today if there is none; Calendar
            // months are 0-based, as DatePickerDialog expects.
            val calendar = Calendar.getInstance().apply { time = birth ?: Date() }
            DatePickerDialog(this, { _, year, month, day ->
                birth = Calendar.getInstance().apply { set(year, month, day) }.time
                binding.birthTv.text = TimeUtils.date2String(birth, "yyyy-MM-dd")
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.saveBtn.onClick {
            mModel.updateUserInfo(
                name = binding.nameEdt.text.toString(),
                imgUri = imgUri,
                imgType = "image/*",
                sexId = when (binding.sexRg.checkedRadioButtonId) {
                    R.id.male_rb -> 1
                    R.id.female_rb -> 2
                    else -> null
                },
                birth = birth
            )
        }
    }

    override fun initData() {
        mModel.updateUserInfoLiveData.observeInActivity(this) {
            // When msg is null there is no toast, but the sync still starts and the screen closes.
            it.msg?.toast()
            UserWorker.startSyncUser(this)
            finish()
        }
        mModel.updateUserInfoLiveData.state.observeInActivity(this) {
            it.apiState(
                onLoading = { LoadingHelper.showLoading(this, R.string.update_loading) },
                onComplete = { LoadingHelper.dismissLoading(this) },
                onError = { msg, _ -> msg.toast() }
            )
        }
    }
}
