package com.alnenor.database.room.user

import com.alnenor.database.room.LocationDaoDataBase
import com.alnenor.entity.UserInfo

/**
 * The signed-in user's cached row in user_info. One row is kept: saveUser writes over the stored
 * row, replaceUser clears the table first.
 */
object UserDaoUtils {
    private val dao: UserDao get() = LocationDaoDataBase.getInstance().userDao()

    @JvmStatic
    fun getUser(): UserInfo? = dao.getUser()

    @JvmStatic
    fun saveUser(userInfo: UserInfo) {
        if (userInfo.id == null) userInfo.id = dao.getUser()?.id
        dao.insert(userInfo)
    }

    @JvmStatic
    fun replaceUser(userInfo: UserInfo) {
        dao.deleteAll()
        userInfo.id = null
        dao.insert(userInfo)
    }

    @JvmStatic
    fun clearUser() = dao.deleteAll()
}
