/*
 * Returns the Boolean stored under the "isInstall" preference key, passing false as the default.
 */
package com.alnenor.viewmodel

import com.alnenor.util.PreferenceStore

object IsNeedShowMapGuide : () -> Boolean {
    override fun invoke(): Boolean {
        return PreferenceStore.getInstance().get("isInstall", false)
    }
}
