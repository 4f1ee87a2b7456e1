/*
 * A label whose text and opacity follow a scroll progress value, inflated asynchronously in the
 * view's lifecycle scope. The binding is set only when that inflation job finishes, so
 * updateProgress, resetContent and hideContent do nothing before then. waitForJobAndExecute lets
 * callers queue work behind the job.
 */
package com.alnenor.container.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import app.resource.ResourceHelper

import com.alnenor.activity.databinding.ViewTransformerBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.Density
import com.alnenor.extension.safeFloat
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransformerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until inflation completes; never set if no lifecycle scope exists or inflate returns
     * null.
     */
    private var binding: ViewTransformerBinding? = null

    var type = DEFAULT_TYPE
    /**
     * Null when no lifecycle scope was found, so waited-on blocks then run immediately.
     */
    private var job: Job? = null

    // 等待布局加载任务完成后再执行 block
    fun waitForJobAndExecute(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // join also returns if the job was cancelled, so block may still run with a null
            // binding.
            job?.join()
            block()
        }
    }


    init {
        job = getLifecycleScopeOrNull()?.launch {
            if (binding != null) return@launch
            val inflater = CoroutineLayoutInflater(context)
            val binding =
                inflater.inflate(R.layout.view_transformer, ViewTransformerBinding::bind, this@TransformerView)
                    ?: return@launch
            this@TransformerView.binding = binding
            // Hidden at first; updateProgress raises the opacity.
            binding.tvContent.alpha = 0f

            // Chinese gets a fixed 17dp label width; other languages wrap content.
            if (AppUtils.isChineseLanguage(context)) {
                binding.tvContent.layoutParams?.apply {
                    width = Density.dipToPx(17, context).toInt()
                    binding.tvContent.layoutParams = this
                }
            } else {
                binding.tvContent.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.tvContent.layoutParams = this
                }
            }
            // Attached only after the label is configured.
            addView(binding.root)
        }
    }


    companion object {
        const val DEFAULT_TYPE = 0x00000000
    }

    /**
     * 根据当前滑动的位置显示不同的ui
     * 当 y <= 0.5  显示 查看更多
     * 当 y >= offset 时，透明度随 y 变化
     * 当 y >= 1f 显示 history_view_more_enable
     * @param offset 开始改变透明度的阈值
     * @param y 是当前y轴移动的百分比
     */
    fun updateProgress(offset: Float?, y: Float?) {
        AppLog.logDebug("TransformerView", "$y")

        //小于等于0.5的时候，显示 查看更多
        if (y.safeFloat <= 0.5f) {
            binding?.tvContent?.text = ResourceHelper.getString(R.string.history_view_more)
        }
        if (y.safeFloat >= offset.safeFloat) {
            binding?.tvContent?.alpha = y.safeFloat
        }
        if (y.safeFloat >= 1f) {
            binding?.tvContent?.text = ResourceHelper.getString(R.string.history_view_more_enable)
        }
    }

    fun resetContent() {
        binding?.tvContent?.alpha = 0f
        binding?.tvContent?.text = ResourceHelper.getString(R.string.history_view_more)
    }

    /**
     * Same end state as resetContent, with the two updates in the opposite order.
     */
    fun hideContent() {
        binding?.tvContent?.text = ResourceHelper.getString(R.string.history_view_more)
        binding?.tvContent?.alpha = 0f
    }
}
