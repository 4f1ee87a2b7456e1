/*
 * Supplies a new AppStatusDao instance each time it is invoked.
 */
package com.alnenor.repo

import dao.AppStatusDao

private object TyphoonDataRepoAppStatusDao : () -> AppStatusDao {
    override fun invoke(): AppStatusDao {
        return AppStatusDao()
    }
}
