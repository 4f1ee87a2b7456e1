package storage

import com.alnenor.entity.UserInfo
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.GsonUtils

/** User info kept by an earlier storage as JSON in the preferences; read once into the Room table, then marked loaded. */
class UserInfoRepository {
    fun getUserInfo(): UserInfo? {
        val store = PreferenceStore.getInstance()
        if (store.getBoolean(KEY_LOADED, false)) return null
        return GsonUtils.fromJsonSafe(store.getString(KEY_USER_INFO, null) ?: return null, UserInfo::class.java)
    }

    fun markLoaded() = PreferenceStore.getInstance().put(KEY_LOADED, true)

    /** A fresh login supersedes the stored copy. */
    fun syncCache() {
        PreferenceStore.getInstance().remove(KEY_USER_INFO)
        markLoaded()
    }

    companion object {
        private const val KEY_USER_INFO = "user_info"
        private const val KEY_LOADED = "user_info_loaded"
    }
}
