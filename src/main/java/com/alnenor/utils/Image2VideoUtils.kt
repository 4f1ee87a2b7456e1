/*
 * Renders a list of map overlay images into an MP4 file and then offers it for sharing.
 * exportVideo checks its inputs and hands createVideo to ThreadPoolUtils. createVideo lays each
 * ImageEntity over a map screenshot, either as a single bitmap placed by span ratios or as a
 * mosaic built by stitchTiles. It then stamps a time label and logo on each frame with
 * drawWaterTextmark and feeds every frame to one GifRecorder. Afterwards finishVideoSave is posted
 * to the main thread to close the loading popup, register the file with the media scanner and
 * reset the recorder.
 */
package com.alnenor.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextPaint
import androidx.appcompat.app.AppCompatActivity
import app.AppInitializer
import app.resource.ResourceHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.popwindow.LoadingPopup
import com.alnenor.popwindow.MapVideoSharePopup
import com.alnenor.util.CoordinateTransform
import com.alnenor.util.GifRecorder
import com.alnenor.util.ImageUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Image2VideoUtils {

    /**
     * Fill for the rounded timestamp box; it is shared by every call of drawWaterTextmark, so
     * changing it changes every frame.
     */
    private val bgPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.opacity30)
    }

    // 抗锯齿
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.WHITE
        // CENTER alignment makes the x given to drawText the middle of the text, which
        // drawWaterTextmark uses to center the time in its box.
        textAlign = Paint.Align.CENTER
        textSize = Density.dpToPx(20f)
    }

    // 缓存 Logo
    private val gifLogo: Bitmap? = ImageUtils.scaleBitmapToHeight(
        BitmapFactory.decodeResource(AppInitializer.context.resources, R.drawable.gif_logo),
        Density.dpToPxInt(30).toInt()
    )

    // draw time
    fun drawWaterTextmark(
        bitmap: Bitmap?, logoBitmap: Bitmap?, text: String, textPaint: TextPaint,
    ): Bitmap? {
        // Returns a new ARGB_8888 copy of bitmap with the label and logo drawn on it, and recycles
        // the input, so callers may only use the returned bitmap afterwards. A null input returns
        // null before any measuring.
        if (bitmap == null) return null

        // The text bounds size the box and set the vertical centering.
        val rect = Rect().apply {
            textPaint.getTextBounds(text, 0, text.length, this)
        }

        val matrix = Matrix()
        val resultBitmap: Bitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(resultBitmap)
        canvas.drawBitmap(bitmap, matrix, null)

        // The box is the text width plus 15dp wide and 30dp tall; at density 3 a 200px text gives
        // a width of 245.
        val width: Float = rect.width() + Density.dpToPxInt(15)
        val height: Float = Density.dpToPxInt(30)
        val padding = 15f

        // The box starts padding pixels above the top edge and ends padding pixels past the right
        // edge, so only its left and bottom corners show rounded and it hugs the top-right corner;
        // on a 1080px bitmap with width 245 it spans x 835 to 1095.
        canvas.drawRoundRect(
            bitmap.width - width,
            -padding,
            bitmap.width + padding,
            height,
            20f,
            20f,
            bgPaint
        )
        // The baseline centers the text bounds in the box: height 90 and text height 40 give 25 +
        // 40 = 65. The x value 1080 - 122.5 is the box center, which works because the paint
        // createVideo passes is center aligned.
        canvas.drawText(
            text,
            bitmap.width - width / 2,
            (height - rect.height()) / 2f + rect.height(),
            textPaint
        )
        // The logo is centered along the bottom edge. In createVideo this is gifLogo, which is
        // decoded once when the object is initialized, scaled to 30dp high, and never recycled
        // here.
        if (logoBitmap != null) {
            val left = (bitmap.width - logoBitmap.width) / 2
            canvas.drawBitmap(logoBitmap, left.toFloat(), (bitmap.height - logoBitmap.height).toFloat(), null)
            canvas.save()
            canvas.restore()
        }
        bitmap.recycle()
        return resultBitmap
    }

    // 使用 GifRecorder 合成视频
    internal fun createVideo(
        aMap: AMap, originBitmap: Bitmap?,
        pictureList: List<ImageEntity?>,
        bool: Boolean, loadingPopup: LoadingPopup,
        context: Context,
        selectCall: () -> Unit,
        shareContent: String
    ) {

        // 获取地图可视区域
        val visibleRegion = aMap.projection.visibleRegion
        // The visible bounds are read once, so every frame uses the view as it was at the call.
        // Both corners go through lonLatToMercator, and each picture's corners are converted the
        // same way in the loop, so their spans can be compared as ratios.
        val latLngBounds = visibleRegion.latLngBounds

        // 转换东北角、西南角坐标
        val northeastLatLng = latLngBounds.northeast
        val northeastXY = CoordinateTransform.lonLatToMercator(
            northeastLatLng.longitude, northeastLatLng.latitude
        )
        val southwestLatLng = latLngBounds.southwest
        val southwestXY = CoordinateTransform.lonLatToMercator(
            southwestLatLng.longitude, southwestLatLng.latitude
        )

        // 将屏幕图像转换为 ARGB_8888 格式
        val screenBitmap = BitmapUtils.ensureArgb8888(originBitmap)

        // One recorder serves the whole run; it is initialized from the first labelled frame and
        // reset in finishVideoSave.
        val recorder = GifRecorder()

        // 处理每一帧图像
        var outFileName = ""
        // Null entries are skipped, and so is every entry when the screenshot could not be
        // converted. Progress is i*90/size in integer math, so it stays below 90 during the loop,
        // e.g. i=5 of 10 gives 45.
        for (i in pictureList.indices) {
            // 如果不再录制，退出
            if (!bool) return

            val picture = pictureList[i] ?: continue
            if (screenBitmap == null) continue
            var tempBitmap: Bitmap? = null

            // 计算瓦片经纬度
            val tempNorthEast: DoubleArray
            val tempSouthWest: DoubleArray
            val xDistance: Double
            val yDistance: Double
            val xDistanceTile: Double
            val yDistanceTile: Double
            // Missing corner points fall back to 0 through orZero; an exception while projecting
            // skips only this picture.
            try {
                tempNorthEast = CoordinateTransform.lonLatToMercator(
                        picture.pointNorthEast?.longitude.orZero(),
                        picture.pointNorthEast?.latitude.orZero())
                tempSouthWest = CoordinateTransform.lonLatToMercator(
                        picture.pointSouthWest?.longitude.orZero(),
                        picture.pointSouthWest?.latitude.orZero())

                // 计算缩放比例
                xDistance = (northeastXY[0] - southwestXY[0])
                yDistance = (northeastXY[1] - southwestXY[1])
                // xDistance/yDistance are the view's span and xDistanceTile/yDistanceTile the
                // picture's span, all in lonLatToMercator units, with index 0 as x and index 1 as
                // y.
                xDistanceTile = tempNorthEast[0] - tempSouthWest[0]
                yDistanceTile = tempNorthEast[1] - tempSouthWest[1]
            } catch (e: Exception) {
                continue
            }

            // 叠加
            try {
                // Tile pictures are rebuilt by stitchTiles and stretched over the whole
                // screenshot. Other pictures use their single bitmap, and a picture without one is
                // skipped.
                if (picture.isTile) {
                    tempBitmap =
                        Bitmap.createBitmap(
                            screenBitmap.width, screenBitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                    val mBitmap = stitchTiles(picture, latLngBounds) // 切片拼接

                    // 创建画布
                    val canvas = Canvas(tempBitmap)
                    val matrix = Matrix()
                    canvas.drawBitmap(screenBitmap, matrix, null)

                    // 缩放切片与地图背景保持一致
                    matrix.reset()
                    // Separate x and y scales make the stitched image (about 720px wide unless its
                    // 0.1 floor applied) fill the screenshot exactly; 720 to 1080 gives 1.5
                    // across, whatever the height ratio.
                    val scaleX = screenBitmap.width.toDouble() / mBitmap.width
                    val scaleY = screenBitmap.height.toDouble() / mBitmap.height
                    matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), 0f, 0f)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        isFilterBitmap = true
                        isDither = true
                    }
                    canvas.drawBitmap(mBitmap, matrix, paint)
                    canvas.save()
                    canvas.restore()

                } else {
                    // 贴图资源
                    val overlayBitmap =
                        BitmapUtils.ensureArgb8888(picture.bitmapDescriptor?.bitmap) ?: continue

                    // 计算缩放比例
                    val scaleX =
                        (screenBitmap.width * xDistanceTile) / (overlayBitmap.width * xDistance)
                    // The overlay is scaled so it covers the same share of the screen as its span
                    // covers of the view. With a 1080px screen, view span 1000, picture span 500
                    // and a 540px overlay, 1080*500/(540*1000) = 1.0, so it fills 540px, half the
                    // width. A zero view span gives an infinite or NaN scale, since Double
                    // division does not throw.
                    val scaleY =
                        (screenBitmap.height * yDistanceTile) / (overlayBitmap.height * yDistance)

                    // 计算位置偏移
                    val offsetX =
                        (tempSouthWest[0] - southwestXY[0]) * (screenBitmap.height / yDistance)
                    val offsetY =
                        (tempNorthEast[1] - northeastXY[1]) * (screenBitmap.width / xDistance)

                    // 创建新的 Bitmap 并在画布上绘制
                    tempBitmap =
                        Bitmap.createBitmap(
                            screenBitmap.width, screenBitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                    val backgroundBitmap = screenBitmap
                    val canvas = Canvas(tempBitmap)
                    val matrix = Matrix()
                    canvas.drawBitmap(backgroundBitmap, matrix, null)

                    matrix.reset()
                    matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), 0f, 0f)
                    // postTranslate applies after the scale, so the offsets are screen pixels and
                    // are not multiplied by scaleX/scaleY.
                    matrix.postTranslate(offsetX.toFloat(), -offsetY.toFloat())
                    val paint =
                        Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            isFilterBitmap = true
                            isDither = true
                        }
                    canvas.drawBitmap(
                        overlayBitmap, matrix, paint
                    )
                    canvas.save()
                    canvas.restore()
                }

                // 添加帧到录制器
                try {
                    // 绘制时间
                    val texBitmap = tempBitmap?.let {
                        // picture.time is taken as seconds and multiplied by 1000 for
                        // milliseconds. The deprecated Date getters need 1900 added to the year
                        // and 1 to the zero-based month. Only minutes are zero-padded, so minute 5
                        // prints as 05 while month 3 prints as 3.
                        val recordTime = Calendar.getInstance()
                        recordTime.setTimeInMillis(picture.time * 1000)
                        val date = recordTime.getTime()
                        val minutes = if (date.minutes < 10) {
                            "0" + date.minutes
                        } else {
                            date.minutes.toString()
                        }
                        val timeStr =
                            "${date.year + 1900}-${date.month + 1}-${date.date} ${date.hours}:$minutes"

                        // drawWaterTextmark recycles tempBitmap and returns the labelled copy, so
                        // texBitmap is the only usable frame from here on.
                        drawWaterTextmark(it, gifLogo, timeStr, textPaint)
                    }

                    //初始化路径
                    if (outFileName.isEmpty()) {
                        // The path is chosen once, at the first frame that reaches this point, and
                        // stays fixed for the run. The name is local time to the second plus .mp4,
                        // so two exports in the same second share one path.
                        val sdf1 = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                        val outFile = File(Environment.getExternalStorageDirectory().path + "/DCIM")
                        // DCIM on external storage is used when it already exists; otherwise a
                        // folder under external storage is created with mkdirs.
                        outFileName = if (outFile.exists()) {
                            Environment.getExternalStorageDirectory().path + "/DCIM/" + sdf1.format(
                                Date()
                            ) + ".mp4"
                        } else {
                            val videoDir = File(
                                Environment.getExternalStorageDirectory().path + "/alnenor/gif"
                            )
                            if (!videoDir.exists()) videoDir.mkdirs()
                            Environment.getExternalStorageDirectory().path + "/alnenor/gif/" + sdf1.format(
                                Date()
                            ) + ".mp4"
                        }

                        //初始化录制器
                        texBitmap?.let {
                            // The encoder takes its size from the first labelled frame, passed
                            // height before width. Both branches build every frame at the
                            // screenshot's size, so all frames match it.
                            recorder.initGifEncoder(
                                outFileName, it.height, it.width
                            )
                        }
                        // 设置第一帧bitmap
                        recorder.setFirstFrame(texBitmap)
                    }

                    // 添加帧到录制器
                    recorder.addFrame(texBitmap)

                    // 更新进度条百分比
                    loadingPopup.updateProgress(i * 90 / pictureList.size)
                } catch (e: Exception) {
                    // A failure while labelling or encoding drops only this frame; the outer catch
                    // also swallows drawing failures, and the loop moves on.
                    continue
                }
            } catch (e: Exception) {
            }
        }

        // 完成录制并更新 UI
        if (!bool) return
        // finishRecording gets the popup and reports whether the file was saved; that flag chooses
        // between the share popup and the failure toast.
        val gifSaved = recorder.finishRecording(loadingPopup)

        // Without an AppCompatActivity context the method returns here, so neither finishVideoSave
        // nor selectCall runs and the recorder is not reset.
        val appCompatActivity = context as? AppCompatActivity ?: return
        // The UI work is posted to the main thread while selectCall runs at once on the current
        // thread, so selectCall can run before the popup closes.
        HandlerUtils.postToMain {
            finishVideoSave(loadingPopup, gifSaved, appCompatActivity, recorder, outFileName, shareContent, context)
        }
        selectCall()
    }

    private fun finishVideoSave(
        loadingPopup: LoadingPopup,
        gifSaved: Boolean,
        appCompatActivity: AppCompatActivity,
        recorder: GifRecorder,
        outFileName: String,
        shareContent: String,
        context: Context
    ) {
        // Runs on the main thread via HandlerUtils.postToMain; the loading popup closes first on
        // both success and failure.
        loadingPopup.dismiss2()
        // 处理保存和分享
        if (gifSaved) {
            // The popup reads recorder.firstFrame, so it must be built before recorder.reset
            // below.
            MapVideoSharePopup(appCompatActivity, appCompatActivity.window.decorView, recorder.firstFrame, outFileName, shareContent)
            val videoUri = Uri.fromFile(File(outFileName))
            // Before Android 10 the file is announced with the scan-file broadcast. From Android
            // 10 on, MediaScannerConnection.scanFile is called with the path and the video/mp4
            // type.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                context.sendBroadcast(
                    Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        videoUri
                    )
                )
            } else {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(videoUri.path), arrayOf("video/mp4"), null
                )
            }
        } else {
            ToastUtils.showToast(context, R.string.save_video_fail)
        }

        // The reset and the overlay display happen whether or not saving succeeded.
        recorder.reset()
        ImageCache.getSingleInstance().showAllOverlays() // 显示所有图层
    }

    /**
     * Builds one bitmap of the current view from a picture's tiles. Low-level tiles form the base
     * mosaic, and when the high-level zoom is greater, a second mosaic is laid on top. Each mosaic
     * covers whole tiles and is cropped to the fractional tile positions of the view corners, then
     * scaled to 720px wide. The caller owns the returned bitmap, and intermediate mosaics and
     * crops are recycled.
     */
    fun stitchTiles(picture: ImageEntity, latLngBounds: LatLngBounds): Bitmap {

        //获取视角的最大最小经纬度
        val northeastLatLng = latLngBounds.northeast
        val southwestLatLng = latLngBounds.southwest

        val lowLevelResults = picture.tileResult
        val highLevelResults = picture.tileHighLevelResult
        // Each zoom comes from the first entry of its list, or 3 when the list is null or empty.
        // The tile edge in pixels comes from the first low-level tile that has a bitmap, or 512,
        // and both levels use it.
        val lowLevelZoom = lowLevelResults?.firstOrNull()?.zoom ?: 3
        val highLevelZoom = highLevelResults?.firstOrNull()?.zoom ?: 3
        val bitmap = picture.tileResult?.firstOrNull { it.bitmapDescriptor?.bitmap != null }?.bitmapDescriptor?.bitmap
        val where = bitmap?.width ?: 512

        // 获取拼接切片的左上、右下坐标
        val lowLevelRightBottom = TileUtils.latLngToTileIndex(
            northeastLatLng.latitude, northeastLatLng.longitude, lowLevelZoom
        )
        // latLngToTileIndex gives whole tile numbers. The northeast corner yields the largest
        // column and the smallest row, so the ...MaxY values hold the top row and the loops run
        // from MaxY up to MinY.
        val lowLevelMaxX = lowLevelRightBottom.first
        val lowLevelMaxY = lowLevelRightBottom.second
        val lowLevelLeftTop = TileUtils.latLngToTileIndex(
            southwestLatLng.latitude, southwestLatLng.longitude, lowLevelZoom
        )
        val lowLevelMinX = lowLevelLeftTop.first
        val lowLevelMinY = lowLevelLeftTop.second
        // latLngToTile gives the same position with its fraction kept; the crops below use that
        // fraction.
        val lowLevelRightBottomTile = TileUtils.latLngToTile(
            northeastLatLng.latitude, northeastLatLng.longitude, lowLevelZoom
        )
        val lowLevelRightBottomTileX = lowLevelRightBottomTile.first
        val lowLevelRightBottomTileY = lowLevelRightBottomTile.second
        val lowLevelLeftTopTile = TileUtils.latLngToTile(
            southwestLatLng.latitude, southwestLatLng.longitude, lowLevelZoom
        )
        val lowLevelLeftTopTileX = lowLevelLeftTopTile.first
        val lowLevelLeftTopTileY = lowLevelLeftTopTile.second

        // 获取覆盖切片的左上、右下坐标
        val highLevelRightBottom = TileUtils.latLngToTileIndex(
            northeastLatLng.latitude, northeastLatLng.longitude, highLevelZoom
        )
        val highLevelMaxX = highLevelRightBottom.first
        val highLevelMaxY = highLevelRightBottom.second
        val highLevelLeftTop = TileUtils.latLngToTileIndex(
            southwestLatLng.latitude, southwestLatLng.longitude, highLevelZoom
        )
        val highLevelMinX = highLevelLeftTop.first
        val highLevelMinY = highLevelLeftTop.second
        val highLevelRightBottomTile = TileUtils.latLngToTile(
            northeastLatLng.latitude, northeastLatLng.longitude, highLevelZoom
        )
        val highLevelRightBottomTileX = highLevelRightBottomTile.first
        val highLevelRightBottomTileY = highLevelRightBottomTile.second
        val highLevelLeftTopTile = TileUtils.latLngToTile(
            southwestLatLng.latitude, southwestLatLng.longitude, highLevelZoom
        )
        val highLevelLeftTopTileX = highLevelLeftTopTile.first
        val highLevelLeftTopTileY = highLevelLeftTopTile.second

        // 创建画布
        val highLevelBitmap = Bitmap.createBitmap(
            (highLevelMaxX - highLevelMinX + 1) * where, (highLevelMinY - highLevelMaxY + 1) * where, Bitmap.Config.ARGB_8888
        )
        // Each mosaic spans columns MinX..MaxX and rows MaxY..MinY at where pixels per tile; with
        // where 256, columns 10..12 and rows 5..6, the canvas is 768 by 512.
        val mergedHighLevelCanvas = Canvas(highLevelBitmap)

        // 创建画布
        val lowLevelBitmap = Bitmap.createBitmap(
            (lowLevelMaxX - lowLevelMinX + 1) * where, (lowLevelMinY - lowLevelMaxY + 1) * where, Bitmap.Config.ARGB_8888
        )
        val mergedLowLevelCanvas = Canvas(lowLevelBitmap)

        // 设置透明度
        val paint3 = Paint().apply {
            // For layerType 5 the low-level tiles draw at alpha 153, about 60% opacity; otherwise
            // they draw opaque. The high-level tiles use no paint.
            alpha = if (picture.layerType == 5) 255 - 102 else 255
        }

        // 开始绘制
        for (x in lowLevelMinX..lowLevelMaxX) {
            for (y in lowLevelMaxY..lowLevelMinY) {
                // Each cell finds its tile by a linear search, and cells with no tile or no bitmap
                // stay transparent. In the example above, tile (11,6) lands at left 256, top 256.
                val item = // 获取瓦片
                    picture.tileResult?.firstOrNull({ it.x == x && it.y == y }) ?: continue

                val left = (item.x - lowLevelMinX) * where
                val top = (item.y - lowLevelMaxY) * where
                // 瓦片的矩形位置
                val rect = Rect(
                    left, top, left + where, top + where
                )

                val itemBitmap = item.bitmapDescriptor?.bitmap ?: continue

                // 绘制瓦片
                mergedLowLevelCanvas.drawBitmap(itemBitmap, null, rect, paint3)
            }
        }

        // The high-level mosaic is only filled, cropped and scaled when its zoom is greater than
        // the low-level zoom; otherwise the result here is null.
        val croppedHighLevelBitmap: Bitmap? = if (lowLevelZoom < highLevelZoom) {
            // 开始绘制
            if (highLevelMinX <= highLevelMaxX) {
                for (x in highLevelMinX..highLevelMaxX) {
                    for (y in highLevelMaxY..highLevelMinY) {
                        picture.tileHighLevelResult?.firstOrNull {
                            it.x == x && it.y == y
                        }?.let { item ->
                            val left = (item.x - highLevelMinX) * where
                            val top = (item.y - highLevelMaxY) * where
                            // 瓦片的矩形位置
                            val rect = Rect(
                                left, top, left + where, top + where
                            )

                            // return@let leaves only this cell's lambda, so the loops go on.
                            val itemBitmap = item.bitmapDescriptor?.bitmap ?: return@let null

                            // 绘制瓦片
                            mergedHighLevelCanvas.drawBitmap(itemBitmap, null, rect, null)
                        }
                    }
                }
            }

            // 裁剪左右边缘到屏幕 拉伸
            val cropLeft = (highLevelLeftTopTileX - highLevelMinX) * where
            // The high-level crops follow the same rule as the low-level ones below.
            val cropRight = (highLevelMaxX + 1 - highLevelRightBottomTileX) * where
            val cropTop = (highLevelRightBottomTileY - highLevelMaxY) * where
            val cropBottom = (highLevelMinY + 1 - highLevelLeftTopTileY) * where

            val croppedBitmapHigh = Bitmap.createBitmap(
                highLevelBitmap, cropLeft.toInt(), cropTop.toInt(), highLevelBitmap.width - (cropLeft + cropRight).toInt(), highLevelBitmap.height - (cropTop + cropBottom).toInt()
            )

            highLevelBitmap.recycle()

            val maxWidth = 720
            var scaleFactor = maxWidth.toFloat() / croppedBitmapHigh.width.coerceAtLeast(1)
            scaleFactor = scaleFactor.coerceAtLeast(0.1f)

            val matrix = Matrix()
            matrix.postScale(scaleFactor, scaleFactor)
            Bitmap.createBitmap(croppedBitmapHigh, 0, 0, croppedBitmapHigh.width, croppedBitmapHigh.height, matrix, true)
                .also {
                    croppedBitmapHigh.recycle()
                }
        } else {
            null
        }

        // 裁剪左右边缘到屏幕 拉伸
        val cropLeft = (lowLevelLeftTopTileX - lowLevelMinX) * where
        // The crops trim the parts of the edge tiles outside the view. A left position of 10.25
        // with MinX 10 and where 256 cuts 64px. A right position of 12.5 with MaxX 12 cuts (13 -
        // 12.5)*256 = 128px. Together these leave 768 - 192 = 576px.
        val cropRight = (lowLevelMaxX + 1 - lowLevelRightBottomTileX) * where
        val cropTop = (lowLevelRightBottomTileY - lowLevelMaxY) * where
        val cropBottom = (lowLevelMinY + 1 - lowLevelLeftTopTileY) * where

        val croppedBitmapLow = Bitmap.createBitmap(
            lowLevelBitmap, cropLeft.toInt(), cropTop.toInt(), lowLevelBitmap.width - (cropLeft + cropRight).toInt(), lowLevelBitmap.height - (cropTop + cropBottom).toInt()
        )

        lowLevelBitmap.recycle()

        val maxWidth = 720
        // The image is scaled to 720px wide with its aspect ratio kept, so 576px gives 1.25.
        // coerceAtLeast(1) avoids dividing by zero. The factor never drops below 0.1, so crops
        // wider than 7200px come out wider than 720.
        var scaleFactor = maxWidth.toFloat() / croppedBitmapLow.width.coerceAtLeast(1)
        scaleFactor = scaleFactor.coerceAtLeast(0.1f)

        val matrix = Matrix()
        matrix.postScale(scaleFactor, scaleFactor)
        // This filtered, scaled low-level image is the bitmap returned to the caller.
        val resultBitmap = Bitmap.createBitmap(croppedBitmapLow, 0, 0, croppedBitmapLow.width, croppedBitmapLow.height, matrix, true)

        // 低层级 高层级 叠加
        croppedHighLevelBitmap?.let { highLevelBmp ->
            val canvas = Canvas(resultBitmap)
            // The high-level image is drawn at the origin without scaling, since both images cover
            // the same view at 720px wide; it is recycled right after drawing.
            canvas.drawBitmap(
                highLevelBmp, Matrix(), null
            )
            highLevelBmp.recycle()
        }
        croppedBitmapLow.recycle()

        mergedLowLevelCanvas.save()
        mergedLowLevelCanvas.restore()
        mergedHighLevelCanvas.save()
        mergedHighLevelCanvas.restore()

        return resultBitmap
    }

    fun exportVideo(
        context: Context,
        bitmap: Bitmap?,
        aMap: AMap,
        pictureList: List<ImageEntity?>?,
        bool: Boolean,
        loadingPopup: LoadingPopup?,
        shareContent: String?,
        selectCall: () -> Unit
    ) {
        // Any null argument ends the call quietly, with no callback and no background task.
        pictureList ?: return
        bitmap ?: return
        shareContent ?: return
        loadingPopup ?: return

        // Only the video building runs through ThreadPoolUtils.execute; this method returns at
        // once.
        ThreadPoolUtils.execute {
            createVideo(
                aMap, bitmap, pictureList, bool, loadingPopup, context, selectCall, shareContent
            )
        }
    }

}
