/*
 * Settings screen with three switches for map gesture, vision and collection, each backed by a
 * PreferenceStore key. onCreate inflates the binding, sets the switches from stored values and
 * only then attaches listeners. Each toggle saves its value and sends a string event on
 * StringEventBus; the collection switch also reports to CommonEventTrack.
 */
package com.alnenor.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.alnenor.activity.databinding.ActivityMapSettingBinding
import com.alnenor.extension.orFalse
import com.alnenor.util.PreferenceStore
import analytics.CommonEventTrack
import app.common.StringEventBus
import tracking.ClickTracker

class MapSettingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; null before that.
     */
    var binding: ActivityMapSettingBinding? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MapSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding = ActivityMapSettingBinding.inflate(LayoutInflater.from(this)).also {
            binding = it
        }
        setContentView(mBinding.root)

        // initData runs before initView, so its setChecked calls happen before any listener exists
        // and do not save values or send events.
        initData()
        initView()
    }

    private fun initData() {
        // A stored value that is not a Boolean becomes null and shows as unchecked through
        // orFalse. This holds even for collection, whose default is true.
        val enableGesture = PreferenceStore.getInstance()
            .get("setting_map_gesture", false) as? Boolean
        val enableVision = PreferenceStore.getInstance()
            .get("setting_map_vision", false) as? Boolean
        val enableCollection = PreferenceStore.getInstance()
            .get("setting_map_collection", true) as? Boolean
        binding?.btnGesture?.setChecked(enableGesture.orFalse())
        binding?.btnVision?.setChecked(enableVision.orFalse())
        binding?.btnCollection?.setChecked(enableCollection.orFalse())
    }

    private fun initView() {
        binding?.titleBar?.setBackClickListener { view ->
            ClickTracker.trackViewClick(view)
            onBackPressed()
        }
        binding?.btnGesture?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChanged(button, isChecked)
            // The preference is written before the event is sent.
            PreferenceStore.getInstance().put("setting_map_gesture", isChecked)
            StringEventBus.getInstance().send("KEY_SETTING_GESTURE_CHANGE")
        }
        binding?.btnVision?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChanged(button, isChecked)
            PreferenceStore.getInstance().put("setting_map_vision", isChecked)
            StringEventBus.getInstance().send("KEY_SETTING_VISION_CHANGE")
        }
        binding?.btnCollection?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackCheckedChanged(button, isChecked)
            PreferenceStore.getInstance().put("setting_map_collection", isChecked)
            StringEventBus.getInstance().send("KEY_SETTING_COLLECTION_CHANGE")
            // Only the collection switch is reported to CommonEventTrack.
            CommonEventTrack.trackMapStarSwitch(isChecked)
        }
    }
}
