/*
 * Clears WebView state in two steps. It empties the WebViewChromiumPrefs shared preferences, then
 * deletes every entry in the app data directory whose path contains "webview". It also sets a
 * per-process WebView data directory suffix on Android P and later.
 */
package com.alnenor.util

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alnenor.utils.FileUtils
import java.io.File
import java.util.Locale

object WebViewHelper {
    /**
     * 清除 WebView 数据，会将 WebView 存的 Cookies 删掉。
     * */
    @SuppressLint("CommitPrefEdits")
    fun clearWebViewData(context: Context) {

        //1.清除 WebViewChromiumPrefs 文件
        try {
            val sharedPreferences =
                context.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE)
            // apply() writes the cleared preferences asynchronously.
            sharedPreferences?.edit()?.clear()?.apply()

            //2.删除 webview 文件夹内容
            val files = context.filesDir
            files?.apply {
                // The parent of filesDir is the app's data directory, where WebView folders sit
                // beside files.
                parent?.apply {
                    val file = File(this)
                    if (file.exists() && file.isDirectory) {
                        file.listFiles()?.forEach {
                            val absolutePath = it.absolutePath
                            // The match is on the lowercased absolute path, so "WebView" and
                            // "webview" both match.
                            if (!TextUtils.isEmpty(absolutePath) && absolutePath.lowercase(Locale.ROOT)
                                    .contains("webview")
                            ) {
                                FileUtils.deleteRecursively(it)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the remaining deletions, but earlier ones stay done.
            e.printStackTrace()
        }

    }

    /**
     * 设置 WebView suffix
     * 如果是在其他进程中使用WebView，还需要设置一个不同的后缀
     * */
    fun configureWebViewSuffix(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val packageName = Application.getProcessName()
            // The main process name equals the package name, so only other processes get a suffix.
            // This must run before that process first uses WebView.
            if (context.packageName != packageName) WebView.setDataDirectorySuffix(packageName)
        }
    }
}
