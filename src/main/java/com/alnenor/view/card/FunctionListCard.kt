/*
 * A card view that shows a horizontal row of entry items and opens each item's link when it is
 * tapped. The constructor starts a coroutine on the lifecycle scope, if there is one, which
 * inflates the layout, keeps the binding, sets up the list and adds the root view. setData and
 * setType go through waitForJobAndExecute, which joins that job first, so calls made before the
 * layout is ready take effect afterwards. The card is only made visible when type equals
 * BottomSheet.PIC_TYPE.
 */
package com.alnenor.view.card

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ActivityTracker
import app.home.entrance.LifeEntranceViewHolder
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.databinding.ItemHomeBannerBinding
import com.alnenor.activity.databinding.LayoutFunctionListCardBinding
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.util.CRouter
import com.alnenor.util.ScreenUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.BottomSheet
import com.alnenor.view.SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 功能集card
 *
 */
class FunctionListCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs) {
    private var binding: LayoutFunctionListCardBinding? = null
    var adapter: DefaultMultiAdapter? = null
    /**
     * The setter is renamed for the JVM so it does not clash with the setType(Int) function below;
     * the value stays -1 until setType runs.
     */
    @set:JvmName("typeValue") var type = -1
    /**
     * Stays null when no lifecycle scope is found; joining a null job is skipped, the binding is
     * never set and adapter stays null.
     */
    private var job: Job? = null

    init {
        job = getLifecycleScopeOrNull()?.launch {
            // Prevents inflating the layout a second time if a binding already exists.
            if (binding != null) {
                return@launch
            }
            val layoutInflater = CoroutineLayoutInflater(context)
            val layoutFunctionListBinding = layoutInflater.inflate(
                R.layout.layout_function_list_card,
                LayoutFunctionListCardBinding::bind,
                this@FunctionListCard
            )
            // If inflation returns null, nothing is added and the card stays empty.
            if (layoutFunctionListBinding != null) {
                this@FunctionListCard.binding = layoutFunctionListBinding
                // initView's setup is queued behind this same job, so it runs only after this
                // block has finished and the root view has been added.
                initView()
                addView(layoutFunctionListBinding.root)
            }
        }
    }


    /**
     * 运营位，功能集点击跳转
     * @param info LifeEntranceInfo
     * @param index Int
     */
    internal fun functionClick(info: LifeEntranceInfo, index: Int) {
        // The tracked position is 1-based.
        ActivityTracker.trackHomePicClick(context, index + 1, info.title)
        // The "http" prefix also matches "https"; sharing in the web page is enabled only for
        // items whose type is "article". URLs with any other prefix are ignored.
        if (info.url.startsWith("http")) {
            context.startActivity(
                Intent(context, AdWebviewActivity::class.java)
                    .putExtra("targetUrl", info.url)
                    .putExtra(
                        "canShare",
                        info.type == "article"
                    )
                    .putExtra("title", info.title)
            )
        } else if (info.url.startsWith("cy:")) {
            CRouter.openUrl(info.url, this.context)
        }
    }

    private fun initView() {
        waitForJobAndExecute {
            binding?.run {
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                    isNestedScrollingEnabled = false
                }
                val listener: (LifeEntranceInfo, Int) -> Unit = { data, i ->
                    functionClick(
                        data, i
                    )
                }
                adapter = DefaultMultiAdapter().apply {
                    register(LifeEntranceInfo::class.java,
                        { ItemHomeBannerBinding.inflate(LayoutInflater.from(context), it, false).root },
                        { LifeEntranceViewHolder(it, listener) })
                }
                // Example: with a width of 1080 px, dp_32 at 96 px and dp_60 at 180 px, the margin
                // is (1080 - 96 - 900) / 8 = 10 px, because integer division drops the .5.
                val safeScreenWidth = ScreenUtils.getSafeScreenWidth(context)
                val margin = (
                        safeScreenWidth - ResourceUtil.getDimensionPixelSize(
                            R.dimen.dp_32
                        ) - ResourceUtil.getDimensionPixelSize(R.dimen.dp_60) * 5
                        ) / 8
                val itemDecoration =
                    SpaceItemDecoration(margin, 0, margin, 0)
                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.adapter = adapter
            }
        }
    }

    override fun getCardLaunchName(): String {
        return ""
    }

    fun setData(list: List<LifeEntranceInfo>?) {
        waitForJobAndExecute {
            if (list != null) {
                // A null list switches the card to float style and hides it. A non-null list only
                // changes visibility when the type is PIC_TYPE.
                isFloatStyle = false
                adapter?.setData(list)
                if (type == BottomSheet.PIC_TYPE) {
                    setVisible()
                    ActivityTracker.trackHomePicShow(list.joinToString(",") { it.title })
                }
            } else {
                isFloatStyle = true
                setGone()
            }
        }
    }

    /**
     * Each call launches a new Main-thread coroutine that is not tied to the lifecycle. join
     * returns at once if the job has already completed.
     */
    private fun waitForJobAndExecute(action: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            action()
        }
    }

    fun setType(type: Int) {
        waitForJobAndExecute {
            this.type = type
            if (this.type == BottomSheet.PIC_TYPE) {
                // A PIC_TYPE card with no data stays hidden until data arrives.
                if (adapter?.data.isNullOrEmpty()) {
                    setGone()
                } else {
                    setVisible()
                    adapter?.notifyDataSetChanged()
                }
            } else {
                setGone()
            }
        }
    }
}
