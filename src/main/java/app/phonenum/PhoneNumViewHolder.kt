/*
 * Binds a phone-number row: shows the country name and the number with a leading plus, e.g. 44 as
 * +44, and on tap records the click before passing the row's item to listener.
 */
package app.phonenum

import androidx.constraintlayout.widget.ConstraintLayout
import app.recycler.ViewBinder
import com.alnenor.activity.databinding.ItemPhoneNumBinding
import com.alnenor.entity.PhoneNumModel
import tracking.ClickTracker

class PhoneNumViewHolder(view: ConstraintLayout, var listener: (PhoneNumModel) -> Unit) :
    ViewBinder<ConstraintLayout, PhoneNumModel>(view) {

    override fun bind(item: PhoneNumModel) {
        val binding = ItemPhoneNumBinding.bind(view)
        binding.root.setOnClickListener { clickedView ->
            ClickTracker.trackViewOnClick(clickedView)
            listener.invoke(item)
        }
        binding.tvCountryName.text = item.countryName
        binding.tvPhoneNum.text = "+${item.phoneNum}"
    }

}
