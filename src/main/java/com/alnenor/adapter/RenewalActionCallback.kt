package com.alnenor.adapter

import com.alnenor.entity.RenewalNotiInfo

/** Taps on the renewal carousel: the adapter hands over the tapped reminder, an auto-renewal goes to clickBtn. */
interface RenewalActionCallback : (Any) -> Unit {
    fun clickBtn(data: RenewalNotiInfo?)
    fun showNoti(data: RenewalNotiInfo?)

    override fun invoke(data: Any) = clickBtn(data as? RenewalNotiInfo)
}
