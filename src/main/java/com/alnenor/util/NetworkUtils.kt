/*
 * Answers connectivity questions from the capabilities of the currently active network. A null
 * context, a missing ConnectivityManager or no active network all read as false.
 */
package com.alnenor.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Connectivity checks on the active network. */
object NetworkUtils {
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork)
    }

    @JvmStatic fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Same check as isNetworkAvailable: only the internet capability is asked for, not whether the
     * network is validated.
     */
    @JvmStatic fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic fun isWifi(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}
