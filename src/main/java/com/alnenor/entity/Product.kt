/*
 * Product models one purchasable membership plan. Gson fills it from JSON, with @SerializedName
 * mapping the keys, and it travels between Android components as a Parcelable. Most text methods
 * sort the day count in duration or firstDuration into month (28–31), quarter (88–93), half-year
 * (180–184) and year (365–366) ranges, then load localized strings through ResourceHelper.
 * Durations outside those ranges fall back to a day-count template. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The block at the end exposes
 * the same values under more JVM names, which the JvmName annotations keep from clashing.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import base.ListItemModel
import androidx.annotation.Keep
import app.resource.ResourceHelper
import com.google.gson.annotations.SerializedName
import java.util.Comparator
import java.util.Locale

@Keep
data class Product(
  var id: Int = -1,
  var name: String?,
  @get:JvmName("typeValue") var type: Int = 0,
  @SerializedName("auto") var isAutoRenewal: Boolean = false,
  var banner_desc: String?,
  @SerializedName("hot") var isHot: Boolean = false,
  @set:JvmName("setSelectedValue") var selected: Boolean = false,
  @set:JvmName("setAgreeServiceAgreementValue") var isAgreeServiceAgreement: Boolean = false,
  var hot_desc: String?,
  var duration: Int = 0,
  var original_price: String? = null,
  @SerializedName("price") var priceDouble: Double = 0.0,
  @SerializedName("discount_price") var discountPrice: String? = null,
  @SerializedName("first_duration") var firstDuration: Int = 0,
  @SerializedName("first_price") var firstPriceDouble: Double = 0.0,
  var sub_type: String?,
  @SerializedName("pay_channels") var payChannels: List<String>? = ArrayList(2),
  var vip_type: String? = "",
  var weight: Int = 0,
  var coupon: CouponItem? = null,
  @SerializedName("page_id") var pageId: String? = null
) : ListItemModel(), Parcelable {
  /**
   * Rebuilds a Product by reading values in exactly the order writeToParcel writes them. Booleans
   * come back from ints, where any nonzero value is true. The coupon is read only when the flag
   * int before it is nonzero.
   */
  class Creator : Parcelable.Creator<Product> {
    override fun createFromParcel(parcel: Parcel): Product {
      return Product(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readInt(), parcel.readDouble(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readInt(), if (parcel.readInt() == 0) null else CouponItem.CREATOR.createFromParcel(parcel), parcel.readString())
    }

    override fun newArray(size: Int): Array<Product?> {
      return arrayOfNulls(size)
    }

  }

  /**
   * An auto-renewing plan whose duration falls in a known range gets the matching pay_type string;
   * for example, 90 days gives pay_type_2. A plan that is not auto-renewing, or one outside the
   * ranges such as 60 days, gets name, and a null name gives an empty string.
   */
  fun getAutoRenewTitle(): String {
    var title = ""
    if (isAutoRenewal) {
      when (duration) {
        in 28..31 -> {
          title = ResourceHelper.getString(R.string.pay_type_1)
        }
        in 88..93 -> {
          title = ResourceHelper.getString(R.string.pay_type_2)
        }
        in 180..184 -> {
          title = ResourceHelper.getString(R.string.pay_type_3)
        }
        in 365..366 -> {
          title = ResourceHelper.getString(R.string.pay_type_4)
        }
        else -> {
          title = name ?: ""
        }
      }
    } else {
      title = name ?: ""
    }
    return title
  }

  /**
   * Sorts in ascending order of weight, and a null product counts as weight 0, so it sorts with
   * zero-weight items instead of throwing.
   */
  class WeightComparator : Comparator<Product> {
    override fun compare(o1: Product?, o2: Product?): Int {
      val w1 = o1?.weight ?: 0
      val w2 = o2?.weight ?: 0
      return w1.compareTo(w2)
    }

  }

  /**
   * This write order is the wire format that Creator reads back, so adding or reordering a field
   * needs the same change in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(name)
    parcel.writeInt(type)
    parcel.writeInt(if (isAutoRenewal) 1 else 0)
    parcel.writeString(banner_desc)
    parcel.writeInt(if (isHot) 1 else 0)
    parcel.writeInt(if (selected) 1 else 0)
    parcel.writeInt(if (isAgreeServiceAgreement) 1 else 0)
    parcel.writeString(hot_desc)
    parcel.writeInt(duration)
    parcel.writeString(original_price)
    parcel.writeDouble(priceDouble)
    parcel.writeString(discountPrice)
    parcel.writeInt(firstDuration)
    parcel.writeDouble(firstPriceDouble)
    parcel.writeString(sub_type)
    parcel.writeStringList(payChannels)
    parcel.writeString(vip_type)
    parcel.writeInt(weight)
    // The property is copied to a local so the null check can smart-cast it; a mutable property
    // cannot be smart-cast directly.
    val coupon = this.coupon
    // A 0/1 presence flag comes before the coupon so the reader knows whether coupon data follows.
    if (coupon == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      coupon.writeToParcel(parcel, flags)
    }
    parcel.writeString(pageId)
  }

  /**
   * Months come from integer division by 30. For example, 20 gives "20" plus days, 45 gives 1 and
   * the singular month string, 90 gives "3" plus months, and 730 reaches the year branch as
   * 730/365 = 2. Any duration from 180 to 209 divides to 6 and shows half_year.
   */
  fun getDurationText(): String {
    return when {
      duration / 30 < 12 -> when {
        duration < 30 -> {//0-1 9天 19天
          duration.toString() + ResourceHelper.getString(R.string.days)
        }
        duration / 30 == 6 -> {//6个月
          ResourceHelper.getString(R.string.half_year)
        }
        duration / 30 == 1 -> {
          "${duration / 30}" + ResourceHelper.getString(R.string.month)
        }
        else -> {
          "${duration / 30}" + ResourceHelper.getString(R.string.months)
        }
      }
      else -> {
        "${duration / 365}" + ResourceHelper.getString(R.string.year)
      }
    }
  }

  /**
   * The month branch uses return, so it leaves the function directly, while the quarter and year
   * branches assign svipDes. There is no half-year range here, so 180 days uses the day template.
   */
  fun getSvipDurationDesc(): String {
    val svipDes = when (duration) {
      in 28..31 -> {
        return ResourceHelper.getString(R.string.product_svip_tag) + ResourceHelper.getString(R.string.sku_type2_des_month)
      }
      in 88..93 -> {
        ResourceHelper.getString(R.string.product_svip_tag) + ResourceHelper.getString(R.string.sku_type2_pay_quarter)
      }
      in 365..366 -> {
        ResourceHelper.getString(R.string.product_svip_tag) + ResourceHelper.getString(R.string.sku_type2_pay_year)
      }
      else -> {
        String.format(ResourceHelper.getString(R.string.sku_type2_pay_day), duration)
      }
    }
    return svipDes
  }

  /**
   * This uses the same ranges as the other text methods but reads firstDuration, the length of the
   * introductory period, not duration.
   */
  fun getFirstDurationDesc(): String {
    return when (firstDuration) {
      in 28..31 -> {
        ResourceHelper.getString(R.string.first_duration_month)
      }
      in 88..93 -> {
        ResourceHelper.getString(R.string.first_duration_quarter)
      }
      in 180..184 -> {
        ResourceHelper.getString(R.string.first_duration_half_year)
      }
      in 365..366 -> {
        ResourceHelper.getString(R.string.first_duration_year)
      }
      else -> {
        String.format(ResourceHelper.getString(R.string.first_days_des), firstDuration)
      }
    }
  }

  /**
   * A first price of exactly 0.0 selects the free-days template with firstDuration. Otherwise the
   * price is cut to an Int, so 9.9 is shown as 9. This method has no half-year range, so 180 days
   * goes to the day-count offer.
   */
  fun getFirstPriceDesc(): String {
    if (firstPriceDouble == 0.0) {
      return String.format(ResourceHelper.getString(R.string.first_free_days_des), firstDuration)
    }
    return when (firstDuration) {
      in 28..31 -> {
        String.format(ResourceHelper.getString(R.string.first_month_discount), getFirstPriceInt())
      }
      in 88..93 -> {
        String.format(ResourceHelper.getString(R.string.first_quarter_discount), getFirstPriceInt())
      }
      in 365..366 -> {
        String.format(ResourceHelper.getString(R.string.first_year_discount), getFirstPriceInt())
      }
      else -> {
        String.format(ResourceHelper.getString(R.string.days_limited_time_offer), firstDuration, getFirstPriceInt())
      }
    }
  }


  /**
   * Returns fixed literal labels instead of resource strings, and an empty string for any duration
   * outside the ranges.
   */
  fun getPeriodLabel(): String {
    return when (duration) {
      in 28..31 -> {
        "月卡"
      }
      in 88..93 -> {
        "季卡"
      }
      in 180..184 -> {
        "首半卡"
      }
      in 365..366 -> {
        "年卡"
      }
      else -> {
        ""
      }
    }
  }

  /**
   * Each range fills its template with the first price and the regular price, both cut to Int. The
   * fallback formats firstDuration and the first price with the same template that
   * getFirstPriceDesc uses.
   */
  fun getFirstPriceDescWithDuration(): String {
    return when (firstDuration) {
      in 28..31 -> {
        String.format(ResourceHelper.getString(R.string.first_month_discount_desc), getFirstPriceInt(), getPriceInt())
      }
      in 88..93 -> {
        String.format(ResourceHelper.getString(R.string.first_quarter_discount_desc), getFirstPriceInt(), getPriceInt())
      }
      in 180..184 -> {
        String.format(ResourceHelper.getString(R.string.first_half_year_discount_desc), getFirstPriceInt(), getPriceInt())
      }
      in 365..366 -> {
        String.format(ResourceHelper.getString(R.string.first_year_discount_desc), getFirstPriceInt(), getPriceInt())
      }
      else -> {
        String.format(ResourceHelper.getString(R.string.days_limited_time_offer), firstDuration, getFirstPriceInt())
      }
    }
  }

  /**
   * toInt() cuts toward zero, so 29.9 becomes 29.
   */
  fun getPriceInt(): Int {
    return priceDouble.toInt()
  }

  fun getFirstPriceInt(): Int {
    return firstPriceDouble.toInt()
  }

  /**
   * Inserts the SVIP duration text and the price as formatted by formatPrice into the
   * sku_type2_pay_des template.
   */
  fun getPayDescription(): String {
    return String.format(
      ResourceHelper.getString(R.string.sku_type2_pay_des),
      getSvipDurationDesc(),
      formatPrice(priceDouble)
    )
  }

  /**
   * Type 6 with auto-renewal maps to fixed codes. Every other case puts the range prefix before
   * vip_type upper-cased in the default locale; for example, 90 days with "svip" gives
   * "QuarterSVIP".
   */
  fun getSkuCode(): String {
    return if (type == 6 && isAutoRenewal) {
      when (duration) {
        in 365..366 -> {
          "first_year_special_svip"
        }
        in 28..31 -> {
          "first_month_special_svip"
        }
        else -> "OtherSVIP"
      }
    } else {
      // vip_type must be non-null on this path, or !! throws a NullPointerException.
      val uVip_type = vip_type!!.uppercase(Locale.getDefault())
      when (duration) {
        in 28..31 -> {
          "Mon$uVip_type"
        }
        in 88..93 -> {
          "Quarter$uVip_type"
        }
        in 180..184 -> {
          "HalfYear$uVip_type"
        }
        in 365..366 -> {
          "Year$uVip_type"
        }
        else -> {
          "Other$uVip_type"
        }
      }
    }
  }

  /**
   * Auto-renewing plans show their name.
   */
  fun getDisplayTitle(): String {
    if (isAutoRenewal) {
      return name ?: ""
    }
    val builder = StringBuilder()
    builder.append(
      when (duration) {
        // Durations of exactly 30, 90 and 365 return from the whole function inside the append
        // argument, so the builder is never used for them. These are exact matches, not ranges, so
        // 31 days takes the day-count path.
        30 -> {
          return ResourceHelper.getString(R.string.a_month_vip_prefix) + vip_type!!.uppercase(Locale.getDefault())
        }
        90 -> {
          return ResourceHelper.getString(R.string.quarterly_vip_prefix) + vip_type!!.uppercase(
            Locale.getDefault()
          )
        }
        // Only 180 and the unmatched durations reach the builder; for example, 180 gives
        // half_year, then caiyun_weather, a space and the upper-cased vip_type.
        180 -> {
          ResourceHelper.getString(R.string.half_year)
        }
        365 -> {
          return ResourceHelper.getString(R.string.yearly_vip_prefix) + vip_type!!.uppercase(
            Locale.getDefault()
          )
        }
        else -> {
          when (duration <= 365) {
            true -> {
              duration.toString() + ResourceHelper.getString(R.string.days)
            }
            else -> {
              duration.toString() + ResourceHelper.getString(R.string.days)
            }
          }
        }
      }

    )
    builder.append(ResourceHelper.getString(R.string.caiyun_weather))

    builder.append(" ").append(
      vip_type!!.uppercase(
        Locale.getDefault()
      )
    )
    return builder.toString()
  }

  /**
   * Returns 0 because the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every constructor field is compared, including the UI flags selected and
   * isAgreeServiceAgreement. The doubles are compared with compareTo, so NaN equals NaN and 0.0
   * differs from -0.0, which matches Double.hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Product) return false

    if (id != other.id) return false
    if (name != other.name) return false
    if (type != other.type) return false
    if (isAutoRenewal != other.isAutoRenewal) return false
    if (banner_desc != other.banner_desc) return false
    if (isHot != other.isHot) return false
    if (selected != other.selected) return false
    if (isAgreeServiceAgreement != other.isAgreeServiceAgreement) return false
    if (hot_desc != other.hot_desc) return false
    if (duration != other.duration) return false
    if (original_price != other.original_price) return false
    if (priceDouble.compareTo(other.priceDouble) != 0) return false
    if (discountPrice != other.discountPrice) return false
    if (firstDuration != other.firstDuration) return false
    if (firstPriceDouble.compareTo(other.firstPriceDouble) != 0) return false
    if (sub_type != other.sub_type) return false
    if (payChannels != other.payChannels) return false
    if (vip_type != other.vip_type) return false
    if (weight != other.weight) return false
    if (coupon != other.coupon) return false
    if (pageId != other.pageId) return false

    return true
  }

  /**
   * Combines the same fields as equals, in the same order, with multiplier 31, and a null field
   * adds 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + type.hashCode()
    result = 31 * result + isAutoRenewal.hashCode()
    result = 31 * result + (banner_desc?.hashCode() ?: 0)
    result = 31 * result + isHot.hashCode()
    result = 31 * result + selected.hashCode()
    result = 31 * result + isAgreeServiceAgreement.hashCode()
    result = 31 * result + (hot_desc?.hashCode() ?: 0)
    result = 31 * result + duration.hashCode()
    result = 31 * result + (original_price?.hashCode() ?: 0)
    result = 31 * result + priceDouble.hashCode()
    result = 31 * result + (discountPrice?.hashCode() ?: 0)
    result = 31 * result + firstDuration.hashCode()
    result = 31 * result + firstPriceDouble.hashCode()
    result = 31 * result + (sub_type?.hashCode() ?: 0)
    result = 31 * result + (payChannels?.hashCode() ?: 0)
    result = 31 * result + (vip_type?.hashCode() ?: 0)
    result = 31 * result + weight.hashCode()
    result = 31 * result + (coupon?.hashCode() ?: 0)
    result = 31 * result + (pageId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Product(id=$id, name=$name, type=$type, isAutoRenewal=$isAutoRenewal, banner_desc=$banner_desc, isHot=$isHot, selected=$selected, isAgreeServiceAgreement=$isAgreeServiceAgreement, hot_desc=$hot_desc, duration=$duration, original_price=$original_price, priceDouble=$priceDouble, discountPrice=$discountPrice, firstDuration=$firstDuration, firstPriceDouble=$firstPriceDouble, sub_type=$sub_type, payChannels=$payChannels, vip_type=$vip_type, weight=$weight, coupon=$coupon, pageId=$pageId)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Product> = Creator()
  }


  // Other names and forms for the fields and values above.
  fun getType(): Int = type
  /**
   * Kotlin gives a property named isSelected the setter name setSelected, which would clash with
   * the explicit function below, hence setIsSelected.
   */
  var isSelected: Boolean
    get() = selected
    @JvmName("setIsSelected") set(value) { selected = value }
  fun setSelected(value: Boolean) { selected = value }
  var agreeServiceAgreement: Boolean
    @JvmName("agreeServiceAgreementValue") get() = isAgreeServiceAgreement
    /**
     * The setter is renamed so it does not clash with the explicit
     * setAgreeServiceAgreement(Boolean) that follows.
     */
    @JvmName("setAgreeServiceAgreementFlag") set(value) { isAgreeServiceAgreement = value }
  fun setAgreeServiceAgreement(value: Boolean) { isAgreeServiceAgreement = value }
  /**
   * Offers getIsAutoRenewal alongside the isAutoRenewal getter that Kotlin generates for the
   * constructor property.
   */
  fun getIsAutoRenewal(): Boolean = isAutoRenewal
  /**
   * The getter is renamed because getBannerDesc() is declared explicitly on the next line.
   */
  val bannerDesc: String? @JvmName("bannerDescValue") get() = banner_desc
  fun getBannerDesc(): String? = banner_desc
  fun getHotDesc(): String? = hot_desc
  /**
   * From here on, each computed property's default getter name would equal an existing getX()
   * function, so each is given a distinct JvmName.
   */
  val priceInt: Int @JvmName("priceIntValue") get() = getPriceInt()
  val firstPriceInt: Int @JvmName("firstPriceIntValue") get() = getFirstPriceInt()
  val skuCode: String @JvmName("skuCodeValue") get() = getSkuCode()
  val firstPriceDesc: String @JvmName("firstPriceDescValue") get() = getFirstPriceDesc()
  val firstPriceDescWithDuration: String @JvmName("firstPriceDescWithDurationValue") get() = getFirstPriceDescWithDuration()
  val firstDurationDesc: String @JvmName("firstDurationDescValue") get() = getFirstDurationDesc()
  val periodLabel: String @JvmName("periodLabelValue") get() = getPeriodLabel()
  val displayTitle: String @JvmName("displayTitleValue") get() = getDisplayTitle()
}
