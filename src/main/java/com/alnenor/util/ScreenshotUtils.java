/*
 * Builds share images from the current activity. The capture methods take the decor view's drawing
 * cache, drop the rows above the visible frame and save a PNG under the app files directory in an
 * alnenor subfolder. captureShareScreenshot also passes the picture to composeShareImage, which
 * adds a footer with a QR code and a tip label, while buildShareScreenshot appends an inflated
 * layout to a given bitmap. The static density field is written by the capture methods and read by
 * composeShareImage, which relies on it being set first. Each path returns the saved file's
 * canonical path or an empty string.
 */
package com.alnenor.util;

import static com.alnenor.util.AppConstants.callbackKey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.WriterException;
import com.alnenor.huawei.R;
import com.alnenor.utils.AppLog;
import com.alnenor.utils.UtilFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 截图相关工具
 *
 * @Package com.alnenor.util
 */
public class ScreenshotUtils {
    /**
     * Display density, cached by the capture methods and used by composeShareImage to scale its
     * footer sizes through PixelUtils.
     */
    public static float density;

    /**
     * 保存bitmap
     *
     * @param bitmap  bitmap
     * @param path    path
     * @param picName picName
     * @return 最终生成的图片地址
     */
    public static String saveBitmap(Bitmap bitmap, String path, String picName) {
        File file;
        String fileName = "";
        try {
            File baseFile = new File(path);
            if (!baseFile.exists()) {
                // mkdir creates only the last directory, so the parent of path must already exist.
                baseFile.mkdir();
            }

            file = new File(path + "/" + picName);
            if (file.exists()) {
                // Any earlier image with the same name is removed, so each save replaces it.
                file.delete();
            }
            file.createNewFile();
            // The canonical path is captured before writing; an IOException before this point
            // leaves the return value empty.
            fileName = file.getCanonicalPath();
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.isRecycled()) {
                    // PNG is lossless, so the quality argument 100 has no effect; a recycled
                    // bitmap is skipped, leaving an empty file whose path is still returned.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }

                out.flush();
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return fileName;
    }

    public static String getSaveDirectory(Context context) {
        // Base directory; the share methods save under its "/alnenor" subfolder.
        return UtilFile.INSTANCE.getAppFilesDir(context).toString();
    }

    public static Point getRealScreenSize(Context context) {
        Point point = null;
        try {
            // The point exists before the lookup, so a failure returns it at 0,0 rather than null.
            point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getRealSize(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }


    public static void ensureDirectories(Context context) {
        final String appName = "/alnenor";
        File f = new File(getSaveDirectory(context) + appName);
        if (!f.exists()) {
            f.mkdir();
        }

        f = new File(getSaveDirectory(context) + appName + "/country");
        if (!f.exists()) {
            f.mkdir();
        }
    }

    /**
     * 生成分享图片
     *
     * @param act        activity
     * @param bitmapTarget bitmap
     * @param topTip     文本
     * @param saveDir    文件存储目录名称
     * @param saveFileName    文件存储名称
     * @param titleHeight    标题栏高度
     * @return 生成的图片
     */
    public static String composeShareImage(Context act, Bitmap bitmapTarget, String topTip, String saveDir, String saveFileName, int titleHeight) {
        Bitmap newBitmap = null;


        final int measure = 520;
        // Footer height added below the screenshot, derived from 520 through PixelUtils and the
        // cached density.
        int bottomH = (int) PixelUtils.scaleByDensityFactor(measure, density);
        AppLog.logDebug(callbackKey, "generate bitmap");
        Color.rgb(0, 0, 0);
        newBitmap = Bitmap.createBitmap(bitmapTarget.getWidth(), bitmapTarget.getHeight() + bottomH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBitmap);

        int w = bitmapTarget.getWidth();
        int h = bitmapTarget.getHeight();
        c.drawBitmap(bitmapTarget, 0, 0, null);
        c.save();
        c.restore();
        // The source bitmap is recycled here, so the caller must not use it after this call.
        bitmapTarget.recycle();


        // 画分享尾部
        Canvas canvas = new Canvas(newBitmap);
        int initColor = Color.rgb(0xf4, 0xf4, 0xf4);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(initColor);
        String myBlog = "http://a.app.qq.com/o/simple.jsp?pkgname=com.alnenor.activity";
        int qrCodeW = (int) PixelUtils.scaleByDensityFactor(400, density);

        Bitmap qrCode = null;
        try {
            qrCode = QrCodeUtils.generateQrCode(myBlog, qrCodeW, qrCodeW);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // The footer fill starts titleHeight rows above the end of the original image. From
        // captureShareScreenshot those last rows still hold stale pixels left by the in-place
        // copy, and the fill covers them.
        Rect tailRect = new Rect(0, h - titleHeight, newBitmap.getWidth(), newBitmap.getHeight());
        canvas.drawRect(tailRect, paint);
        int realW = w;
        Bitmap qr = qrCode;
        // The QR code is centered horizontally and placed 20 scaled units below the top of the
        // footer.
        canvas.drawBitmap(
                qr, realW / 2 - qr.getWidth() / 2, tailRect.top + (int) PixelUtils.scaleByDensityFactor(20, density), null

        );


        // 画标题
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float template = density;
        int templateMax = 22;
        if (template <= 1.5) {
            paint.setTextSize(PixelUtils.scaleByDensity(PixelUtils.scaleByFixedFactor(null, templateMax), density));
        } else {
            paint.setTextSize(PixelUtils.scaleByDensity(PixelUtils.scaleByFixedFactor(null, templateMax), density));
        }
        initColor = Color.rgb(0x66, 0x66, 0x66);
        paint.setColor(initColor);
        float textLen = paint.measureText(topTip);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Text height runs from the font's top to its descent, rounded up, plus 2 pixels.
        float height = (float) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        float rectPadding = PixelUtils.scaleByDensityFactor(40, density);
        float rectPadding1 = PixelUtils.scaleByDensityFactor(20, density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(act.getResources().getColor(R.color.caiyun_green));
        int title2 = 420;

        // textX centers the tip: for a 1080 px image and a 300 px wide text it is 540 minus 150,
        // which is 390.
        float textX = (realW / 2) - (textLen / 2f);
        float rectX = textX - rectPadding;
        // The label box top sits one text height above the baseline used by drawText below; the
        // box extends by the scaled 40 padding on each side and twice the scaled 20 padding below
        // the baseline.
        float rectY = (newBitmap.getHeight() - bottomH + PixelUtils.scaleByDensityFactor(title2, density) - height);
        RectF indexRect = new RectF();
        indexRect.left =  (int) rectX;
        indexRect.top =   (int) rectY;
        indexRect.right = (int) (rectX + textLen + rectPadding * 2);
        indexRect.bottom = (int) (rectY + height + rectPadding1 * 2);
        canvas.drawRoundRect(indexRect,12,12,paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        initColor = Color.rgb(0xff, 0xff, 0xff);
        paint.setColor(initColor);
        canvas.drawText(topTip, textX, newBitmap.getHeight() - bottomH + PixelUtils.scaleByDensityFactor(title2, density),
                paint
        );

        // 生成图片
        canvas.save();
        canvas.restore();
        String result = saveBitmap(newBitmap, saveDir, saveFileName);
        // newBitmap is recycled only after saveBitmap has compressed it; the QR bitmap is no
        // longer needed once drawn.
        newBitmap.recycle();
        qr.recycle();
        System.gc();

        return result;
    }

    /**
     * 清理目录下的文件
     *
     * @param isExpiredOnly false 时删除全部文件，true 时只删除文件名时间早于 expireTime 的文件
     */
    public static void cleanExpiredFiles(String filePath, Calendar expireTime, boolean isExpiredOnly) {
        File directory = new File(filePath);
        if (!directory.exists()) {
            return;
        }

        File[] fileList = directory.listFiles();
        if (fileList == null || fileList.length == 0) {
            return;
        }

        for (int i = 0; i < fileList.length; i++) {
            File file = fileList[i];
            Calendar fileCreateTime = Calendar.getInstance();
            // With isExpiredOnly false, every existing entry is deleted without looking at its
            // name.
            if (!isExpiredOnly && file.exists()) {
                AppLog.logDebug(callbackKey, "clean file :" + file.getAbsolutePath());
                file.delete();
            } else {
                AppLog.logDebug(callbackKey, "clean file :" + file.getName());
                // The name minus its last four characters must be a millisecond time, for example
                // 1234.png gives 1234; a name that fails to parse throws NumberFormatException and
                // ends the loop, leaving the later files.
                fileCreateTime.setTimeInMillis(Long.parseLong(file.getName().substring(0, file.getName().length() - 4)));
                // Only files whose parsed time is strictly before expireTime are deleted.
                if (isExpiredOnly && fileCreateTime.before(expireTime) && file.exists()) {
                    AppLog.logDebug(callbackKey, "clean file :" + file.getAbsolutePath());
                    file.delete();
                }
            }
        }
    }

    public static String buildShareScreenshot(Context context, Bitmap backScreenshotBitmap) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 分享布局
        View view = inflater.inflate(R.layout.share_screenshot_layout, null);
        Point size = getRealScreenSize(context);
        // The layout is measured and laid out at the full real screen size so that its children
        // have positions before drawing.
        int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, size.x, size.y);
        // Only the top 80 dp of the laid-out view is rendered, on a white background.
        Bitmap tempBitmap = Bitmap.createBitmap(view.getWidth(),
                (int) PixelUtils.dpToPx(context, 80), Bitmap.Config.ARGB_8888);
        if (tempBitmap != null) {
            Canvas canvas = new Canvas(tempBitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            // The result is saved as shot_share.png in the alnenor folder; a null from
            // concatBitmapsVertical gives an empty string.
            Bitmap newBitmap = ImageUtils.concatBitmapsVertical(backScreenshotBitmap, tempBitmap);
            if (newBitmap != null) {
                return saveBitmap(newBitmap, getSaveDirectory(context) + "/alnenor", "shot_share.png");
            }

        }


        return "";
    }

    public static String captureShareScreenshot(final Activity act, final String tip) {
        density = act.getApplicationContext().getApplicationContext().getResources().getDisplayMetrics().density;

        AppLog.logInfo(callbackKey, "screenshot execute");
        View rootView = act.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is the height of the status area above the content.
        int titleBarHeight = frame.top;
        int startYAxis = titleBarHeight;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = act.getWindowManager();

        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        String saveDir = getSaveDirectory(act) + "/alnenor";
        AppLog.logInfo(callbackKey, "cut title bar");
        Canvas c = new Canvas(bitmap);
        // Copies the bitmap onto itself shifted up by startYAxis, dropping the status area; the
        // rows below the copied region keep their old pixels.
        c.drawBitmap(bitmap, new Rect(0, startYAxis, widthPixels, heightPixels), new Rect(0, 0, widthPixels, heightPixels - startYAxis), null);
        c.save();
        c.restore();

        String dir = composeShareImage(act, bitmap, tip, saveDir, "share.png", titleBarHeight);
        rootView.destroyDrawingCache();
        return dir;
    }

    // 预警分享 截图


    public static String captureAlertScreenshot(final Activity act){
        density = act.getApplicationContext().getApplicationContext().getResources().getDisplayMetrics().density;

        AppLog.logInfo(callbackKey, "screenshot execute");
        View rootView = act.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int startYAxis = statusBarHeight;



        String saveDir = getSaveDirectory(act) + "/alnenor";
        AppLog.logInfo(callbackKey, "cut title bar");
        if (bitmap != null) {
            // Unlike the share capture, this crops into a new bitmap of the height minus
            // startYAxis instead of drawing in place.
            Bitmap result = Bitmap
                    .createBitmap(bitmap, 0, startYAxis, bitmap.getWidth(), bitmap.getHeight() - startYAxis,
                            null, false);



            // createBitmap may return the source object itself when the subset is the whole image,
            // for instance when startYAxis is 0, so the source is recycled only when a separate
            // copy was made.
            if (!bitmap.equals(result) && !bitmap.isRecycled())
                bitmap.recycle();

            String picPath = saveBitmap(result, saveDir, "alert_share.png");
            rootView.destroyDrawingCache();

            return picPath;
        }

        return "";
    }
}
