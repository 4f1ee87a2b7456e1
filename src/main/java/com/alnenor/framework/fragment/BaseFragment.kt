package com.alnenor.framework.fragment

import androidx.fragment.app.Fragment

/** Base of the app's fragments: login changes and the back key reach the fragment first. */
open class BaseFragment : Fragment() {
    open fun onUserLogin(login: Boolean) {}

    /** Returns true when the fragment consumed the back key. */
    open fun handleBackPressed(): Boolean = false
}
