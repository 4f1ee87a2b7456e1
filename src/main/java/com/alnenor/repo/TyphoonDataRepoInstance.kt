/*
 * Supplies a freshly constructed TyphoonDataRepo each time it is invoked.
 */
package com.alnenor.repo

private object TyphoonDataRepoInstance : () -> TyphoonDataRepo {
    override fun invoke(): TyphoonDataRepo {
        return TyphoonDataRepo()
    }
}
