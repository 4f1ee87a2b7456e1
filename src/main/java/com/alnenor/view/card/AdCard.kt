/*
 * Bare View with the standard inflation constructors; it draws nothing and adds no behaviour.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
