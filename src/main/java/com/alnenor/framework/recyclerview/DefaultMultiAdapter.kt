package com.alnenor.framework.recyclerview

/** The ready-made multi-type adapter: divider rows are registered, callers add their own types. */
open class DefaultMultiAdapter : CommonRecycleAdapter() {
    override fun registerMVP() {
        registerDivider()
    }
}
