/*
 * Binds one label entry to a list row. It shows the label's name and uses the model's selected
 * flag to choose the text colour, the icon and the row background. Clicks are recorded by
 * ClickTracker and then the model goes to the callback given at construction.
 */
package app.address

import androidx.constraintlayout.widget.ConstraintLayout
import app.label.LabelModel
import app.recycler.ViewBinder
import app.skin.SkinManager
import com.alnenor.activity.databinding.ItemLabelLayoutBinding
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker

/**
 * Holds label item.
 */
class AddressLabelViewHolder(view: ConstraintLayout, val itemClickListener: (LabelModel) -> Unit) :
    ViewBinder<ConstraintLayout, LabelModel>(view) {

    override fun bind(model: LabelModel) {
        // A fresh binding is made from the existing row view on every bind call, so no binding is
        // kept between binds.
        val binding = ItemLabelLayoutBinding.bind(view)
        binding.addressLabelHomeTv.text = model.name
        binding.addressLabelHomeTv.setTextColor(
            if (model.selected) ResourceUtil.getColor(
                view.context,
                R.color.white_withe
            ) else ResourceUtil.getColor(view.context, R.color.text33)
        )
        binding.addressLabelHomeIm.setImageDrawable(if (model.selected) model.selectDrawable else model.unSelectDrawable)
        // Both backgrounds are fetched through SkinManager, so the active skin decides the
        // drawable actually shown.
        binding.addressLabelHome.background = if (model.selected) SkinManager.getInstance()
            .getSkinDrawable(view.context, R.drawable.address_label_bg2)
        else SkinManager.getInstance()
            .getSkinDrawable(view.context, R.drawable.address_label_bg1)
        // The listener is replaced on each bind, so a recycled row always reports the model it
        // currently shows.
        binding.addressLabelHome.setOnClickListener {
            ClickTracker.trackViewClick(it)
            itemClickListener.invoke(model)
        }
    }
}
