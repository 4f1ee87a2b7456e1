/*
 * Holds a list of action strings plus dialog results, picks the popups to show for the current A/B
 * group, and moves itself through a Parcel. resolveItems reads the group from AbTestUtils once and
 * walks results in list order, so the output keeps that order. writeToParcel and CREATOR must read
 * and write the same sequence: actions, a result count, then each result written inline without a
 * class name.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.alnenor.utils.AbTestUtils
import kotlinx.parcelize.parcelableCreator

@Keep
data class GlobalDialogInfo(
    var actions: List<String> = emptyList(),
    val results: List<GlobalDialogResult> = emptyList()
) : Parcelable {

    /**
     * Collects the popups of "condition" results and, for the other results, the popups of the
     * "ab" variant matching the current group (or the "control" variant when there is no group).
     */
    fun resolveItems(): List<GlobalDialogItem> {
        val result = mutableListOf<GlobalDialogItem>()
        // Read once before the loop, so every "ab" result is matched against the same group value.
        val abtest = AbTestUtils.globalDialogManagerConfig
        results.forEach {
            if (it.configMode == "condition") {
                result.addAll(it.popups)
            } else {
                // A result whose configMode is neither "condition" nor "ab" gets a null abResult
                // here and adds no popups.
                val abResult = if (it.configMode == "ab") it else null
                var serverSideGroup = abResult?.variants?.filter {
                    // Example: with group "" and variants [A, control], A fails both checks and
                    // control matches, so control's popups are added; firstOrNull keeps only the
                    // first match.
                    if (abtest == "control" || abtest.isEmpty()) {
                        (it?.groupName == abtest || it?.groupName == "control")
                    } else {
                        // There is no fallback here: group "B" with only "A" and "control"
                        // variants yields null and adds nothing.
                        it?.groupName == abtest
                    }
                }?.firstOrNull()
                serverSideGroup?.popups?.let { result.addAll(it) }
            }
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.actions)
        // The count lets createFromParcel know how many inline results follow.
        dest.writeInt(this.results.size)
        this.results.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<GlobalDialogInfo> = object : Creator<GlobalDialogInfo> {
            override fun createFromParcel(source: Parcel): GlobalDialogInfo {
                val actions = source.createStringArrayList()
                val results: MutableList<GlobalDialogResult> = mutableListOf()
                val size: Int = source.readInt()
                for (i in 0 until size) {
                    // Each result is read with the kotlinx.parcelize creator for
                    // GlobalDialogResult, so it must consume exactly what
                    // GlobalDialogResult.writeToParcel wrote.
                    results.add(parcelableCreator<GlobalDialogResult>().createFromParcel(source))
                }
                val globalDialogInfo =
                    GlobalDialogInfo(actions, results)
                return globalDialogInfo
            }

            override fun newArray(size: Int): Array<GlobalDialogInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
