package presenter

import android.widget.FrameLayout
import app.recycler.ViewBinder
import app.text.model.CodeTextItem
import com.alnenor.activity.databinding.ListItemExpireDesBinding
import tracking.ClickTracker

/** One SVIP benefit row of the expiry dialog: its icon (code is the drawable) and text; a tap calls clickListener. */
class ExpireDesPresenter(view: FrameLayout, private val clickListener: () -> Unit) :
    ViewBinder<FrameLayout, CodeTextItem>(view) {
    override fun bind(model: CodeTextItem) {
        val binding = ListItemExpireDesBinding.bind(view)
        binding.imageView.setImageResource(model.code)
        binding.tvExpireDes.text = model.text
        binding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            clickListener()
        }
    }
}
