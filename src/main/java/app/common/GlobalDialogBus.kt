package app.common

import com.alnenor.entity.GlobalDialogItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Popups of the global dialog chain that are handed to the screens instead of shown as dialogs. */
class GlobalDialogBus private constructor() {
    private val flow = MutableSharedFlow<GlobalDialogItem>(replay = 1, extraBufferCapacity = 8)

    val items: SharedFlow<GlobalDialogItem> get() = flow

    fun dispatch(item: GlobalDialogItem) {
        flow.tryEmit(item)
    }

    companion object {
        val instance: GlobalDialogBus by lazy { GlobalDialogBus() }
    }
}
