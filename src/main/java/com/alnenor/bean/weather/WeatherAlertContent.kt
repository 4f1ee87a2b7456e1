/*
 * Models a weather alert that Gson reads from snake_case keys and that Android passes between
 * components as a Parcelable. Its display getters read from primaryAlertData, which is the entry
 * in the app's request language or else the first entry. displayColor turns severity and color
 * into an ARGB int. writeToParcel and Creator must handle fields in the same order, with an int
 * flag of 0 or 1 before the nullable list and position.
 */
package com.alnenor.bean.weather

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.AppInitializer
import com.alnenor.entity.position.Position
import com.alnenor.util.AppUtils
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class WeatherAlertContent(
    @SerializedName("alert_type")
    val alertType: Int,
    @SerializedName("area_code")
    val areaCode: String?,
    val color: AlertColor?,
    @SerializedName("data")
    val alertData: List<AlertData>?,
    val id: String?,
    @SerializedName("publish_time")
    val publishTime: Int,
    @SerializedName("region_code")
    val regionCode: String?,
    val source: Int,
    val status: Int,
    @SerializedName("location")
    var position: Position?
) :
    Parcelable {

    /**
     * These getters read AlertData fields under other names: title reads text, description reads
     * iconUrl and severity reads level. Below, detail reads officialIcon and level reads name.
     */
    val title get() = primaryAlertData?.text
    val description get() = primaryAlertData?.iconUrl
    val severity get() = primaryAlertData?.level

    val detail get() = primaryAlertData?.officialIcon
    val level get() = primaryAlertData?.name

    //The Alert Color Of ColorType
    val displayColor: Int
        get() {
            // The list is used only for a membership test. That test is case-sensitive, so in
            // region cn a severity of "Red" or null falls through to the grey.
            val severityOrder = listOf("white", "blue", "yellow", "orange", "red")
            // Only region cn gets fixed colors: light grey for white, and darker grey for unknown
            // or any level outside the list.
            if (severity?.lowercase() == "white" && regionCode?.lowercase() == "cn") {
                return Color.argb(0xff, 0xd3, 0xd6, 0xd2)
            }
            if (severity?.lowercase() == "unknown" && regionCode?.lowercase() == "cn") {
                return Color.argb(0xff, 0x80, 0x82, 0x86)
            }
            if (!severityOrder.contains(severity) && regionCode?.lowercase() == "cn") {
                return Color.argb(0xff, 0x80, 0x82, 0x86)
            }
            // Alpha is a fraction scaled to 0..255, so 0.5 gives 127. A missing color gives opaque
            // black.
            return Color.argb(
                ((color?.alpha?.value ?: 1f) * 0xff).toInt(),
                (color?.red ?: 0).toInt(),
                (color?.green ?: 0).toInt(),
                (color?.blue ?: 0).toInt()
            )
        }
    /**
     * Prefers the entry for requestLanguage and falls back to the first entry. Null when the list is
     * null or empty.
     */
    // The app's request language (zh_CN, zh_TW, en_US...), which the entries' language_code uses.
    private val requestLanguage: String
        get() = AppUtils.getLangRequestValue(AppInitializer.getContext())

    val primaryAlertData: AlertData?
        get() = alertData?.firstOrNull {
            it.languageCode == requestLanguage
        } ?: alertData?.firstOrNull()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here defines the wire layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alertType)
        parcel.writeString(areaCode)
        parcel.writeParcelable(color, flags)
        // A null list is written as 0. Otherwise the code writes 1, then the size, then each
        // element inline.
        if (alertData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(alertData.size)
            alertData.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(id)
        parcel.writeInt(publishTime)
        parcel.writeString(regionCode)
        parcel.writeInt(source)
        parcel.writeInt(status)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position!!.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<WeatherAlertContent> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. A mismatch would shift every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): WeatherAlertContent {
            val alertType = parcel.readInt()
            val areaCode = parcel.readString()
            val color = parcel.readParcelable<AlertColor>(WeatherAlertContent::class.java.classLoader)

            val alertData: ArrayList<AlertData>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<AlertData>(size).apply {
                        repeat(size) {
                            // Elements were written inline with their own writeToParcel, so they
                            // are read back one by one through AlertData's generated creator.
                            add(parcelableCreator<AlertData>().createFromParcel(parcel))
                        }
                    }
                }

            val id = parcel.readString()
            val publishTime = parcel.readInt()
            val regionCode = parcel.readString()
            val source = parcel.readInt()
            val status = parcel.readInt()

            val position: Position? =
                if (parcel.readInt() == 0) null else Position.CREATOR.createFromParcel(parcel)

            return WeatherAlertContent(
                alertType, areaCode, color, alertData, id, publishTime, regionCode, source, status, position
            )
        }

        override fun newArray(i: Int): Array<WeatherAlertContent?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherAlertContent> = Creator()
    }
}
