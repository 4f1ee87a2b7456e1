/*
 * A LayoutInflater that resolves unqualified view tags by trying several framework package
 * prefixes in turn, then falling back to the base class.
 */
package com.alnenor.framework.layoutinflater

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class PrefixedLayoutInflater(context: Context?) : LayoutInflater(context) {

    companion object {
        val widgetPackagePrefixes =
            arrayOf("android.widget.", "android.webkit.", "android.app.")
    }

    @Throws(ClassNotFoundException::class)
    override fun onCreateView(name: String, attrs: AttributeSet): View {
        for (prefix in widgetPackagePrefixes) {
            try {
                // createView throws ClassNotFoundException when prefix plus name isn't a class.
                // That is swallowed and the next prefix is tried. For example, "WebView" fails
                // under android.widget. and is found under android.webkit.
                createView(name, prefix, attrs)?.let { return it }
            } catch (ignored: ClassNotFoundException) {
            }
        }

        // The base LayoutInflater tries the "android.view." prefix.
        return super.onCreateView(name, attrs)
    }


    /**
     * Returning the same type keeps the prefix lookup for clones made with another context.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater {
        return PrefixedLayoutInflater(newContext)
    }

}
