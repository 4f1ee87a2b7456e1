/*
 * Builds a rounded card from an inflated layout whose relocate button forwards clicks to a
 * replaceable callback, and lets callers hide the address row with its divider or fetch the
 * address text view to fill it.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alnenor.common.extensions.setGone
import com.alnenor.container.cards.BaseCard
import com.alnenor.extension.dpToPxInt
import com.alnenor.huawei.R
import tracking.ClickTracker

class ENPushDateCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCard(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_en_push_date_card, this)
        setRadius(dpToPxInt(8).toFloat())
        findViewById<View>(R.id.btnRelocate).setOnClickListener {
            ClickTracker.clickCheck(it)
            // The callback is looked up at click time, so assigning relocateAction after
            // construction still takes effect; by default nothing happens.
            relocateAction()
        }
    }

    /**
     * Hide location
     *
     */
    fun hideLocation() {
        findViewById<View>(R.id.llAddress).setGone()
        findViewById<View>(R.id.divider).setGone()
    }

    /**
     * Get address view
     *
     * @return
     */
    fun getAddressView(): TextView {
        return findViewById(R.id.tvAddress)
    }

    /**
     * Relocate action
     */
    var relocateAction: () -> Unit = {}

    /**
     * Get Card Launch Name
     */
    override fun getCardLaunchName(): String {
        return ""
    }
}
