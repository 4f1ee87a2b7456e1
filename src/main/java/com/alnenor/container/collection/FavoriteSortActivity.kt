/*
 * Hosts the screen for sorting favourites. start packs the favourite locations and a user key into
 * the intent under the companion keys, and the base activity shows the FavoriteSortFragment
 * returned by getFragment. onCreate only makes the status bar transparent and picks icon colours
 * by dark mode.
 */
package com.alnenor.container.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.entity.LocationResult
import com.alnenor.framework.fragment.BaseFragment
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil
import java.util.ArrayList

/**
 * 收藏天气排序界面
 */
class FavoriteSortActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setTransparentStatusBar(this)
        if (AppUtils.isDarkMode(this)) {
            StatusBarUtil.setDarkIconAuto(this)
        } else {
            StatusBarUtil.setLightStatusBar(this)
        }
    }

    override fun getFragment(): BaseFragment {
        return FavoriteSortFragment()
    }

    companion object {

        /**
         * Extras are read back under these keys, so any change here must be matched where they are
         * read.
         */
        const val KEY_FAVORITE_LOCATIONS = "favorite_locations"

        const val KEY_USER_KEY = "user_key"

        fun start(context: Context, favoriteLocations: ArrayList<LocationResult>, userKey: String) {
            val intent = Intent(context, FavoriteSortActivity::class.java)
            // An ArrayList goes through putExtra's Serializable overload, so the list is
            // serialized when the intent is sent.
            intent.putExtra(KEY_FAVORITE_LOCATIONS, favoriteLocations)
            intent.putExtra(KEY_USER_KEY, userKey)
            context.startActivity(intent)
        }
    }
}
