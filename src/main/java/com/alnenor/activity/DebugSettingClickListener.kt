/*
 * Click listener that hands the clicked view, the activity, the view binding and seven
 * Ref.BooleanRef flags to DebugSettingActivity.toggleAllEnv. The flags are mutable holders, not
 * plain booleans, so a value that toggleAllEnv writes into one is seen by every other holder of
 * the same reference.
 */
package com.alnenor.activity

import android.view.View
import com.alnenor.activity.databinding.ActivityDebugSettingBinding
import kotlin.jvm.internal.Ref

/**
 * 调试设置点击监听器
 * 将点击转交给 DebugSettingActivity 处理
 */
class DebugSettingClickListener(
    private val activity: DebugSettingActivity,
    private val debugFlag1: Ref.BooleanRef,
    private val debugFlag2: Ref.BooleanRef,
    private val debugFlag3: Ref.BooleanRef,
    private val debugFlag4: Ref.BooleanRef,
    private val debugFlag5: Ref.BooleanRef,
    private val debugFlag6: Ref.BooleanRef,
    private val debugFlag7: Ref.BooleanRef,
    private val binding: ActivityDebugSettingBinding
) : View.OnClickListener {

    override fun onClick(v: View) {
        DebugSettingActivity.toggleAllEnv(
            activity,
            debugFlag1, debugFlag2, debugFlag3, debugFlag4,
            debugFlag5, debugFlag6, debugFlag7,
            binding, v
        )
    }

}
