/*
 * A shared, stateless ()->Unit instance whose invoke returns immediately.
 */
package com.alnenor.repo

// No-op callback.
internal object StartPollingAction:()->Unit{
    override fun invoke(){
    }
}
