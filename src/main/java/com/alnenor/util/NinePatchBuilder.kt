package com.alnenor.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList

/**
 * 一个构建九宫格图片的工具类
 * */
class NinePatchBuilder {
    var bitmap: Bitmap? = null
    var resources: Resources? = null

    var width: Int
    var height: Int

    /**
     * 横向拉伸部分（不包含不可拉伸部分）
     */
    private val xDivs: MutableList<Int> = ArrayList<Int>()

    /**
     * 纵向拉伸部分（不包含不可拉伸部分）
     */
    private val yDivs: MutableList<Int> = ArrayList<Int>()

    constructor(resources: Resources?, bitmap: Bitmap) {
        width = bitmap.width
        height = bitmap.height
        this.bitmap = bitmap
        this.resources = resources
    }

    /**
     * This form has no bitmap, so createDrawable returns null unless bitmap is assigned first.
     */
    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * 设置水平居中拉伸区域（百分比）
     *
     * @param widthPercent 水平居中拉伸区域所占整图宽度的百分比，取值范围(0%-100%)
     *
     * @return NinePatchBuilder
     */
    fun stretchXCentered(widthPercent: Float): NinePatchBuilder {
        // Example: widthPercent 0.4 on 100 px gives 40 px, divs 30 and 70. Fractions are truncated
        // by toInt.
        val width = (widthPercent * width).toInt()
        val startPos: Int = (this.width - width) / 2
        xDivs.add(startPos)
        xDivs.add(startPos + width)
        return this
    }

    /**
     * 设置水平居中固定区域
     *
     * @param width 水平固定区域宽度（单位px)
     *
     * @return NinePatchBuilder
     */
    fun fixXCentered(width: Int): NinePatchBuilder {
        // The pair goes into xDivs like every other setter, so this centered range is what the
        // chunk marks as stretchable.
        val startPos: Int = (this.width - width) / 2 // 居中原理：假设bitmap宽度为100px，拟设置固定区域宽度为30px，则剩余70px，放置在左右两边，所以pad=30,初始点位70/2=35，结束点位70/2+30=65，由此可得具体算式x - pad) / 2, x - pad) / 2 + pad 。
        xDivs.add(startPos)
        xDivs.add(startPos + width)
        return this
    }

    /**
     * 设置水平可伸缩区域（百分比，初始点可调整伸缩区域）
     *
     * @param startPercent 水平可伸缩区域起点，所占整图宽度的百分比，取值范围(0%-100%)
     * @param widthPercent 水平可伸缩区域宽度，所占整图宽度的百分比，取值范围(0%-100%)
     * @return NinePatchBuilder
     */
    fun stretchXRange(startPercent: Float, widthPercent: Float): NinePatchBuilder {
        val startPos = (startPercent * width).toInt()
        xDivs.add(startPos)
        // If startPercent + widthPercent exceeds 1, the end lands past the bitmap width.
        xDivs.add(startPos + (widthPercent * width).toInt())
        return this
    }

    /**
     * 设置水平可伸缩区域（直接指定伸缩区域大小）
     *
     * @param xStartPos 可伸缩区域起点
     * @param width     可伸缩区域宽度
     *
     * @return NinePatchBuilder
     */
    fun fixXRange(xStartPos: Int, width: Int): NinePatchBuilder {
        xDivs.add(xStartPos)
        xDivs.add(xStartPos + width)
        return this
    }


    /**
     * 设置水平可伸缩区域（百分比，指定起点和终点）
     * @param startPercent 水平可伸缩区域起点所占整图宽度的百分比，取值范围(0%-100%)
     * @param endPercent   水平可伸缩区域结束点所占整图宽度的百分比取值，范围(0%-100%)
     *
     * @return NinePatchBuilder
     */
    fun stretchXBetween(startPercent: Float, endPercent: Float): NinePatchBuilder {
        xDivs.add((startPercent * width).toInt())
        xDivs.add((endPercent * width).toInt())
        return this
    }

    /**
     * 设置水平可伸缩区域（像素，指定起点和终点）
     * @param startPos 水平可伸缩区域起点，取值范围(0px-width)
     * @param endPos   水平可伸缩区域结束点，取值范围(0px-width)
     * @return NinePatchBuilder
     */
    fun fixXBetween(startPos: Int, endPos: Int): NinePatchBuilder {
        xDivs.add(startPos)
        xDivs.add(endPos)
        return this
    }

//////////////////////////////////////////////////////////////////////////////////////////垂直拉伸的函数

    /**
     * 设置纵向居中拉伸区域（百分比）
     *
     * @param heightPercent 竖直居中拉伸区域所占整图高度的百分比，取值范围(0%-100%)
     *
     * @return NinePatchBuilder
     */
    fun stretchYCentered(heightPercent: Float): NinePatchBuilder {
        val height = (heightPercent * height).toInt()
        val startPos = (this.height - height) / 2
        yDivs.add(startPos)
        yDivs.add(startPos + height)
        return this
    }

    /**
     * 设置垂直居中固定区域
     *
     * @param height 垂直固定区域高度（单位px)
     *
     * @return NinePatchBuilder
     */
    fun fixYCentered(height: Int): NinePatchBuilder {
        val startPos: Int =
            (this.height - height) / 2 // 居中原理：假设bitmap宽度为100px，拟设置固定区域宽度为30px，则剩余70px，放置在左右两边，所以pad=30,初始点位70/2=35，结束点位70/2+30=65，由此可得具体算式x - pad) / 2, x - pad) / 2 + pad 。
        // As with fixXCentered, this pair is added to the stretch list yDivs.
        yDivs.add(startPos)
        yDivs.add(startPos + height)
        return this
    }

