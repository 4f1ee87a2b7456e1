/*
 * Wraps a LiveData so that repeated equal values are not forwarded.
 */
package com.alnenor.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this) {
        // The mediator starts out holding null, so an initial null is never forwarded.
        if (distinctLiveData.value != it) {
            distinctLiveData.value = it
        }
    }

    return distinctLiveData
}
