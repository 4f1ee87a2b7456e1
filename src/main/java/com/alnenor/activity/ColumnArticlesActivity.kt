/*
 * Shows one column's header and its paged articles. The "column_id" extra goes to
 * ColumnArticleViewModel, whose LiveData drive the refresh spinner, the toolbar title and cover,
 * and the list. refresh() loads the first page when the screen opens and on pull. The scroll
 * listener asks for the next page when the list stops on its last row and the previous page was
 * full. Page 1 replaces the rows and later pages append.
 */
package com.alnenor.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.ActivityColumnArticlesBinding
import com.alnenor.adapter.LifeTabArticleBinder
import com.alnenor.viewmodel.ColumnArticleViewModel
import com.alnenor.viewmodel.LifeViewModel
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter

/** The articles of one life-tab column (extra "column_id"), paged as the list scrolls. */
class ColumnArticlesActivity : BaseActivity() {

    private lateinit var binding: ActivityColumnArticlesBinding
    private val viewModel by lazy { ViewModelProvider(this)[ColumnArticleViewModel::class.java] }
    private val items = ArrayList<Any>()
    private val adapter = MultiTypeAdapter()
    /**
     * Whether another page may exist. It stays false until a page arrives, so no paging starts
     * before the first load.
     */
    private var hasMore = false

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityColumnArticlesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        viewModel.columnId = intent.getStringExtra(LifeViewModel.COLUMN_ID) ?: ""

        adapter.register(LifeTabArticleBinder())
        adapter.items = items
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Checked only when scrolling stops, not on every scroll step, so resting on the
                // last row asks for the next page once.
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastVisibleItemPosition() == items.size - 1) {
                    viewModel.fetchData()
                }
            }
        })
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // A null value counts as not refreshing.
        viewModel.isRefreshing.observe(this) { binding.swipeRefresh.isRefreshing = it == true }
        viewModel.columnInfo.observe(this) { info ->
            if (info != null) {
                binding.toolbarLayout.title = info.name
                Glide.with(this).load(info.avatar).into(binding.ivCover)
            }
        }
        // Each emission pairs a page number with its list. A null list on page 1 still clears the
        // rows.
        viewModel.articleData.observe(this) { (page, list) ->
            if (page == 1) items.clear()
            list?.let { items.addAll(it) }
            // A page of at least 10 items means more may follow. For example, a page of 7 stops
            // paging until the next refresh.
            hasMore = (list?.size ?: 0) >= 10
            adapter.notifyDataSetChanged()
        }
        viewModel.refresh()
    }
}
