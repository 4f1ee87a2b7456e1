/*
 * Describes one user service entry (light and dark image ids or urls, text, a type compared
 * against the TYPE_ constants, and a label) and makes it Parcelable. writeToParcel and
 * Creator.createFromParcel walk the nine constructor fields in the same order, so adding or
 * reordering a field means editing both. The label property and serviceType() use the same storage
 * as labelContent and type.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserServiceInfo(
    //图片
    var imageId: Int? = -1,

    //深色
    var imageIdDark: Int? = -1,

    //文字
    var text: String? = "",

    //类型
    var type: Int = -1,

    //标签内容
    var labelContent: String = "",

    //图片的链接
    var imageUrl: String? = "",
    //深色
    var imageUrlDark: String? = "",
    var cUri: String? = "",
    var trackName: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserServiceInfo> = Creator()

        //兑换
        const val TYPE_EXCHANGE = 0

        //帮助与反馈
        const val TYPE_HELP_FEEDBACK = 1

        //帮助中心
        const val TYPE_SUPPORT_CENTER = 2

        //关于我们
        const val TYPE_ABOUT_US = 3

        //支付
        const val TYPE_USER_PAY = 4

        //气象服务
        const val TYPE_METEOROLOGICAL_SERVICE = 5

        //剂量包
        const val TYPE_DOSING_PACKET = 6

        //套餐
        const val TYPE_PACKAGE = 7

        //点亮地图
        const val TYPE_LIGHTEN_MAP = 8

        //抵用券
        const val TYPE_COUPON = 9

        /**
         * This value 10 comes after the constants above; the constructor default of -1 for type
         * matches none of them.
         */
        const val TYPE_A15 = 10
    }

    class Creator : Parcelable.Creator<UserServiceInfo> {
        /**
         * Each nullable id costs one or two readInt calls, a flag and then the value. labelContent
         * and trackName are always written from non-null properties, so the !! reads expect a
         * string in those slots.
         */
        override fun createFromParcel(parcel: Parcel): UserServiceInfo =
            UserServiceInfo(
                // a leading 0 marks a null value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<UserServiceInfo?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            imageId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            imageIdDark?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(text)
            writeInt(type)
            writeString(labelContent)
            writeString(imageUrl)
            writeString(imageUrlDark)
            writeString(cUri)
            writeString(trackName)
        }
    }

    override fun describeContents(): Int = 0

    // Other names for the fields above.
    var label: String
        get() = labelContent
        set(value) { labelContent = value }
    /**
     * Like label, this sits outside the constructor. It adds no state to equals, hashCode, copy or
     * the parcel and only forwards to type.
     */
    fun serviceType(): Int = type
}
