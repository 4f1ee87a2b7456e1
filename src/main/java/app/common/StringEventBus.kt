package app.common

import kotlinx.coroutines.flow.MutableSharedFlow

/** Setting-change keys sent by the settings screens to the views that follow them. */
object StringEventBus {
    val stringFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun getInstance(): StringEventBus = this

    fun send(key: String) {
        stringFlow.tryEmit(key)
    }
}
