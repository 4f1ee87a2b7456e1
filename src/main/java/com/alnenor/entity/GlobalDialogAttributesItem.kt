/*
 * Carries the attributes block of a global dialog configuration and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must match field for
 * field. Each nullable object or flag is preceded by an int marker, 0 for null and 1 for present,
 * and the four strings follow in fixed order. @Keep stops code shrinking from stripping or
 * renaming the class.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 全局弹框配置的attributes参数item
 */
@Keep
data class GlobalDialogAttributesItem(
    var image: com.alnenor.entity.ImageItem? = null,
    var icon: com.alnenor.entity.IconItem? = null,
    var sku: com.alnenor.entity.SkuItem? = null,
    //是否支持分享
    var shareable: Boolean? = false,
    //弹框内容描述
    var content: String?,
    //弹框标题
    var title: String?,
    //弹框按钮跳转地址
    var redirect: String?,
    //nps问卷的id
    var nps_qid: String?
) : Parcelable {


    /**
     * Image, icon and sku are written by their own writeToParcel after the marker, so their
     * layouts must match what their CREATORs read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image?.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon?.writeToParcel(parcel, flags)
        }
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku?.writeToParcel(parcel, flags)
        }
        // Shareable takes two ints, the marker and then 1 or 0, so false writes 1, 0 and reads
        // back as false, not null.
        if (shareable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shareable!!) 1 else 0)
        }
        parcel.writeString(content)
        parcel.writeString(title)
        parcel.writeString(redirect)
        parcel.writeString(nps_qid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalDialogAttributesItem> {
        override fun createFromParcel(parcel: Parcel): GlobalDialogAttributesItem {
            // Arguments are evaluated left to right, so these reads follow the write order;
            // reordering either side misaligns every later field.
            return GlobalDialogAttributesItem(
                if (parcel.readInt() == 0) null else ImageItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else IconItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SkuItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GlobalDialogAttributesItem?> {
            return arrayOfNulls(size)
        }
    }
}
