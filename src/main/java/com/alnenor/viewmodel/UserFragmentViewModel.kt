package com.alnenor.viewmodel

/** The "me" tab's view model is UserFragmentViewMode; its callers name it UserFragmentViewModel. */
typealias UserFragmentViewModel = UserFragmentViewMode
