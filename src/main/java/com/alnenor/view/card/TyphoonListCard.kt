/*
 * A card that shows a pager of typhoon items and a button that toggles whether typhoon paths are
 * shown. Its layout is inflated asynchronously in init on the lifecycle scope, and the resulting
 * job is awaited by waitForJobAndExecute, so the data setters, setCurrentViewType and every
 * restyle of the button are deferred until inflation has finished. setListData replaces
 * typhoonList with a sorted copy and setData patches single entries, while the pager's current
 * item indexes into that list whenever a toggle is reported. mIsShowTyphoon and currentViewType
 * drive the button styling and the TyphoonCardEvent and TyphoonWeatherEvent callbacks, and toggle
 * choices are written to PreferenceStore keys that setCurrentViewType later reads back.
 */
package com.alnenor.view.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.ItemTyphoonCardBinding
import com.alnenor.activity.databinding.TyphoonListCardBinding
import com.alnenor.bean.Typhoon
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.BaseCard
import com.alnenor.extension.unboxInt
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ResourceUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ClickTracker
import typhoon.adapter.TyphoonViewHolder

class TyphoonListCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr),
    CardPackage.HideByOrderCard,
    CardPackage.EditAbleCard {
    /**
     * Each Typhoon item inflates its own view, unattached because the pager's RecyclerView
     * attaches it; clickListener is read when a holder is created, so a listener set later reaches
     * only holders created after that.
     */
    private val adapter =
        DefaultMultiAdapter().apply {
            register(
                Typhoon::class.java,
                itemViewProvider@{
                    val binding = ItemTyphoonCardBinding.inflate(LayoutInflater.from(context), it, false)
                    binding.root
                },
                viewHolderProvider@{ view ->
                    return@viewHolderProvider TyphoonViewHolder(view, clickListener)
                }
            )
        }

    private var binding: TyphoonListCardBinding? = null
    /**
     * Replaced wholesale by setListData and edited in place by setData; once handed to the
     * adapter, its indices match pager positions.
     */
    private var typhoonList: MutableList<Typhoon> = ArrayList<Typhoon>()
    private var clickListener: TyphoonCard.ClickListener? = null
    /**
     * Flipped at once on a click and forced to false when the view type becomes PIC_TYPE.
     */
    private var mIsShowTyphoon = false
    private var typhoonCardEvent: TyphoonCardEvent? = null

    // 切换底图点击监听
    private var typhoonCardOnWeatherEvent: TyphoonWeatherEvent? = null
    /**
     * Assigned only inside the deferred block of setCurrentViewType, so a click handled before
     * that block runs still sees the old type.
     */
    private var currentViewType = 0
    override var isUserEdit = false
    override var isHideByOrder = false
    override var isDataHide = false
    /**
     * Stays null when there is no lifecycle scope; join is then skipped and deferred blocks run at
     * once, but with binding still null their view work does nothing.
     */
    private var job: Job? = null

    init {
        // Inflation runs at most once per card; an existing binding skips it.
        job = getLifecycleScopeOrNull()?.launch {
            if (binding != null) {
                return@launch
            }
            val inflater = CoroutineLayoutInflater(getContext())
            // A null result leaves binding null, and initView never runs.
            inflater.inflate(
                R.layout.typhoon_list_card,
                TyphoonListCardBinding::bind,
                this@TyphoonListCard
            )?.let {
                binding = it
                addView(binding!!.root)
                initView()
            }
        }
    }

    private fun initView() {
        cardElevation = 0f
        radius = 0f
        // Turns off nested scrolling on the pager and on its first child, which is cast to
        // RecyclerView; a failed cast is caught and logged so the click wiring below still
        // happens.
        try {
            binding!!.viewPager.isNestedScrollingEnabled = false
            (binding!!.viewPager.getChildAt(0) as RecyclerView).isNestedScrollingEnabled = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding?.tvShowTyhoon?.setOnClickListener {
            ClickTracker.trackClick(it)
            // The weather listener receives the state the toggle is about to take, because
            // mIsShowTyphoon has not been flipped yet.
            typhoonCardOnWeatherEvent?.onWeatherToggled(!mIsShowTyphoon, currentViewType)
            if (currentViewType == BottomSheet.PIC_TYPE) {
                MobclickAgent.onEvent(context, "show_typhoon_path_on_weather")
                // mIsShowTyphoon still holds the old value here, so the toast appears only when
                // paths are being turned off.
                if (mIsShowTyphoon) {
                    ToastUtils.showToast("台风路径已关闭", context, 0, 17)
                }
                clickChangeShowTyphoon()
                val values = HashMap<String, String>()
                // clickChangeShowTyphoon flips the flag synchronously, so this records the new
                // state: going from false to true logs "true".
                values["isChecked"] = "" + mIsShowTyphoon
                MobclickAgent.onEvent(context, "show_typhoon_path", values)
            } else {
                clickChangeShowTyphoon()
                val values = java.util.HashMap<String, String>()
                values["isChecked"] = "" + mIsShowTyphoon
                MobclickAgent.onEvent(context, "show_typhoon_path", values)
                MobclickAgent.onEvent(context, "show_typhoon_path_on_map")
            }
            setShowTyphoonUI()
        }
        // Applies the initial styling once the layout exists.
        setShowTyphoonUI()
    }

    /**
     * 设置是否显示台风
     */
    fun setShowTyphoon(isShow: Boolean) {
        // Unlike a click, this writes no preferences and notifies no listener.
        mIsShowTyphoon = isShow
        setShowTyphoonUI()
    }

    /**
     * The toggle takes effect at once; the preference and listener updates run in the deferred
     * block, only after inflation and only if binding exists.
     */
    private fun clickChangeShowTyphoon() {
        mIsShowTyphoon = !mIsShowTyphoon
        waitForJobAndExecute {
            binding?.let { binding ->
                val currentItem = binding.viewPager.currentItem
                // An index outside typhoonList skips the preference and listener updates; any
                // exception is caught here and only logged.
                try {
                    if (typhoonCardEvent != null && currentItem < typhoonList.size) {
                        // Both keys are set to the new state; setCurrentViewType reads them back
                        // when the map switches to PIC_TYPE.
                        if (!mIsShowTyphoon) {
                            PreferenceStore.getInstance().put("user_operation_open_typh", false)
                            PreferenceStore.getInstance().put("user_initiative_typhoon_action", false)
                        } else {
                            PreferenceStore.getInstance().put("user_operation_open_typh", true)
                            PreferenceStore.getInstance().put("user_initiative_typhoon_action", true)
                        }
                        // The listener receives the typhoon on the page currently shown.
                        typhoonCardEvent?.onToggled(mIsShowTyphoon, currentViewType, typhoonList[currentItem])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Green background, text and icon when paths are shown, gray otherwise; setCompoundDrawables
     * does not size drawables, so bounds are set to each icon's minimum size first.
     */
    private fun setShowTyphoonUI() {
        waitForJobAndExecute {
            binding?.tvShowTyhoon?.let { showTyphoonUi ->
                if (mIsShowTyphoon) {
                    showTyphoonUi.background =
                        ResourceUtils.getDrawable(context, R.drawable.but_green_out_r14)
                    showTyphoonUi.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.text_determine
                        )
                    )
                    val drawable =
                        ResourceUtils.getDrawable(context, R.drawable.icon_typhoon_green)
                    drawable?.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    showTyphoonUi.setCompoundDrawables(drawable, null, null, null)
                } else {
                    showTyphoonUi.background =
                        ResourceUtils.getDrawable(context, R.drawable.but_gray_out_r14)
                    showTyphoonUi.setTextColor(
                        ResourceUtils.getColor(
                            context,
                            R.color.gray_text_ff99
                        )
                    )
                    val drawable = resources.getDrawable(R.drawable.icon_typhoon_gray)
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    showTyphoonUi.setCompoundDrawables(drawable, null, null, null)
                }
            }
        }
    }

    // Runs the block on the main thread once the layout inflation job has finished
    private fun waitForJobAndExecute(block: suspend () -> Unit) {
        // Each call creates a fresh Main scope not tied to the view's lifecycle, so pending blocks
        // are not cancelled when the view goes away; once the job is complete, join returns
        // immediately.
        CoroutineScope(Dispatchers.Main).launch {
            job?.join()
            block()
        }
    }

    override fun getCardLabel(): String {
        return "card_typhoon"
    }

    override fun getCardLaunchName(): String {
        return ""
    }

    override val uid: String
        get() = "C12"

    /**
     * Returns the in-memory flag, which can already reflect a click whose deferred work has not
     * run.
     */
    fun isShowTyphoon() = mIsShowTyphoon

    fun setClickListener(clickListener: TyphoonCard.ClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * The new type is stored only once binding exists; switching to PIC_TYPE forces paths off and
     * then reports a state derived from preferences rather than the button's.
     */
    fun setCurrentViewType(currentViewType: Int) {
        waitForJobAndExecute {
            binding?.also {
                this@TyphoonListCard.currentViewType = currentViewType
                if (this@TyphoonListCard.currentViewType == BottomSheet.PIC_TYPE) {
                    // 切换到底图 关闭台风显示
                    mIsShowTyphoon = false
                    setShowTyphoonUI()
                    try {
                        if (typhoonCardEvent != null && it.viewPager.currentItem <= typhoonList.size) {
                            // An empty list returns before any listener call.
                            if (typhoonList.isEmpty()) {
                                return@waitForJobAndExecute
                            }
                            // If the user last turned paths on (key true, default true) and the
                            // repo's isAutomaticCloseTyphoon holds, true is reported; otherwise
                            // the value of user_initiative_typhoon_action is reported, with a
                            // default of false.
                            var isOpen =
                                PreferenceStore.getInstance().get("user_operation_open_typh", true)
                            if (isOpen && TyphoonDataRepo.getInstance().isAutomaticCloseTyphoon) {
                                isOpen = true
                            } else {
                                isOpen =
                                    PreferenceStore.getInstance().get("user_initiative_typhoon_action", false)
                            }
                            // The listener receives isOpen, even though mIsShowTyphoon was just
                            // set to false.
                            typhoonCardEvent?.onToggled(isOpen, currentViewType, typhoonList[it.viewPager.currentItem])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Replaces the first entry whose id matches (TextUtils.equals tolerates nulls) and never adds
     * a new one; with ids [a,b,c], data with id b lands at index 1.
     */
    fun setData(data: Typhoon) {
        waitForJobAndExecute {
            for (i in typhoonList.indices) {
                val t = typhoonList[i]
                if (TextUtils.equals(data.id, t.id)) {
                    typhoonList[i] = data
                    break
                }
            }
            val index =
                typhoonList.indexOfFirst { it.id == data.id }
            if (index >= 0) {
                binding?.viewPager?.setCurrentItem(index, false)
                binding?.indicator?.selectPosition = index
            } else {
                // With no match, for example id d against [a,b,c], position 3 is requested, which
                // ViewPager2 clamps to the last page.
                binding?.viewPager?.setCurrentItem(typhoonList.size, false)
            }
            // When no entry matches, index is -1 and no holder is rebound with data. A missing or
            // wrongly typed child is caught and logged.
            try {
                // Rebinds only the holder already laid out at that position without notifying the
                // adapter; if that position is not on screen, the lookup yields null and nothing
                // is bound.
                val viewHolder =
                    ((binding?.viewPager?.getChildAt(0)) as RecyclerView).findViewHolderForAdapterPosition(
                        index
                    )
                if (index >= 0) {
                    (viewHolder as? BaseRecycleAdapter.BaseViewHolder)?.presenter?.bind(data)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setListData(list: List<Typhoon>) {
        waitForJobAndExecute {
            // Deferred twice: first until inflation finishes, then to the view's message queue so
            // pending layout work runs first.
            post {
                val binding = binding
                // The page index is read before the list is swapped so the same page can be kept
                // afterward.
                val currentItem = binding?.viewPager?.currentItem.unboxInt()
                // The copy belongs to the card, so setData's in-place edits never touch the
                // caller's list.
                typhoonList = ArrayList(list)
                if (typhoonList.size > 1) {
                    typhoonList.sortWith(HistoryTimeComparator())
                }
                // The adapter is reattached on every call, so the page is reset unless it is
                // restored below.
                binding?.viewPager?.adapter = adapter
                adapter.setData(typhoonList)
                adapter.notifyDataSetChanged()
                // The old page is restored only if it still exists: page 2 survives a new list of
                // 3 items but not one of 2.
                if (currentItem in 0..<typhoonList.size) {
                    binding?.viewPager?.setCurrentItem(currentItem, false)
                }
                binding?.viewPager?.let {
                    // The indicator is set up again to match the new item count.
                    binding.indicator?.setupWithViewPager2(it)
                }
            }
        }
    }

    /**
     * Not deferred; the listener applies to the next toggle reported.
     */
    fun setTyphoonCardEvent(typhoonCardEvent: TyphoonCardEvent?) {
        this.typhoonCardEvent = typhoonCardEvent
    }

    fun setTyphoonCardOnWeatherEvent(typhoonCardOnWeatherEvent: TyphoonWeatherEvent?) {
        this.typhoonCardOnWeatherEvent = typhoonCardOnWeatherEvent
    }

    fun interface TyphoonCardEvent {
        /**
         * 台风开关监听
         */
        fun onToggled(isChecked: Boolean, currentViewType: Int, typhoon: Typhoon?)
    }

    fun interface TyphoonWeatherEvent {
        /**
         * 台风开关监听
         */
        fun onWeatherToggled(isChecked: Boolean, currentViewType: Int)
    }
}
