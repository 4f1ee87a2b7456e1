/*
 * Shows a full-screen popup where the user either taps one preset label in a three-column grid or
 * types a custom one, and passes the result to labelSelectListener on confirm. Two fields carry
 * the choice: label is what the listener receives, and data is the value sent to AddressTracker,
 * which is a preset's tagName or the typed text. Preset taps go through selectLabel, which moves
 * the highlight and empties the text field; typing goes through the TextWatcher, which drops the
 * highlight. The popup opens inside the constructor, so the listener only needs to be set before
 * the user confirms.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.tracking.AddressTracker
import app.label.LabelModel
import app.skin.SkinManager
import com.alnenor.activity.databinding.AddressLabelWindowBtestBinding
import com.alnenor.container.address.adapter.LabelAdapter
import com.alnenor.huawei.R
import com.alnenor.util.SystemUtil
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker
import kotlin.jvm.JvmOverloads

/**
 * A null or empty label makes setupRecyclerView preselect the first preset; a value that matches
 * no preset is written into the text field instead.
 */
class AddressLabelWindow(
    private val page: String,
    private val activity: Activity,
    view: View?,
    private var label: String?,
) {

    interface LabelSelectListener {
        fun onLabelSelected(label: String?)
    }

    private val binding = AddressLabelWindowBtestBinding.inflate(LayoutInflater.from(activity))
    private val labelModels: ArrayList<LabelModel> = ArrayList(LabelModel.getDefaultLabels(activity))
    private var data = ""
    private var labelTextWatcher: TextWatcher? = null
    private val adapter = LabelAdapter(activity) { item: LabelModel -> selectLabel(item) }
    private val popupView: View = binding.root
    private val popupWindow: PopupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
    )

    init {
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popup_anim
        popupWindow.isClippingEnabled = false

        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)

        // Listeners are bound before selectLabelByName, so an unmatched initial label written into
        // the field passes through the watcher and sets label and data.
        bindListeners()

        if (!TextUtils.isEmpty(label)) {
            binding.addressLabelConfirm.setTextColor(
                SkinManager.getInstance().getSkinColor(activity, R.color.text_determine),
            )
            selectLabelByName(label ?: "")
        }

        setupRecyclerView(recyclerView)
    }

    private fun bindListeners() {

        binding.addressLabelCancel.setOnClickListener { onCancelClick(it) }
        binding.addressLabelConfirm.setOnClickListener { onConfirmClick(it) }

        labelTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // A field holding only spaces counts as empty, which empties label so that confirm
                // shows a toast instead of closing.
                val isEmpty = TextUtils.isEmpty(s.toString().trim { it <= ' ' })
                if (isEmpty) {
                    label = ""
                    binding.addressLabelConfirm.setTextColor(
                        ContextCompat.getColor(activity, R.color.text_not_enabled),
                    )
                } else {
                    // Typing a custom label drops any selected preset label
                    clearSelection(false)
                    label = s.toString()
                    data = label ?: ""
                    binding.addressLabelConfirm.setTextColor(
                        SkinManager.getInstance().getSkinColor(activity, R.color.text_determine),
                    )
                }
            }
        }
        binding.otherLableEdittext.addTextChangedListener(labelTextWatcher)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
        adapter.setData(labelModels)
        // Preselect the first label when none was passed in
        if (label.isNullOrEmpty()) {
            labelModels.firstOrNull()?.let { selectLabel(it) }
        }
    }

    private fun onCancelClick(view: View) {
        ClickTracker.trackViewClick(view)
        SystemUtil.hideKeyboardForView(activity, binding.otherLableEdittext)
        popupWindow.dismiss()
    }

    private fun onConfirmClick(view: View) {
        ClickTracker.trackViewClick(view)
        // Both null and an empty label are rejected here, which covers a deselected preset and a
        // blank text field.
        if (TextUtils.isEmpty(label)) {
            ToastUtils.showToast(activity, R.string.selection_label)
            return
        }
        SystemUtil.hideKeyboardForView(activity, binding.otherLableEdittext)
        AddressTracker.logTagAdd(data, page)
        // The preset value "NoTag" reaches the listener as an empty string, but the tracker above
        // still receives data unchanged.
        val finalLabel = if (label == "NoTag") "" else label
        labelSelectListener?.onLabelSelected(finalLabel)
        popupWindow.dismiss()
    }

    @JvmOverloads
    fun clearSelection(clearText: Boolean = true) {
        labelModels.filter { it.selected }.forEach { it.selected = false }
        // Every row is redrawn, because this method does not track which row was highlighted.
        adapter.notifyItemRangeChanged(0, adapter.data.size)
        if (clearText) {
            binding.otherLableEdittext.setText("")
        }
    }

    private fun selectLabelByName(labelName: String) {
        val model = labelModels.find { it.label == labelName }
        if (model != null) {
            model.selected = true
            // Only data is set here; label already holds this name from the constructor argument.
            data = model.tagName
            adapter.notifyItemChanged(labelModels.indexOf(model))
        } else {
            binding.otherLableEdittext.setText(labelName)
        }
    }

    fun dismissPopup(): Boolean {
        return if (popupWindow.isShowing) {
            popupWindow.dismiss()
            true
        } else {
            false
        }
    }

    private fun selectLabel(model: LabelModel) {
        // For example, tapping the item at index 2 while index 0 is highlighted gives
        // previousIndex 0 and newIndex 2, so both rows are redrawn. Tapping the item that is
        // already chosen takes the else branch and deselects it.
        if (label != model.label) {
            val selected = labelModels.find { it.selected }
            selected?.selected = false
            val previousIndex = selected?.let { labelModels.indexOf(it) } ?: -1

            model.selected = true
            val newIndex = labelModels.indexOf(model)

            adapter.notifyItemChanged(newIndex)
            adapter.notifyItemChanged(previousIndex)

            label = model.label
            data = model.tagName
            binding.otherLableEdittext.clearFocus()
            // The watcher is detached while the field is emptied, so afterTextChanged cannot reset
            // label to "" and grey out confirm straight after a preset was chosen.
            binding.otherLableEdittext.removeTextChangedListener(labelTextWatcher)
            binding.otherLableEdittext.setText("")
            binding.otherLableEdittext.addTextChangedListener(labelTextWatcher)
            binding.addressLabelConfirm.setTextColor(
                SkinManager.getInstance().getSkinColor(activity, R.color.text_determine),
            )
        } else {
            // Tapping the selected label again deselects it
            model.selected = false
            adapter.notifyItemChanged(labelModels.indexOf(model))
            data = ""
            label = ""
            binding.addressLabelConfirm.setTextColor(
                SkinManager.getInstance().getSkinColor(activity, R.color.text_not_enabled),
            )
        }
    }

    var labelSelectListener: LabelSelectListener? = null
}
