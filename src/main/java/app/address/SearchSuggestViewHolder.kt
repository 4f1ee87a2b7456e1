/*
 * Shows one search suggestion's name in a list row. Each bind logs the suggestion as shown, and a
 * tap is tracked before the entity and its adapter position go to the supplied callback.
 */
package app.address

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.address.tracking.AddressTracker
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.SearchSuggestItemBinding
import com.alnenor.bean.home.SearchSuggestionsEntity
import tracking.ClickTracker

/**
 * Holds search suggestion item.
 */
internal class SearchSuggestViewHolder(
    view: ConstraintLayout,
    val itemClickListener: (SearchSuggestionsEntity, Int) -> Unit,
    val context: Context = view.context
) : ViewBinder<ConstraintLayout, SearchSuggestionsEntity>(view) {

    override fun bind(model: SearchSuggestionsEntity) {
        val binding = SearchSuggestItemBinding.bind(view)
        binding.root.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // The adapter position is read when the tap happens, not captured at bind time.
            itemClickListener.invoke(model, adapterPosition)
        }
        binding.tvContent.text = model.name
        // The position is logged 1-based, so the first row (adapterPosition 0) is logged as 1. The
        // log fires on every bind, so a row that is bound again is logged again.
        AddressTracker.logRecommendShow(model.name, adapterPosition + 1)
    }
}
