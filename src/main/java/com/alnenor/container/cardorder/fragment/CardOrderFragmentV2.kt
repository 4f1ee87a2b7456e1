/*
 * Shows two lists for one page type: the shown cards, which can be dragged, and the hidden ones. A
 * tap moves a card to the other adapter through moveCard, and a drag reaches save through a data
 * observer on the shown adapter. save writes both order strings to the activity-scoped view model
 * for this type and posts them on the card-order change event. The type argument decides which
 * pair of LiveData fills the adapters.
 */
package com.alnenor.container.cardorder.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.FragmentCardOrderV2Binding
import com.alnenor.bean.OrderCard
import com.alnenor.container.cardorder.adapter.CardOrderAdapterV2
import com.alnenor.container.cardorder.viewmodel.CardOrderViewModelV2
import com.alnenor.framework.fragment.ViewBindingFragment
import com.alnenor.util.LiveEventBus

/**
 * One page of the card order screen: the shown cards (drag to sort, tap to hide) over the hidden
 * ones (tap to show). Every change is saved at once for the page's type (0 home, 1 map).
 */
class CardOrderFragmentV2 : ViewBindingFragment<FragmentCardOrderV2Binding>() {

    /**
     * A missing bundle gives home, and Bundle.getInt gives 0 for a missing key, which is also
     * TYPE_HOME.
     */
    private val type: Int get() = arguments?.getInt(KEY_TYPE) ?: TYPE_HOME
    private val viewModel by lazy { ViewModelProvider(requireActivity())[CardOrderViewModelV2::class.java] }

    private val displayAdapter = CardOrderAdapterV2 { card, _ -> moveCard(card, toHidden = true) }
    private val hiddenAdapter = CardOrderAdapterV2 { card, _ -> moveCard(card, toHidden = false) }

    override fun inflateViewBinding() = FragmentCardOrderV2Binding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDisplayedCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDisplayedCards.adapter = displayAdapter
        displayAdapter.touchHelper.attachToRecyclerView(binding.rvDisplayedCards)
        binding.rvHiddenCards.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHiddenCards.adapter = hiddenAdapter
        val displayed: MutableLiveData<List<OrderCard>>
        val hidden: MutableLiveData<List<OrderCard>>
        if (type == TYPE_HOME) {
            displayed = viewModel.displayCardHome; hidden = viewModel.hiddenCardHome
        } else {
            displayed = viewModel.displayCardMap; hidden = viewModel.hiddenCardMap
        }
        // Copied into a mutable list because moveCard edits the adapters' lists in place.
        displayed.observe(viewLifecycleOwner) { displayAdapter.cards = it.toMutableList() }
        hidden.observe(viewLifecycleOwner) {
            hiddenAdapter.cards = it.toMutableList()
            updateEmpty()
        }
        // This observer saves only on moves, which means drags; taps save inside moveCard.
        displayAdapter.registerAdapterDataObserver(saveOnChange)
    }

    private val saveOnChange = object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = save()
    }

    /** The adapter calls this before it takes the card out of its own list. */
    private fun moveCard(card: OrderCard, toHidden: Boolean) {
        (if (toHidden) displayAdapter else hiddenAdapter).cards.remove(card)
        val target = if (toHidden) hiddenAdapter else displayAdapter
        // Hiding puts the card first in the hidden list, and showing puts it last in the shown
        // list; for example, a card hidden while three are already hidden goes to index 0, ahead
        // of them.
        target.cards.add(if (toHidden) 0 else target.cards.size, card)
        target.notifyDataSetChanged()
        updateEmpty()
        save()
    }

    private fun updateEmpty() {
        // The empty hint depends only on the hidden list.
        binding.tvEmpty.root.visibility = if (hiddenAdapter.cards.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun save() {
        val display = displayAdapter.getOrderString()
        val hidden = hiddenAdapter.getOrderString()
        // Each change sends both full order strings, for the view model and for the event.
        viewModel.saveOrderString(display, hidden, type)
        LiveEventBus.get().with("EVENT_CARD_ORDER_CHANGE").setValue(Pair(display, hidden))
    }

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_MAP = 1
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = CardOrderFragmentV2().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }
}
