package ui.toast

import android.widget.Toast

/** Told when adding the toast's window failed with a bad window token (API 25). */
interface BadTokenListener {
    fun onBadTokenCaught(toast: Toast)
}
