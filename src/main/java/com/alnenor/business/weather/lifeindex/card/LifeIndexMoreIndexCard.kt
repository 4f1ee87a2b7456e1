/*
 * A card that shows a list of life indexes. setLifeIndexData copies the incoming list into a new
 * ArrayList and hands it to the root view's setDataFromLifeIndex for display.
 */
package com.alnenor.business.weather.lifeindex.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.activity.databinding.LifeIndexOtherCardBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.container.cards.BaseCard
import com.alnenor.view.card.CardPackage
import kotlinx.coroutines.Job

class LifeIndexMoreIndexCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCard(context, attrs), CardPackage.HideByOrderCard {

    private var binding: LifeIndexOtherCardBinding? = null
    private var job: Job? = null

    lateinit var data: List<LifeIndex>

    init {
        binding = LifeIndexOtherCardBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    fun setLifeIndexData(lifeIndexList: List<LifeIndex>?) {
        // A null input yields an empty list. Building a new list means later changes to the
        // caller's list do not alter this copy.
        val data = ArrayList<LifeIndex>()
        lifeIndexList?.let { data.addAll(it) }
        binding?.root?.setDataFromLifeIndex(data)
    }

    override fun getCardLabel(): String {
        return "card_dressing"
    }

    override fun getCardLaunchName(): String {
        return ""
    }

    override val uid: String
        get() = "C03"

    private fun initView() {}

    override var isHideByOrder: Boolean = false
}
