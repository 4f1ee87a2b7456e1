/*
 * Binds a recommendation item to its card after the shared shadow and margin setup. The "limit"
 * item shows a fixed road-condition entry. Any other item shows its description as the title, with
 * the limit icon and the limit detail, or is hidden when it has no description.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.view.card.IndexRecommendationsCard
import weather.lifeindex.LifeIndexItem
import app.recycler.ViewBinder

/**
 *
 * 信息推荐
 */
class RecommendationsPresenter(
    view: IndexRecommendationsCard,
    val context: Context = view.context
) : ViewBinder<IndexRecommendationsCard, LifeIndexItem>(view) {

    override fun bind(model: LifeIndexItem) = with(view) {
        val padding = Density.dipToPx(12, this@RecommendationsPresenter.context).toInt()
        setNoShadow(true)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.setMargins(padding, padding / 2, padding, padding / 2)
            view.layoutParams = params
        }

        val detail = model.desc
        // Visibility is reset on every bind because a recycled card may still be GONE from an
        // earlier item that had no description.
        view.visibility = View.VISIBLE
        // The "limit" item always shows the road-condition icon and title. Its text falls back to
        // empty when desc or its description is missing.
        if (TextUtils.equals(model.id, "limit")) {
            view.setData(
                R.drawable.life_index_road_condition, "路况", detail?.description.orEmpty()
            )
        } else {
            val desc = detail?.description.orEmpty()
            // A null desc and an empty description both arrive here as an empty string.
            if (TextUtils.isEmpty(desc)) {
                view.visibility = View.GONE
            } else {
                view.setData(R.drawable.life_index_limit, desc, "", "", 0, model.desc?.limitDetail)
            }
        }
    }
}
