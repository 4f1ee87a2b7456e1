/*
 * When a label is picked, reads the history row at the stored position and asks the activity to
 * add it as a favorite. The callback it passes along finishes the list update using the same
 * label, position and edit flag.
 */
package com.alnenor.activity

import com.alnenor.popwindow.AddressLabelWindow

class AddressLabelClickListener(
    private val activity: AddressActivity,
    private val position: Int,
    private val isEdit: Boolean
) : AddressLabelWindow.LabelSelectListener {
    override fun onLabelSelected(label: String?) {
        val selectedLocation = activity.historyResult[position]
        activity.addFavoritePlaces(
            selectedLocation,
            isEdit,
            label,
            AddressLabelSelectCallback(
                activity,
                selectedLocation,
                label,
                position,
                isEdit
            )
        )
    }

}
