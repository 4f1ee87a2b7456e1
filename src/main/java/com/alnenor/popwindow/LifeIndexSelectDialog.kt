/*
 * Shows a bottom sheet that lists life indexes in a four-column grid and reports the one the user
 * taps. onCreate builds a comma-separated name string from PreferenceStore, merging a user-ordered
 * string with the server list when the user string is non-empty, and turns each name into a
 * LifeIndex styled by LifeIndexDataRepo. The inner binder highlights the item whose id matches
 * selectedIndex. On a tap it passes the item to setSelectedIndex, which stores it, invokes onClick
 * and dismisses. show expands the sheet fully once it is on screen.
 */
package com.alnenor.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.DialogSelectLifeIndexBinding
import com.alnenor.activity.databinding.ListitemSelectDialogLifeIndexBinding
import com.alnenor.bean.LifeIndex
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.repo.LifeIndexDataRepo
import com.alnenor.util.PreferenceStore
import com.alnenor.view.CTextView
import tracking.ClickTracker

class LifeIndexSelectDialog(
        context: Context,
        initLifeIndex: LifeIndex,
        val onClick: (LifeIndex) -> Unit
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    /**
     * Inner so it can read selectedIndex, call setSelectedIndex and dismiss, and reach the
     * dialog's context for the highlight color.
     */
    inner class LifeIndexAdapter2 : ItemViewBinder<LifeIndex, ItemViewHolder>() {
        override fun onBindViewHolder(holder: ItemViewHolder, item: LifeIndex) {
            holder.itemView.findViewById<CTextView>(R.id.textView).run {
                text = item.title
                setDrawable(item.imageid, 1)
                // Highlight is decided by id equality, not object identity; every non-matching
                // item has its background set to null, so a recycled view does not keep an earlier
                // highlight.
                background = when (item.id) {
                    selectedIndex.id ->
                        ColorDrawable(this@LifeIndexSelectDialog.context.getColor(R.color.life_index_item_bg))
                    else ->
                        null
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val holder = ItemViewHolder(
                    ListitemSelectDialogLifeIndexBinding.inflate(inflater, parent, false)
            )
            holder.binding.root.setOnClickListener {
                ClickTracker.trackClick(it)
                // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a position,
                // so the tap is ignored rather than indexing adapterItems with -1.
                if (holder.bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }
                // The position is read at click time instead of being captured when the holder is
                // created, because the same holder is rebound to different items.
                if ((adapterItems[holder.bindingAdapterPosition] as LifeIndex).id == selectedIndex.id) {
                    dismiss()
                }
                // Whether or not the tapped item was already selected, it is reported through
                // setSelectedIndex, which also dismisses the dialog.
                setSelectedIndex(adapterItems[holder.bindingAdapterPosition] as LifeIndex)
                adapter.notifyDataSetChanged()
            }

            holder.binding.exposureView.exposureListener = object : com.alnenor.framework.view.ExposureView.OnExposureListener { override fun onExposed() {
            } }
            return holder
        }
    }

    class ItemViewHolder(val binding: ListitemSelectDialogLifeIndexBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Starts as the index passed in and changes only through setSelectedIndex; the binder compares
     * each item's id against it.
     */
    private var selectedIndex: LifeIndex = initLifeIndex

    /**
     * Stores the choice before calling onClick, so a rebind triggered by the callback already sees
     * the new selection.
     */
    private fun setSelectedIndex(lifeIndex: LifeIndex) {
        selectedIndex = lifeIndex
        onClick.invoke(lifeIndex)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSelectLifeIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The sheet height is the screen height minus Density.dpToPx(44); for example, if that
        // returns 132 on a 2400 px tall screen, the root is 2268 px tall.
        binding.root.layoutParams.height = (context.resources.displayMetrics.heightPixels - Density.dpToPx(44).toInt())
        binding.btnCancel.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }

        // An empty stored value here makes the branch below use the server list alone.
        var indexNames =
                PreferenceStore.getInstance().getString(
                        "KEY_LIFE_INDEX_LIST_USER_MOVE",
                        ""
                ) as String
        // Falls back to LifeIndexDataRepo.indexNames when no server list is stored.
        val indexNamesByServer =
                PreferenceStore.getInstance().getString(
                        "LIFE_INDEX_LIST",
                        LifeIndexDataRepo.indexNames
                ) as String

        // A non-empty user string is combined with the server string by mergeIndexNames; otherwise
        // the server string is used as is.
        if (!TextUtils.isEmpty(indexNames)) {
            indexNames = LifeIndexDataRepo.mergeIndexNames(indexNames, indexNamesByServer)
        } else {
            indexNames = indexNamesByServer
        }

        // Each comma-separated name becomes one item whose id is that name, so "a,b" yields two
        // items with ids a and b before styling is applied.
        val lifeIndexList = indexNames.split(",").map { indexName ->
            LifeIndex().apply {
                id = indexName
                LifeIndexDataRepo.applyIndexStyle(this)
            }
        }

        binding.rvIndexes.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // Four columns, so eight indexes fill two rows.
            layoutManager = GridLayoutManager(this@LifeIndexSelectDialog.context, 4)
            adapter = MultiTypeAdapter().apply {
                register(LifeIndex::class.java, LifeIndexAdapter2())
                items = lifeIndexList
            }
        }


    }

    override fun show() {
        super.show()
        // Set after super.show() so the sheet opens fully expanded instead of stopping at its peek
        // height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
