/*
 * Lets the user follow the system dark mode or choose light or dark by hand. onCreate reads the
 * stored mode from ThemeManager, sets the switch and draws the rows with showMode. Every later
 * change goes through setMode, which stores the mode, redraws the rows and applies the mode to
 * AppCompatDelegate only when SkinManager reports no skin.
 */
package com.alnenor.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.skin.SkinManager
import app.theme.ThemeManager
import com.alnenor.activity.databinding.ActivityNightModeSettingBinding
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.view.CommonToolbar
import tracking.ClickTracker

/**
 * 深色模式：跟随系统，或由用户选浅色/深色。The choice is kept by ThemeManager (read again at app
 * start) and applied at once unless a skin theme holds the day mode.
 */
class NightModeSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityNightModeSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNightModeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setStatusBarGray(this)
        binding.toolbar.setTitle(R.string.night_mode_setting)
        binding.toolbar.setOnEventListener(object : CommonToolbar.ToolbarListener() {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        val mode = ThemeManager.getInstance(this).getDefaultNightMode()
        // The switch is set before its listener is attached, so this restore does not call
        // setMode.
        binding.btnFollowSys.isChecked = mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        showMode(mode)
        binding.btnFollowSys.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChange(button, isChecked)
            // Leaving "follow system" keeps what is on screen now as the user's choice.
            setMode(
                when {
                    isChecked -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    // For example, the system is dark and the user turns the switch off.
                    // isDarkMode is true, so MODE_NIGHT_YES is stored, the dark row shows checked,
                    // and the screen looks the same as before.
                    AppUtils.isDarkMode(this) -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
        binding.lightItem.setOnClickListener {
            ClickTracker.trackClick(it)
            setMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.darkItem.setOnClickListener {
            ClickTracker.trackClick(it)
            setMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }

    private fun setMode(mode: Int) {
        ThemeManager.getInstance(this).setDefaultNightMode(mode)
        showMode(mode)
        // While a skin is loaded, the choice is only stored. ThemeActivity applies the stored mode
        // when the default theme is restored.
        if (!SkinManager.getInstance().hasSkin()) {
            AppCompatDelegate.setDefaultNightMode(mode)
        }
    }

    private fun showMode(mode: Int) {
        // Following the system hides the light and dark rows with GONE. The check marks use
        // INVISIBLE, so each row keeps its size when it is not the chosen one.
        val byUser = mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        val visibility = if (byUser) View.VISIBLE else View.GONE
        binding.tvSelectByUser.visibility = visibility
        binding.lightItem.visibility = visibility
        binding.darkItem.visibility = visibility
        binding.lightChecked.visibility = if (mode == AppCompatDelegate.MODE_NIGHT_NO) View.VISIBLE else View.INVISIBLE
        binding.darkChecked.visibility = if (mode == AppCompatDelegate.MODE_NIGHT_YES) View.VISIBLE else View.INVISIBLE
    }
}
