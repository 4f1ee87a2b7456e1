/*
 * Shows the stored typhoon cache as pretty-printed JSON in a scrollable, selectable TextView, with
 * a button that clears the cache. Reading and clearing run through BackgroundTaskExecutor.execute,
 * and each task hands its text update back through BackgroundTaskExecutor.post. When nothing is
 * cached, either path ends with "No Cache" shown.
 */
package com.alnenor.activity

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.alnenor.extension.Density
import com.alnenor.repo.TyphoonCache
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.GsonUtils
import tracking.ClickTracker

class TyphoonCacheContentActivity : BaseActivity() {
    lateinit var textView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p10 = Density.dpToPx(10).toInt()
        val btn = Button(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).apply {
                    setMargins(p10, p10, p10, p10)
                }
            text = "清空所有缓存"
            setOnClickListener { v ->
                ClickTracker.trackClick(v)
                clearAllCache()
            }
        }
        val scrollView = ScrollView(this).apply {
            // A height of 0 with weight 1 lets the scroll area take all the vertical space left
            // below the button.
            layoutParams =
                LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)
        }
        textView = TextView(this).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(p10, p10, p10, p10)
            text = "No Cache"
            setTextIsSelectable(true)
        }
        scrollView.addView(textView)
        val rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            background = resources.getDrawable(R.color.white)
        }
        rootLayout.addView(btn)
        rootLayout.addView(scrollView)
        setContentView(rootLayout)

        // "No Cache" stays visible until the background read posts its result.
        loadCacheData()
    }

    private fun clearAllCache() {
        // The clear finishes before the update is posted, so the text reset and the toast appear
        // only after TyphoonCache.clearCache returns.
        BackgroundTaskExecutor.execute {
            TyphoonCache.clearCache(this@TyphoonCacheContentActivity)
            BackgroundTaskExecutor.post {
                textView.text = "No Cache"
                Toast.makeText(this@TyphoonCacheContentActivity, "台风缓存已清空", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun loadCacheData() {
        BackgroundTaskExecutor.execute {
            val content = TyphoonCache.readCache(this@TyphoonCacheContentActivity)
            // A null read means there is no cache. Pretty-printing runs inside the background
            // task, so only the finished string is posted for display.
            if (content != null) {
                val prettyFormat = GsonUtils.prettyPrint(content)
                BackgroundTaskExecutor.post {
                    textView.text = prettyFormat
                }
            } else {
                BackgroundTaskExecutor.post {
                    textView.text = "No Cache"
                }
            }
        }
    }
}
