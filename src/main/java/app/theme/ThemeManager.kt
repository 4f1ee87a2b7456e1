package app.theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.skinprefs.SkinPreferences
import java.io.File

/** The theme in use: the name of the applied skin package ("" for the default theme). */
class ThemeManager private constructor(private val context: Context) {

    fun getThemeName(): String? {
        val path = SkinPreferences.getInstance(context).getSkinPath()
        return if (path.isNullOrEmpty()) "" else File(path).nameWithoutExtension
    }

    /** The night mode the user chose in NightModeSettingActivity; follows the system until then. */
    fun getDefaultNightMode(): Int =
        context.getSharedPreferences("theme", Context.MODE_PRIVATE)
            .getInt("night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    fun setDefaultNightMode(mode: Int) {
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putInt("night_mode", mode).apply()
    }

    companion object {
        @Volatile private var instance: ThemeManager? = null

        fun getInstance(context: Context): ThemeManager =
            instance ?: synchronized(this) { instance ?: ThemeManager(context.applicationContext).also { instance = it } }
    }
}
