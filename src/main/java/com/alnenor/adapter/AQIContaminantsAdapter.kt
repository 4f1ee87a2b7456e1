/*
 * Binds a list of air pollutant readings to rows that each show a name, a value and a unit.
 * onBindViewHolder maps each item's type key to a display name and a unit, and styles the chemical
 * digits and the cubic-metre exponent with spans. It then applies the DIN Pro fonts and writes the
 * value as text. The contaminants list is read by index on every bind, and its size sets the row
 * count.
 */
package com.alnenor.adapter

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.bean.AQIContaminants
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import com.alnenor.util.PixelUtils

/**
 * The Activity is used both to inflate rows and to resolve fonts and sp-to-pixel sizes;
 * contaminants is indexed directly by adapter position.
 */
class AQIContaminantsAdapter(
    val context: Activity,
    var contaminants: List<AQIContaminants>,
) : RecyclerView.Adapter<AQIContaminantsAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item_name: TextView = view.findViewById(R.id.item_name)
        val item_value: TextView = view.findViewById(R.id.item_value)
        val item_unit: TextView = view.findViewById(R.id.item_unit)
    }

    /**
     * Raises the final character of text and draws it at half size, so "mg/m3" shows the 3 as an
     * exponent. Both spans cover only the last index, so text must be non-empty.
     */
    private fun addUnitToPollutant(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                SuperscriptSpan(),
                text.length - 1,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(0.5f),
                text.length - 1,
                text.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the six listed keys set a name and a unit; any other type leaves both views as they
        // were.
        when (contaminants[position].type) {
            "co" -> {
                holder.item_unit.text = addUnitToPollutant("mg/m3")
                holder.item_name.text = "CO"
            }

            "no2" -> {
                holder.item_unit.text = addUnitToPollutant("μg/m3")
                // Only the digit at index 2 gets an absolute 8sp size, converted to pixels for
                // this Activity; it stays on the baseline, unlike the unit's superscript.
                SpannableString("NO2").apply {
                    setSpan(
                        AbsoluteSizeSpan(PixelUtils.spToPx(context, 8f)),
                        2,
                        3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }.also { holder.item_name.text = it }
            }

            "o3" -> {
                holder.item_unit.text = addUnitToPollutant("μg/m3")
                // Index 1 is the 3 in O3, which is shrunk the same way.
                SpannableString("O3").apply {
                    setSpan(
                        AbsoluteSizeSpan(PixelUtils.spToPx(context, 8f)),
                        1,
                        2,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }.also { holder.item_name.text = it }
            }

            "pm10" -> {
                holder.item_unit.text = addUnitToPollutant("μg/m3")
                holder.item_name.text = "PM10"
            }

            "pm25" -> {
                holder.item_unit.text = addUnitToPollutant("μg/m3")
                holder.item_name.text = "PM2.5"
            }

            "so2" -> {
                holder.item_unit.text = addUnitToPollutant("μg/m3")
                SpannableString("SO2").apply {
                    setSpan(
                        AbsoluteSizeSpan(PixelUtils.spToPx(context, 8f)),
                        2,
                        3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }.also { holder.item_name.text = it }
            }
        }
        // Fonts are reapplied on every bind, whichever type matched, and the value is shown
        // through toString() with no rounding or unit conversion.
        holder.item_unit.typeface = FontUtil.getDINProBold(context)
        holder.item_value.typeface = FontUtil.getDINProMedium(context)
        holder.item_value.text = contaminants[position].value.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.contaminants_item, parent, false)
        )
    }

    override fun getItemCount(): Int = contaminants.size
}
