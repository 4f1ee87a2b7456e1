/*
 * Models one row in a typhoon list that is either active or historical. For an active row,
 * typhoon, label and activeCount supply the values. For a historical row, the history fields and
 * historyDetail supply them. The isHistory flag picks which set each getter reads, and missing
 * values become "" or 0. statusText and displayName turn these values into display text with
 * ResourceHelper strings. The point and state fields are stored here but are not read by any of
 * this class's getters.
 */
package app.typhoon

import base.ListItemModel
import app.resource.ResourceHelper
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.entity.typhoon.HisTyphoonDetailEntity
import com.alnenor.extension.nullToZero
import com.alnenor.huawei.R

class TyphoonListItem(
    var typhoon: Typhoon?,
    var activeCount: Int = 0,
    var label: String? = null,
    var point: TyphoonPoint? = null,
    var state: TyphoonState? = null,
    var strength: Int = 1,
    var isHistory: Boolean = false,
    var isSelected: Boolean = false,
    var historyName: String? = null,
    var historyCode: String? = null,
    var historyCount: Int = 0,
    var historyDetail: HisTyphoonDetailEntity? = null,
    var historyId: String? = null
) : ListItemModel() {
    fun getSourceCode(): String {
        return if (isHistory) {
            historyDetail?.enName ?: ""
        } else {
            typhoon?.enName ?: ""
        }
    }

    fun getId(): String {
        return if (isHistory) {
            // An explicit historyId comes before the detail's id.
            historyId ?: historyDetail?.id ?: ""
        } else {
            typhoon?.id ?: ""
        }
    }

    fun getName(): String {
        return if (isHistory) {
            historyName ?: historyDetail?.name ?: ""
        } else {
            typhoon?.name ?: ""
        }
    }


    val timeInSec: Long get() {
        return if (isHistory) {
            historyDetail?.startTime.nullToZero()
        } else {
            // Uses the time of the last history point, and gives 0 if the typhoon, its points or
            // that time is null.
            typhoon?.historyPoints?.lastOrNull()?.timeInSec.nullToZero()
        }
    }

    /**
     * An active row always shows the fixed active text. A historical row with code "X" and count 3
     * fills typhoon_in_his with "X" and "3". With a count of 0, the row uses typhoon_in_his_v2
     * with only the code.
     */
    val statusText: String get() {
        val count = getCount()
        val hasHis = count > 0

        return if (!isHistory) {
            ResourceHelper.getString(R.string.typhoon_in_active)
        } else {
            if (hasHis) {
                String.format(
                    ResourceHelper.getString(R.string.typhoon_in_his),
                    getCode(),
                    count.toString()
                )
            } else {
                String.format(ResourceHelper.getString(R.string.typhoon_in_his_v2), getCode())
            }
        }
    }

    fun getCount(): Int {
        return if (isHistory) historyCount else activeCount
    }

    fun getCode(): String {
        return if (isHistory) {
            historyCode ?: ""
        } else {
            label ?: ""
        }
    }

    // Falls back to the source code, then to a placeholder text, when the name is empty or "-"/"_"
    val displayName: String get() {
        var name = getName()
        val enName = getSourceCode()

        val isEnNameValid =
            enName != "-" && enName != "_" && enName.isNotEmpty()
        val nameEmpty = ResourceHelper.getString(R.string.typhoon_his_name_unknown)
        val nameHis = ResourceHelper.getString(R.string.typhoon_strong_level_1_text_content)

        // The count only decides which placeholder is used. For example, name "" with enName "-"
        // and count 2 gives the unknown-name text, while the same values with count 0 give the
        // level-1 text.
        if (getCount() > 0) {
            if (name == "-" || name == "_") {
                name = nameEmpty
            } else if (name.isEmpty() && isEnNameValid) {
                name = enName
            } else if (name.isEmpty()) {
                name = nameEmpty
            }
        } else {
            if (name == "-" || name == "_") {
                name = nameHis
            } else if (name.isEmpty() && isEnNameValid) {
                name = enName
            } else if (name.isEmpty()) {
                name = nameHis
            }
        }

        return name
    }

    val typhoonId: String? get() {
        // Unlike getId, this ignores isHistory and prefers the active typhoon's id whenever
        // typhoon is set.
        return typhoon?.id ?: historyId ?: historyDetail?.id
    }

    val historyDetailId: String?
        get() = historyDetail?.id
}
