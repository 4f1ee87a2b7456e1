/*
 * Function object that builds a new AppStatusDao on each invocation.
 */
package com.alnenor.viewmodel

import dao.AppStatusDao

object AppStatusDaoProvider : () -> AppStatusDao {
    override fun invoke(): AppStatusDao = AppStatusDao()
}
