package com.alnenor.viewmodel

/**
 * Invokes the given callback
 */
suspend fun updatePhotoIndexCallback(callBack: () -> Unit) {
    // Runs the callback directly in the caller's coroutine; nothing here suspends.
    callBack()
}
