package record

import com.alnenor.util.PreferenceStore

/** Reads the stored click record of a life-tab entry: ("count,lastClickMillis") by its title. */
object EntranceClickRecorder {
    fun parse(title: String): Pair<Int, Long> {
        val parts = PreferenceStore.getInstance().getString("entrance_click_$title", null)?.split(",")
        return Pair(parts?.getOrNull(0)?.toIntOrNull() ?: 0, parts?.getOrNull(1)?.toLongOrNull() ?: 0L)
    }
}
