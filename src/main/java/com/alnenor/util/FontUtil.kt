/*
 * Loads five weights of one font family from app assets and caches each as a Typeface in its own
 * field. The first access to the object runs the initializer, which fills all five fields in one
 * background coroutine. Each getter checks its own field. On a hit it calls the callback at once
 * on the caller's thread; on a miss it starts its own background load and calls back on the main
 * thread. All loads read assets through AppInitializer.getContext(), so that context must be ready
 * before the object is first used.
 */
package com.alnenor.util

import android.content.Context
import android.graphics.Typeface
import app.AppInitializer
import com.alnenor.utils.AppLog
import com.alnenor.utils.ThreadPoolUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FontUtil {
    /**
     * Each field stays null until a load for that weight has finished. Pool threads write these
     * fields, and any caller thread reads them.
     */
    private var regularTypeface: Typeface? = null
    private var mediumTypeface: Typeface? = null
    private var lightTypeface: Typeface? = null
    private var blackTypeface: Typeface? = null
    private var boldTypeface: Typeface? = null

    /**
     * These paths are relative to the app's assets folder and are passed unchanged to
     * Typeface.createFromAsset.
     */
    private const val regularFontPath = "fonts/DINPro-Regular.otf"
    private const val mediumFontPath = "fonts/DINPro-Medium.otf"
    private const val lightFontPath = "fonts/DINPro-Light.otf"
    private const val blackFontPath = "fonts/DINPro-Black.otf"
    private const val boldFontPath = "fonts/DINPro-Bold.otf"

    // Preloads all DIN Pro typefaces in the background and logs the elapsed time
    init {
        // The five loads run one after another in a single coroutine, so the bold weight is cached
        // last.
        CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
            val startTime = System.currentTimeMillis()
            regularTypeface = Typeface.createFromAsset(
                AppInitializer.getContext().assets,
                regularFontPath
            )
            mediumTypeface = Typeface.createFromAsset(
                AppInitializer.getContext().assets,
                mediumFontPath
            )
            lightTypeface = Typeface.createFromAsset(
                AppInitializer.getContext().assets,
                lightFontPath
            )
            blackTypeface = Typeface.createFromAsset(
                AppInitializer.getContext().assets,
                blackFontPath
            )
            boldTypeface = Typeface.createFromAsset(
                AppInitializer.getContext().assets,
                boldFontPath
            )
            // Logs the elapsed milliseconds for all five loads under one tag; for example, a start
            // of 1000 and an end of 1180 logs 180.
            AppLog.logDebug(
                "getDINProRegular",
                System.currentTimeMillis() - startTime
            )
        }
    }

    /**
     * JvmOverloads adds a Java overload that takes only the context and uses the empty default
     * callback.
     */
    @JvmOverloads
    @JvmStatic
    fun getDINProBlack(
        context: Context?,
        callBack: (typeface: Typeface?) -> Unit = {}
    ): Typeface? {
        // A hit runs the callback synchronously on the current thread, before the method returns.
        if (blackTypeface != null) {
            callBack(blackTypeface)
        } else {
            // The initializer runs on first access, so a first call can still find this field null
            // and start a second load of the same asset. Whichever load finishes last leaves its
            // instance in the field.
            CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
                blackTypeface = Typeface.createFromAsset(
                    AppInitializer.getContext().assets,
                    blackFontPath
                )
                // The load stays on the pool, and only the callback is moved to the main thread,
                // so it can update UI.
                withContext(Dispatchers.Main) {
                    callBack(blackTypeface)
                }
            }
        }
        // This is read right after the launch, so on a miss it can be null. The loaded value then
        // arrives only through the callback.
        return blackTypeface
    }

    @JvmOverloads
    @JvmStatic
    fun getDINProBold(
        context: Context?,
        callBack: (typeface: Typeface?) -> Unit = {}
    ): Typeface? {
        // Follows the same hit-or-load steps as the black weight, using the bold field and path.
        if (boldTypeface != null) {
            callBack(boldTypeface)
        } else {
            CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
                boldTypeface = Typeface.createFromAsset(
                    AppInitializer.getContext().assets,
                    boldFontPath
                )
                withContext(Dispatchers.Main) {
                    callBack(boldTypeface)
                }
            }
        }
        return boldTypeface
    }

    @JvmOverloads
    @JvmStatic
    fun getDINProLight(
        context: Context?,
        callBack: (typeface: Typeface?) -> Unit = {}
    ): Typeface? {
        if (lightTypeface != null) {
            callBack(lightTypeface)
        } else {
            CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
                lightTypeface = Typeface.createFromAsset(
                    AppInitializer.getContext().assets,
                    lightFontPath
                )
                withContext(Dispatchers.Main) {
                    callBack(lightTypeface)
                }
            }
        }
        return lightTypeface
    }

    @JvmOverloads
    @JvmStatic
    fun getDINProMedium(
        context: Context?,
        callBack: (typeface: Typeface?) -> Unit = {}
    ): Typeface? {
        if (mediumTypeface != null) {
            callBack(mediumTypeface)
        } else {
            CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
                mediumTypeface = Typeface.createFromAsset(
                    AppInitializer.getContext().assets,
                    mediumFontPath
                )
                withContext(Dispatchers.Main) {
                    callBack(mediumTypeface)
                }
            }
        }
        return mediumTypeface
    }

    @JvmOverloads
    @JvmStatic
    fun getDINProRegular(
        context: Context?,
        callBack: (typeface: Typeface?) -> Unit = {}
    ): Typeface? {
        // getTypeface also reaches this check, with the empty default callback, so for that caller
        // only the returned field matters.
        if (regularTypeface != null) {
            callBack(regularTypeface)
        } else {
            CoroutineScope(ThreadPoolUtils.instance.defaultPool.asCoroutineDispatcher()).launch {
                regularTypeface = Typeface.createFromAsset(
                    AppInitializer.getContext().assets,
                    regularFontPath
                )
                withContext(Dispatchers.Main) {
                    callBack(regularTypeface)
                }
            }
        }
        // On a miss this is null unless the initializer's coroutine has already set the regular
        // weight.
        return regularTypeface
    }

    /** The default number font: DIN Pro regular. */
    @JvmStatic
    fun getTypeface(context: Context?): Typeface? = getDINProRegular(context)
}