    /**
     * 设置垂直可伸缩区域（百分比，只有一个区域，可拉伸区）
     *
     * @param startPercent 垂直可伸缩区域起点所占整图高度的百分比，取值范围(0%-100%)
     * @param heightPercent 垂直可伸缩区域高度所占整图高度的百分比，取值范围(0%-100%)
     *
     * @return NinePatchBuilder
     */
    fun stretchYRange(startPercent: Float, heightPercent: Float): NinePatchBuilder {
        val startPos = (startPercent * height).toInt()
        yDivs.add(startPos)
        yDivs.add(startPos + (heightPercent * height).toInt())
        return this
    }

    /**
     * 设置垂直可伸缩区域（直接输入伸缩区域大小）
     *
     * @param yStartPos 垂直可伸缩区域起点
     * @param height  垂直可伸缩区域高度
     *
     * @return NinePatchBuilder
     */
    fun fixYRange(yStartPos: Int, height: Int): NinePatchBuilder {
        yDivs.add(yStartPos)
        yDivs.add(yStartPos + height)
        return this
    }

    /**
     * 设置垂直可伸缩区域（百分比，指定起点和终点）
     * @param startPercent 垂直可伸缩区域起点所占整图高度的百分比，取值范围(0%-100%)
     * @param endPercent   垂直可伸缩区域结束点所占整图高度的百分比，取值范围(0%-100%)
     *
     * @return NinePatchBuilder
     */
    fun stretchYBetween(startPercent: Float, endPercent: Float): NinePatchBuilder {
        yDivs.add((startPercent * height).toInt())
        yDivs.add((endPercent * height).toInt())
        return this
    }

    /**
     * 设置垂直可伸缩区域（像素，指定起点和终点）
     * @param startPos 垂直可伸缩区域起点，取值范围(0px-height)
     * @param endPos   垂直可伸缩区域结束点，取值范围(0px-height)
     *
     * @return NinePatchBuilder
     */
    fun fixYBetween(startPos: Int, endPos: Int): NinePatchBuilder {
        yDivs.add(startPos)
        yDivs.add(endPos)
        return this
    }

    /**
     * 创建 NinePatchDrawble 对象
     *
     * @return NinePatchDrawable
     */
    fun createDrawable(): NinePatchDrawable? {
        val ninePatch: NinePatch? = createNinePatch()
        if (ninePatch != null) {
           return NinePatchDrawable(resources, ninePatch)
        }
        return null
    }

    /**
     * 构造 NinePatch 数据块
     *
     * @return ByteChunk
     */
    private fun buildChunk(): ByteArray {
        // Divs are read as start/end pairs in call order, so each axis needs ascending,
        // non-overlapping pairs; setters only append and nothing removes.
        val xNum = xDivs.size
        val yNum = yDivs.size

        // 拉伸区域
        if (xNum == 0) {
            // 未设置时整个 bitmap 可拉伸
            xDivs.add(0)
            // The default stays in the list, so a second build reuses it and any later setter call
            // appends after it.
            xDivs.add(width)
        }
        if (yNum == 0) {
            // 未设置时整个 bitmap 可拉伸
            yDivs.add(0)
            yDivs.add(height)
        }
        // Example: one pair on each axis gives (4 + 8 + 9) * 4 = 84 bytes; the 8 covers the 4
        // header bytes as one int plus the 7 zeroed ints.
        val nineChunk: Int = xDivs.size + yDivs.size
        // 头部 4 字节 + 7 个 int，再加上 xDivs、yDivs 和 9 个颜色值
        val chunkBuffer = ByteBuffer.allocate((nineChunk + 8 + 9) * 4).order(ByteOrder.nativeOrder())

        val wasError: Byte = 1.toByte()
        chunkBuffer.put(wasError)

        // Counts are stored in one byte, so each axis must stay under 128 divs or the count wraps.
        val numXDivs = xDivs.size.toByte()
        chunkBuffer.put(numXDivs)

        val numYDivs = yDivs.size.toByte()
        chunkBuffer.put(numYDivs)

        // 颜色数
        val NUM_COLORS: Byte = 9
        chunkBuffer.put(NUM_COLORS)
        // 7 个 int 均填 0
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        chunkBuffer.putInt(0)
        for (x in xDivs) {
            chunkBuffer.putInt(x)
        }
        for (y in yDivs) {
            chunkBuffer.putInt(y)
        }
        // 0x00000001 is the nine-patch NO_COLOR marker: each of the 9 regions is drawn from the
        // bitmap rather than filled with one color.
        val NO_COLOR = 0x00000001
        for (i in 0 until NUM_COLORS) {
            chunkBuffer.putInt(NO_COLOR)
        }
        return chunkBuffer.array()
    }

    /**
     * 创建 NinePatch
     *
     * @return NinePatch
     */
    private fun createNinePatch(): NinePatch? {
        val chunk = buildChunk()
        // The chunk is built even without a bitmap, so the default divs are still added.
        return if (bitmap != null) NinePatch(bitmap, chunk, null) else null
    }
}
