/*
 * Hosts two CardOrderFragmentV2 pages with tabs, home first and map second, all sharing one
 * activity-scoped CardOrderViewModelV2. The activity owns the title bar and the reset action, and
 * the pages own the lists. initOrderString runs before the pages are created. When loading ends
 * after a reset, a card-order change event with two empty strings is posted.
 */
package com.alnenor.container.cardorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.databinding.ActivityCardOrderV2Binding
import com.alnenor.container.cardorder.adapter.CardOrderPageAdapter
import com.alnenor.container.cardorder.fragment.CardOrderFragmentV2
import com.alnenor.container.cardorder.viewmodel.CardOrderViewModelV2
import com.alnenor.huawei.R
import com.alnenor.util.LiveEventBus
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Reorder and show/hide the cards of the home page and of the map page, one tab each.
 */
class CardOrderActivityV2 : BaseActivity() {

    private lateinit var binding: ActivityCardOrderV2Binding
    private val viewModel by lazy { ViewModelProvider(this)[CardOrderViewModelV2::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardOrderV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backArrow.setOnClickListener { finish() }
        binding.tvTitle.setText(R.string.card_order_title)
        binding.tvReset.setText(R.string.card_order_reset)
        binding.tvReset.setOnClickListener { viewModel.resetOrder() }
        // Reset stays disabled while loading, so a second reset cannot start during a load.
        viewModel.loading.observe(this) { loading ->
            binding.tvReset.isEnabled = !loading
            // The event is posted only when loading ends with reset set, so an ordinary load sends
            // nothing.
            if (!loading && viewModel.reset) {
                LiveEventBus.get().with("EVENT_CARD_ORDER_CHANGE").setValue(Pair("", ""))
            }
        }
        viewModel.initOrderString()

        binding.viewPager.adapter = CardOrderPageAdapter(
            this,
            listOf(CardOrderFragmentV2.newInstance(CardOrderFragmentV2.TYPE_HOME),
                CardOrderFragmentV2.newInstance(CardOrderFragmentV2.TYPE_MAP))
        )
        // Position 0 gets the home title and any other position the map title, matching the order
        // of the fragment list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.card_order_tab_home else R.string.card_order_tab_map)
        }.attach()
        // When the extra is missing the home tab opens; false jumps to the map tab without a
        // scroll animation.
        if (!intent.getBooleanExtra(KEY_IS_HOME, true)) binding.viewPager.setCurrentItem(1, false)
    }

    companion object {
        private const val KEY_IS_HOME = "is_home"

        /** isHome opens the home page tab, otherwise the map page tab. */
        fun start(context: Context, isHome: Boolean) {
            val intent = Intent(context, CardOrderActivityV2::class.java).putExtra(KEY_IS_HOME, isHome)
            context.startActivity(intent)
        }
    }
}
