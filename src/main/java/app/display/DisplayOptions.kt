/*
 * Holds mutable display flags, counts and texts for a view, handing only id to ViewStateBase;
 * footer is the one parameter without a default.
 */
package app.display

import weather.lifeindex.ViewStateBase

/**
 * expanded and hidden default to true; most numeric fields default to -1, but columns defaults to
 * 0.
 */
class DisplayOptions(
    id: Int = -1,

    var style: String = "",

    var enabled: Boolean = false,

    var selected: Boolean = false,

    var checked: Boolean = false,

    var tags: List<String>? = null,

    var count: Int = -1,

    var title: String? = "",

    var subtitle: String? = "",

    var expanded: Boolean = true,

    var rank: Int? = -1,

    var footer: String?,

    var note: String? = "",

    var locked: Boolean = false,

    var hidden: Boolean = true,

    var pinned: Boolean = false,

    var columns: Int = 0,

    var rows: Int = -1,

    var spacing: Int = -1
) : ViewStateBase(id) {
}
