/*
 * Binds each question-and-answer item to its row, putting the question and the answer into their
 * two text views.
 */
package com.alnenor.container.vipcenter

import com.alnenor.entity.QasItem
import com.alnenor.huawei.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The membership questions and answers of the VIP centre. */
class VipQuestionAdapter : BaseQuickAdapter<QasItem, BaseViewHolder>(R.layout.item_vip_question_layout) {
    override fun convert(holder: BaseViewHolder, item: QasItem) {
        holder.setText(R.id.tv_question, item.question)
        holder.setText(R.id.tv_answer, item.answer)
    }
}
