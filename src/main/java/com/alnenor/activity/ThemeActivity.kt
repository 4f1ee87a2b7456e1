/*
 * Lets the user choose the default theme or one of two skins, and only SVIP users can use the
 * skins. Each row click goes to applyTheme. It asks SkinManager to restore or load a skin. Only
 * when that call returns 1 does it set the night mode, broadcast the skin change and redraw the
 * in-use labels through refreshState. A non-SVIP user who picks a skin gets a centered toast and
 * the VIP center instead.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.skin.SkinManager
import app.theme.ThemeManager
import com.alnenor.activity.databinding.ActivityThemeLayoutBinding
import com.alnenor.activity.databinding.ThemeSettingToastLayoutBinding
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.view.CommonToolbar
import tracking.ClickTracker

/**
 * 主题设置：默认主题与两套麻将皮肤（SVIP）。A chosen skin is loaded through SkinManager, the day
 * mode it needs is applied, and "com.alnenor.activity.skinchange" tells open screens to redraw.
 * Extra "openFrom" names the entry (home, push).
 */
class ThemeActivity : BaseActivity() {

    private lateinit var binding: ActivityThemeLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        binding.toolbar.setTitle(R.string.theme)
        binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.defaultThemeName.setText(R.string.theme_name_default)
        binding.mahjongGreenName.setText(R.string.theme_name_mahjong_green)
        binding.mahjongRedName.setText(R.string.theme_name_mahjong_red)
        binding.mahjongGreenTag.setText(R.string.product_svip_tag)
        binding.mahjongRedTag.setText(R.string.product_svip_tag)
        binding.themeBannerMessage.setText(R.string.theme_svip_tip)
        binding.defaultThemeLayer.setOnClickListener {
            ClickTracker.trackClick(it)
            applyTheme(null)
        }
        binding.mahjongGreenLayer.setOnClickListener {
            ClickTracker.trackClick(it)
            applyTheme(SkinManager.GREEN_SKIN_FILE)
        }
        binding.mahjongRedLayer.setOnClickListener {
            ClickTracker.trackClick(it)
            applyTheme(SkinManager.RED_SKIN_FILE)
        }
        refreshState()
    }

    /** [skinFile] null restores the default theme; the mahjong skins need SVIP. */
    private fun applyTheme(skinFile: String?) {
        val skinManager = SkinManager.getInstance()
        // changed is true only when SkinManager returns 1. Any other result leaves the night mode,
        // the broadcast and the labels as they were.
        val changed = if (skinFile == null) {
            skinManager.restoreDefaultSkin() == 1
        } else {
            // The SVIP check comes before loadSkin. A non-SVIP user never changes the skin and
            // returns before the change handling below.
            if (!UserManager.getInstance().isSvip()) {
                showSvipTip()
                // openFrom is passed to the VIP center as the entry source, or an empty string
                // when the extra is missing.
                VipCenterHelper.startVipCenter(this, "theme", intent.getStringExtra("openFrom") ?: "")
                return
            }
            skinManager.loadSkin(skinFile) == 1
        }
        if (changed) {
            // A skin keeps the day mode; the default theme goes back to the user's night-mode choice.
            AppCompatDelegate.setDefaultNightMode(
                if (skinManager.hasSkin()) AppCompatDelegate.MODE_NIGHT_NO
                else ThemeManager.getInstance(this).getDefaultNightMode()
            )
            // Only receivers registered with LocalBroadcastManager in this process receive this
            // broadcast.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.alnenor.activity.skinchange"))
            refreshState()
        }
    }

    /**
     * The labels come from SkinManager's current state, not from the row that was clicked. For
     * example, with the green skin loaded, only the green row shows in use.
     */
    private fun refreshState() {
        val skinManager = SkinManager.getInstance()
        setState(binding.defaultThemeState, !skinManager.hasSkin())
        setState(binding.mahjongGreenState, skinManager.isGreenSkin())
        setState(binding.mahjongRedState, skinManager.isRedSkin())
    }

    private fun setState(view: android.widget.TextView, inUse: Boolean) {
        // The row in use shows model_in_use and is selected. Every other row shows the
        // coupon_list_coupon_to_use text.
        view.setText(if (inUse) R.string.model_in_use else R.string.coupon_list_coupon_to_use)
        view.isSelected = inUse
    }

    private fun showSvipTip() {
        val toastBinding = ThemeSettingToastLayoutBinding.inflate(layoutInflater)
        toastBinding.probationTip.setText(R.string.theme_svip_tip)
        // Toast.setView is deprecated, so the warning is suppressed for this toast with a custom
        // layout.
        @Suppress("DEPRECATION")
        Toast(applicationContext).apply {
            view = toastBinding.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
