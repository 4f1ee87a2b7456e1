package com.alnenor.view.rollingtextview.strategy

/** Which way the characters of a rolling text move: [sign] is the sign of their y shift. */
enum class Direction(val sign: Int) {
    SCROLL_UP(-1),
    SCROLL_DOWN(1)
}
