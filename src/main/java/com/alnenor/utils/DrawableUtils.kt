/*
 * Builds drawing resources for views: it turns any drawable into a bitmap, and it builds
 * state-dependent colors and drawables from color values, resource IDs or drawable objects. The
 * state-list builders rely on first-match lookup, so each adds its most specific states first and
 * its catch-all last. The gradient builders are layered: the rounded variant starts from the plain
 * rectangle and only adds a corner radius. Every method is independent and keeps no state between
 * calls.
 */
package com.alnenor.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import kotlin.jvm.JvmStatic

/**
 * drawable 工具类
 */
object DrawableUtils {

    /**
     * drawable转bitmap
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable already holds a bitmap, so that bitmap object is returned as is,
        // without drawing into a new one.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables with no intrinsic size, such as plain color fills that report -1, get a 1x1
        // bitmap, so createBitmap is never given a zero or negative size.
        val bitmap = if (width > 0 && height > 0) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        // Stretches the drawable to fill the whole bitmap; as a side effect the drawable keeps
        // these bounds after the call.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 创建一个带有正常、按下、禁用和未选中状态颜色的 ColorStateList。
     *
     * @param context             上下文。
     * @param normalColorResId    正常状态下的颜色资源 ID。
     * @param pressedColorResId   按下状态下的颜色资源 ID。默认为正常状态颜色。
     * @param disabledColorResId  禁用状态下的颜色资源 ID。默认为正常状态颜色。
     * @param uncheckedColorResId 未选中状态下的颜色资源 ID。默认为正常状态颜色。
     * @return 一个包含颜色状态列表的 ColorStateList 对象。
     */
    fun createColorStateListFromResources(
        context: Context,
        normalColorResId: Int,
        pressedColorResId: Int = normalColorResId,
        disabledColorResId: Int = normalColorResId,
        uncheckedColorResId: Int = normalColorResId
    ): ColorStateList {
        // A ColorStateList takes the first entry whose states match, so this order settles
        // overlaps: a view that is both pressed and disabled gets the pressed color, and a
        // checked, enabled view falls through to the last entry and gets the normal color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )

        // Colors must stay index-aligned with the states above; each resource ID is resolved
        // through ResourceUtil.getColor at call time.
        val colors = intArrayOf(
            ResourceUtil.getColor(context, pressedColorResId),
            ResourceUtil.getColor(context, disabledColorResId),
            ResourceUtil.getColor(context, uncheckedColorResId),
            ResourceUtil.getColor(context, normalColorResId)
        )

        return ColorStateList(states, colors)
    }

    /**
     * 从资源创建一个 StateListDrawable。
     *
     * @param context          上下文。
     * @param normalDrawable   正常状态下的可绘制对象资源 ID。
     * @param pressedDrawable  按下状态下的可绘制对象资源 ID。
     * @return 一个包含状态列表的 StateListDrawable 对象。
     */
    fun createStateListDrawableFromResources(
        context: Context,
        normalDrawable: Int,
        pressedDrawable: Int
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // Passing a null theme loads the drawables without applying any theme attributes.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            context.resources.getDrawable(pressedDrawable, null)
        ) // 按下状态
        // The empty state set matches any state, so it must be added after the pressed entry; if
        // it were added first it would hide the pressed drawable.
        stateListDrawable.addState(
            intArrayOf(),
            context.resources.getDrawable(normalDrawable, null)
        ) // 默认状态
        return stateListDrawable
    }


    /**
     * 创建一个包含不同状态的 StateListDrawable。
     *
     * @param normal           正常状态下的可绘制对象。
     * @param pressed          按下状态下的可绘制对象。
     * @param focusedDrawable  获取焦点状态下的可绘制对象。默认为 null。
     * @param disabledDrawable 禁用状态下的可绘制对象。默认为 null。
     * @return 一个包含状态列表的 StateListDrawable 对象。
     */
    fun createStateListDrawable(
        normal: Drawable,
        pressed: Drawable,
        focusedDrawable: Drawable? = null,
        disabledDrawable: Drawable? = null
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // Entries are checked in the order they are added, so pressed wins over focused, and
        // focused wins over disabled, when a view has several of these states at once.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressed) // 按下状态
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), focusedDrawable) // 获取焦点状态
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable) // 禁用状态
        // WILD_CARD matches every state, so normal is the fallback and must remain the last entry.
        stateListDrawable.addState(StateSet.WILD_CARD, normal) // 默认状态
        return stateListDrawable
    }

    /* 创建圆角的 GradientDrawable */
    fun createRoundedGradientDrawable(backgroundColor: Int, cornerRadius: Float,strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable {
        // Reuses the plain rectangle builder, then sets a single radius, in pixels, for all four
        // corners.
        return this.createGradientDrawable(color = backgroundColor, strokeWidth, strokeColor).apply {
            this.cornerRadius=cornerRadius
        }
    }
    /* 创建 GradientDrawable */
    fun createGradientDrawable(color: Int, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color) //设置填充色
        // With the default width of 0 no outline is drawn; the width is in pixels.
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    /**
     * 创建一个带有正常、按下、禁用和未选中状态颜色的 ColorStateList。
     *
     * @param normalColor       正常状态下的颜色。
     * @param pressedColor      按下状态下的颜色。默认为正常状态颜色。
     * @param disabledColor     禁用状态下的颜色。默认为正常状态颜色。
     * @param uncheckedColor    未选中状态下的颜色。默认为正常状态颜色。
     * @return 一个包含颜色状态列表的 ColorStateList 对象。
     */
    fun createColorStateList(
        normalColor: Int,
        pressedColor: Int = normalColor,
        disabledColor: Int = normalColor,
        uncheckedColor: Int = normalColor
    ): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            pressedColor,
            disabledColor,
            uncheckedColor,
            normalColor
        )

        return ColorStateList(states, colors)
    }
}
