package com.alnenor.util

/** Keeps the logged-in user's uuid in the preferences (null clears it). */
object UserUuidStore {
    private const val KEY_USER_UUID = "key_user_uuid"

    fun putUserUuid(uuid: String?) {
        if (uuid.isNullOrEmpty()) PreferenceStore.getInstance().remove(KEY_USER_UUID)
        else PreferenceStore.getInstance().put(KEY_USER_UUID, uuid)
    }
}
