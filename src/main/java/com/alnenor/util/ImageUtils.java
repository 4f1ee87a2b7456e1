/*
 * Loads images into ImageViews through Glide, and transforms, captures, encodes and saves Android
 * Bitmaps. The loaders build a Glide request with a placeholder or error drawable and optional
 * border, overlay, center-crop or rounded-corner transforms. Several of them return early when the
 * context is null or its Activity is finishing or destroyed. Most bitmap helpers scale, rotate or
 * flip by passing a Matrix to Bitmap.createBitmap, and the view captures draw a view onto a Canvas
 * backed by a new Bitmap. The class holds no state beyond a log tag and two flip constants, but
 * rotateBitmap and addWatermark recycle their input, and blurBitmap writes its result into the
 * bitmap it is given.
 */
package com.alnenor.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alnenor.huawei.R;
import com.alnenor.utils.AppLog;
import com.alnenor.view.BorderTransformation;
import transformation.ColorOverlayTransformation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {


    /**
     * Shows the placeholder directly when the URL is null or empty. Otherwise Glide loads it with
     * the same drawable as placeholder and error image, applies a BorderTransformation in
     * strokeColor, and turns animation off.
     */
    public static void loadBorderedImage(Context context, String imageUrl, ImageView targetView, int strokeColor,
                                         @DrawableRes int placeholder) {
        // Skips the load for a finishing or destroyed Activity; because of the casts, a non-null
        // context must be an Activity.
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            targetView.setImageResource(placeholder);
        } else {
            RequestOptions options =
                    new RequestOptions().placeholder(placeholder).error(placeholder)
                            .transform(new BorderTransformation(context, strokeColor)).dontAnimate();
            Glide.with(context).load(imageUrl).apply(options).into(targetView);
        }
    }

    /**
     * Loads the image with default_head as placeholder and error image, applying the chosen
     * transforms together as one bitmap transform. The same Activity cast rule as
     * loadBorderedImage applies.
     */
    public static void loadOverlayImage(Context context, String image, ImageView viewImage, int strokeColor,
                                        boolean isFilter) {
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        ColorOverlayTransformation overlay = null;

        // The translucent black overlay goes first in the MultiTransformation, so the
        // BorderTransformation runs on the already darkened bitmap.
        if (isFilter) {
            overlay = new ColorOverlayTransformation(Color.parseColor("#66000000"));
        }
        BorderTransformation stroke = new BorderTransformation(context, strokeColor);

        MultiTransformation<Bitmap> transformations =
                overlay == null ? new MultiTransformation<>(stroke) : new MultiTransformation<>(overlay, stroke);

        Glide.with(context).load(image).error(R.drawable.default_head).placeholder(R.drawable.default_head)
                .apply(RequestOptions.bitmapTransform(transformations)).into(viewImage);

    }

    /**
     * Loads a drawable resource; the parameter named imageUrl holds a resource id. A positive
     * radius center-crops the image and then rounds its corners by roundedRadius pixels. Zero or a
     * negative radius loads it untransformed, which keeps RoundedCorners from receiving a radius
     * it rejects. errResId serves as both placeholder and error image, and there is no
     * null-context check.
     */
    public static void loadRoundedImage(Context context, ImageView viewImage, @DrawableRes int imageUrl,
                                        int roundedRadius, @DrawableRes int errResId) {
        RequestBuilder<Drawable> drawable =
                Glide.with(context).load(imageUrl).placeholder(errResId).error(errResId);
        if (roundedRadius > 0) {
            drawable.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(roundedRadius)))
                    .into(viewImage);
        } else {
            drawable.into(viewImage);
        }
    }

    /**
     * Starts a center-cropped load with no placeholder. Any Throwable raised while building or
     * starting the request is printed and dropped, so it never reaches the caller.
     */
    public static void loadCenterCropImage(Context context, String imageUrl, ImageView viewImage) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(context).load(imageUrl).transform(new MultiTransformation<>(new CenterCrop()))
                    .into(viewImage);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces GIF decoding, so data that is not a GIF fails and shows resId. DiskCacheStrategy.DATA
     * caches the downloaded source bytes rather than the cropped result.
     */
    public static void loadGifImage(Context context, String imageUrl, ImageView viewImage, @DrawableRes int resId) {
        if (context == null) {
            return;
        }
        RequestOptions options =
                new RequestOptions().placeholder(resId).error(resId).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).asGif().load(imageUrl).apply(options).into(viewImage);
    }

    /**
     * Memory and disk caches are bypassed on every call. isCache only decides whether a timestamp
     * query parameter is added, which makes each request URL unique. Any exception, including the
     * NullPointerException from a null url, is swallowed without logging.
     */
    public static void loadImageNoCache(Context context, String url, ImageView viewImage, @DrawableRes int resId,
                                        boolean isCache) {
        if (context == null) {
            return;
        }
        try {
            RequestOptions options =
                    new RequestOptions().placeholder(resId).error(resId).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            if (!isCache) {
                // Uses & when a query already exists: "a.png?v=1" becomes
                // "a.png?v=1&timestamp=<millis>".
                if (url.contains("?")) {
                    url = url + "&timestamp=" + System.currentTimeMillis();
                } else {
                    url = url + "?timestamp=" + System.currentTimeMillis();
                }
            }
            // The check matches "gif" anywhere in the string, in the path or the query, and then
            // decodes the response as a GIF.
            if (url.contains("gif")) {
                Glide.with(context).asGif().load(url).apply(options).into(viewImage);
            } else {
                Glide.with(context).load(url).apply(options).into(viewImage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Scales width and height independently, so the aspect ratio can change: turning 200x100 into
     * 100x100 uses factors 0.5 and 1.0. Filtering is on, and the source bitmap is left as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {

        float scaleWidth = ((float) newWidth) / bm.getWidth();
        float scaleHeight = ((float) newHeight) / bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Rotates by alpha degrees around the center. createBitmap sizes the result to the rotated
     * bounds, so 90 degrees turns 200x100 into 100x200. A null input returns null.
     */
    public static Bitmap rotateBitmap(Bitmap origin, float alpha) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, width / 2F, height / 2F);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        // createBitmap can hand back the source itself, as it does for an immutable source with an
        // identity matrix, and that object must not be recycled. Any other result means origin is
        // recycled, and the caller must stop using it.
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 whatever the file extension, creating the parent
     * directories and the file when the file is missing. Nothing is written unless external
     * storage reports MEDIA_MOUNTED. IOExceptions are logged, not thrown, so the caller gets no
     * signal of failure.
     */
    public static void saveBitmap(Bitmap bitmap, String filepath) {

        FileOutputStream fOut;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(filepath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                fOut = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                } finally {
                    // close runs in finally, so the stream is released even when flush throws.
                    fOut.close();
                }
                AppLog.logInfo("tag", "saveBitmap success: " + file.getAbsolutePath());
            } catch (IOException e) {
                AppLog.logError("tag", "saveBitmap: " + e.getMessage());
            }
        } else {
            AppLog.logError("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    /**
     * Rasterizes the drawable at its intrinsic size, then stretches it to exactly w by h, so the
     * aspect ratio is not kept. The returned BitmapDrawable is built without Resources, so it uses
     * the default density rather than the screen's.
     */
    public static Drawable scaleDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();  // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();  // 创建操作图片用的 Matrix 对象
        float scaleWidth = ((float) w / width);   // 计算缩放比例
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);         // 设置缩放比例
        Bitmap mNewBitmap;
        mNewBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);  // 建立新的 bitmap ，其内容是对原 bitmap 的缩放后的图
        drawable = new BitmapDrawable(null, mNewBitmap);
        return drawable;
    }

    /**
     * Runs RenderScript's intrinsic Gaussian blur and copies the result back into the same bitmap,
     * which is then returned, so the original pixels are overwritten. U8_4 matches 4-byte pixels
     * such as ARGB_8888. ScriptIntrinsicBlur only accepts a radius above 0 and up to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // 用RenderScript高斯模糊处理
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createTyped(rs, input.getType());
        //Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        //Set the blur radius
        script.setRadius(radius);
        //Start the ScriptIntrinsicBlur
        script.forEach(output);
        //Copy the output to the blurred bitmap
        output.copyTo(bitmap);
        // The RenderScript context is destroyed only after the output has been copied out, because
        // the Allocations depend on it.
        rs.destroy();
        return bitmap;
    }

    /**
     * The returned bitmap is decoded from the final bytes, so its pixel size is unchanged and only
     * compression artifacts differ; once a JPEG pass runs, alpha is lost. If the first lossless
     * PNG is already at most 100 whole KB, that PNG is decoded unchanged.
     */
    public static Bitmap compressBitmap(Bitmap image1, int compressRate) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image1.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Size is counted in whole KB: 103,424 bytes is 101 and loops again, while 102,400 bytes
        // is 100 and stops. Each pass recompresses as JPEG, since PNG ignores quality, and lowers
        // compressRate by 10; the loop also stops once compressRate drops below 0.
        while (compressRate >= 0 && baos.toByteArray().length / 1024 > 100) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); //重置baos即让下一次的写入覆盖之前的内容
            image1.compress(Bitmap.CompressFormat.JPEG, compressRate, baos);//这里压缩compressRate%，把压缩后的数据存放到baos中
            compressRate -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Applies height over the bitmap's height to both axes, keeping the aspect ratio: 400x200 to
     * height 100 uses 0.5 and gives 200x100. On any exception, such as a null bitmap, the input is
     * returned unchanged.
     */
    public static Bitmap scaleBitmapToHeight(Bitmap bitmap, int height) {

        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scaleHeight = ((float) height / bitmapHeight);
            //获得变换矩阵
            Matrix matrix = new Matrix();
            //设置缩放比例
            matrix.postScale(scaleHeight, scaleHeight);
            //获得新的位图
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Round-trips the bitmap through lossless PNG bytes so that BitmapFactory can decode it with
     * inSampleSize set to compressRate, which shrinks each side by that factor. For example, 4
     * turns 800x600 into 200x150. The decoder rounds other values down to a power of two, so 3
     * acts like 2.
     */
    public static Bitmap downsampleBitmap(Bitmap image1, int compressRate) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        image1.compress(Bitmap.CompressFormat.PNG, 100, arrayOutputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = compressRate;
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(arrayOutputStream.toByteArray()), null, options);
        options.inJustDecodeBounds = true;
        return bitmap;
    }

    /**
     * Scales both axes by scaleFactor, so 0.5 turns 400x200 into 200x100. Unlike the other scaling
     * helpers, it returns null rather than the input when anything throws.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor) {
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            //获得变换矩阵
            Matrix matrix = new Matrix();
            //设置缩放比例
            matrix.postScale(scaleFactor, scaleFactor);
            //获得新的位图
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the aspect ratio by applying width over the bitmap's width to both axes: 300x150 to
     * width 150 gives 150x75. On an exception the input is returned unchanged.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {

        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float scaleWidth = ((float) width / bitmapWidth);
            float scaleHeight = scaleWidth;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Keeps the bottom needHeight rows at full width: a bitmap 1000 pixels tall with needHeight
     * 300 is cut from y = 700. needHeight must be between 1 and the bitmap height, or createBitmap
     * throws IllegalArgumentException.
     */
    public static Bitmap cropBitmapBottom(Bitmap srcBitmap, int needHeight) {
        Bitmap map = Bitmap.createBitmap(srcBitmap, 0, srcBitmap.getHeight() - needHeight, srcBitmap.getWidth(),
                needHeight);
        return map;
    }

    /**
     * Same scaling as scaleBitmapToHeight, applied to the bitmap inside a BitmapDrawable. The cast
     * runs before the try, so any other Drawable type throws ClassCastException to the caller.
     */
    public static Bitmap scaleDrawableToHeight(Drawable drawable, int height) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scaleHeight = ((float) height / bitmapHeight);
            //获得变换矩阵
            Matrix matrix = new Matrix();
            //设置缩放比例
            matrix.postScale(scaleHeight, scaleHeight);
            //获得新的位图
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Width-based counterpart of scaleDrawableToHeight. Unlike scaleBitmapToWidth, it turns
     * filtering on. The same BitmapDrawable cast rule applies.
     */
    public static Bitmap scaleDrawableToWidth(Drawable drawable, int width) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float scaleWidth = ((float) width / bitmapWidth);
            float scaleHeight = scaleWidth;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes a resource, with BitmapFactory applying density scaling, and scales it uniformly to
     * the given height. If decoding yields null, the NullPointerException is caught and null is
     * returned.
     */
    public static Bitmap decodeResourceToHeight(Resources res, int resId, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scaleHeight = ((float) height / bitmapHeight);
            //获得变换矩阵
            Matrix matrix = new Matrix();
            //设置缩放比例
            matrix.postScale(scaleHeight, scaleHeight);
            //获得新的位图
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Fits the longer side to size while keeping the aspect ratio: 800x400 with size 200 uses 0.25
     * and gives 200x100. A square or taller image is fitted by its height.
     */
    public static Bitmap decodeResourceToSize(Resources res, int resId, int size) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float scale = bitmapWidth > bitmapHeight ? ((float) size / bitmapWidth) : ((float) size / bitmapHeight);

            float scaleWidth = scale;
            float scaleHeight = scaleWidth;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes a resource and scales it uniformly to the given width; 600x300 to width 300 gives
     * 300x150. A null decode result comes back as null.
     */
    public static Bitmap decodeResourceToWidth(Resources res, int resId, int width) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        try {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            float scaleWidth = ((float) width / bitmapWidth);
            float scaleHeight = scaleWidth;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Draws the view at its current laid-out size into an RGB_565 bitmap, which has no alpha
     * channel, so transparent areas come out black. The view must already have a non-zero width
     * and height, or createBitmap throws.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * width and height go straight to measure, so they must be MeasureSpec values such as
     * MeasureSpec.makeMeasureSpec(1080, EXACTLY), not raw pixel sizes. The view is then laid out
     * at its measured size and drawn into an ARGB_8888 bitmap. Any Throwable yields null.
     */
    @Nullable
    public static Bitmap measureAndCaptureView(View view, int width, int height) {
        try {
            view.measure(width, height);
            //必须调用layout()与measure()匹配，否则没有显示
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap =
                    Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the image to a fixed width, then draws a filled label box with the watermark text at
     * the top right. It centers videoTag along the bottom edge and recycles originBitmap. A null
     * input is returned as null.
     */
    public static Bitmap addWatermark(Context context, Bitmap originBitmap, Bitmap videoTag, String watermark,
                                      TextPaint textPaint, Paint watermarkPaint, boolean isVip, int mNetVocation) {
        if (originBitmap == null) {
            return originBitmap;
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // The target width is 864 for VIP, 288 when mNetVocation is 2, and 432 otherwise, and the
        // height follows the same factor. A 1080x1920 non-VIP image with mNetVocation 1 gets 0.4
        // and becomes 432x768.
        float scale = isVip ? 864f / originBitmap.getWidth() :
                (mNetVocation != 2 ? 432f / originBitmap.getWidth() : 288f / originBitmap.getWidth());
        int dWidth = (int) (originBitmap.getWidth() * scale);
        int dHeight = (int) (originBitmap.getHeight() * scale);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newbitmap = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbitmap);
        canvas.drawBitmap(originBitmap, matrix, null);//绘制原始图片
        if (isVip) {
            int textH = bounds.height();
            canvas.drawRect(dWidth - 320, 0, dWidth, 60, watermarkPaint);
            // The baseline is centered vertically in the box: text 20 pixels tall in the 60-pixel
            // box lands at y = 20 + 20 = 40. The x value is the box's horizontal middle, so
            // horizontal centering depends on textPaint's alignment.
            canvas.drawText(watermark, dWidth - 160, (60 - textH) / 2 + textH, textPaint);
        } else {
            int textH = bounds.height();
            // The non-VIP box is 110 by 20 pixels, and its text is anchored at the middle, 55
            // pixels from the right edge.
            canvas.drawRect(dWidth - 110, 0, dWidth, 20, watermarkPaint);
            canvas.drawText(watermark, dWidth - 55, (20 - textH) / 2 + textH, textPaint);
        }
        if (videoTag != null) {
            canvas.drawBitmap(videoTag, (dWidth - videoTag.getWidth()) / 2, dHeight - videoTag.getHeight(), null);
            canvas.save();
            canvas.restore();
        }
        originBitmap.recycle();
        return newbitmap;//返回代文字图片
    }

    /**
     * drawable转换成Bitmap
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        final Bitmap bitmap;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888; anything
        // translucent keeps its alpha. An intrinsic size of -1, as a color drawable reports, makes
        // createBitmap throw.
        bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only within its bounds, so they are set to fill the new bitmap
        // exactly.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Rasterizes the drawable at its intrinsic size, then scales uniformly so the width equals
     * expectWidth and the height stays proportional.
     */
    public static Bitmap drawableToScaledBitmap(Drawable drawable, int expectWidth) {
        return scaleBitmapToWidth(drawableToBitmap(drawable), expectWidth);
    }

    public static int FLIP_VERTICAL = 2;
    public static int FLIP_HORIZONTAL = 1;

    /**
     * Mirrors the bitmap around its center with a scale of -1 on one axis. A type that matches
     * neither constant leaves the matrix as identity, and createBitmap then copies or returns the
     * source unflipped.
     */
    public static Bitmap flipBitmap(Bitmap map, int type) {
        Matrix m = new Matrix();
        if (type == FLIP_HORIZONTAL) {
            m.postScale(-1, 1, map.getWidth() / 2f, map.getHeight() / 2f);// 镜像水平翻转
        }
        if (type == FLIP_VERTICAL) {
            m.postScale(1, -1, map.getWidth() / 2f, map.getHeight() / 2f); // 镜像垂直翻转
        }

        return Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), m, true);
    }

    /**
     * Decodes the file at path. It returns null when the file cannot be opened or the data is not
     * a decodable image. The stream is closed in finally, even after a decode error.
     */
    public static Bitmap loadBitmapFromPath(String path) {
        FileInputStream fis;
        try {
            fis = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tag for the debug logs written by the scroll view capture methods.
     */
    public static String logTag = "Listview and ScrollView item \u622a\u56fe:";

    /**
     * Sizes the bitmap to the view's width and the summed heights of its children, not the view's
     * visible height. One child 3000 pixels tall in a 1920-pixel view gives a bitmap 3000 pixels
     * tall. With no children the height is 0 and createBitmap throws.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        AppLog.logDebug(logTag, "\u5b9e\u9645\u9ad8\u5ea6:" + h);
        AppLog.logDebug(logTag, " \u9ad8\u5ea6:" + scrollView.getHeight());
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Same as captureScrollView, for a NestedScrollView.
     */
    public static Bitmap captureNestedScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        AppLog.logDebug(logTag, "\u5b9e\u9645\u9ad8\u5ea6:" + h);
        AppLog.logDebug(logTag, " \u9ad8\u5ea6:" + scrollView.getHeight());
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Same as captureView but uses ARGB_8888, so transparent regions stay transparent, at twice
     * the memory per pixel.
     */
    public static Bitmap captureViewArgb(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Discards any existing drawing cache so it is rebuilt from the fresh measure and layout;
     * width and height are MeasureSpec values, as in measureAndCaptureView. The cache is copied
     * because the view owns that bitmap and may recycle or rebuild it. A null cache or any
     * Throwable gives null.
     */
    @Nullable
    public static Bitmap captureDrawingCache(View view, int width, int height) {
        try {
            view.destroyDrawingCache();
            view.measure(width,
                    height);
            view.layout(0,
                    0,
                    view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap drawingCache = view.getDrawingCache();
            return drawingCache != null ? drawingCache.copy(Bitmap.Config.ARGB_8888, false) : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stacks bmp2 below bmp1 at bmp1's width and returns null if either is null. A bmp2 of another
     * width is scaled proportionally: with bmp1 at 600x400 and bmp2 at 300x200, newHeight2 is 200
     * * 600 / 300 = 400, so the result is 600x800. The background fill, red in this branch and
     * white in the other, shows only through transparent pixels.
     */
    public static Bitmap concatBitmapsVertical(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmp = null;
        if (bmp1 != null && bmp2 != null) {
            int width = bmp1.getWidth();
            if (bmp2.getWidth() != width) {
                int newHeight2 = bmp2.getHeight() * width / bmp2.getWidth();
                bmp = Bitmap.createBitmap(width, newHeight2 + bmp1.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawColor(Color.RED);
                canvas.drawBitmap(bmp1, 0, 0, null);
                // bmp2 is scaled to width by newHeight2 and fills the space below bmp1.
                canvas.drawBitmap(bmp2, null,
                        new Rect(0, bmp1.getHeight(), width, bmp1.getHeight() + newHeight2), null);
            } else {
                bmp = Bitmap.createBitmap(width, bmp1.getHeight() + bmp2.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bmp1, 0, 0, null);
                canvas.drawBitmap(bmp2, 0, bmp1.getHeight(), null);
            }
        }
        return bmp;
    }

    /**
     * Uri version of loadBorderedImage, with default_head as placeholder and error image; a null
     * Uri shows default_head directly. The same Activity cast rule applies.
     */
    public static void loadBorderedUri(Context context, Uri imageUri, ImageView targetView, int strokeColor) {
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        if (imageUri == null) {
            targetView.setImageResource(R.drawable.default_head);
        } else {
            RequestOptions options =
                    new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head)
                            .transform(new BorderTransformation(context, strokeColor)).dontAnimate();
            Glide.with(context).load(imageUri).apply(options).into(targetView);
        }
    }

    /**
     * Same as loadBorderedImage, with default_head as the fixed placeholder and error image; a
     * null or empty URL shows it directly.
     */
    public static void loadBorderedImageDefault(Context context, String imageUrl, ImageView targetView,
                                                int strokeColor) {
        if (context == null || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            targetView.setImageResource(R.drawable.default_head);
        } else {
            RequestOptions options =
                    new RequestOptions().placeholder(R.drawable.default_head).error(R.drawable.default_head)
                            .transform(new BorderTransformation(context, strokeColor)).dontAnimate();
            Glide.with(context).load(imageUrl).apply(options).into(targetView);
        }
    }

    /**
     * Loads a drawable resource with no placeholder and shows resId only if loading fails. There
     * is no null-context check.
     */
    public static void loadImageWithError(Context context, ImageView viewImage, @DrawableRes int imageUrl,
                                          @DrawableRes int resId) {
        Glide.with(context).load(imageUrl).error(resId).into(viewImage);
    }

    /**
     * Center-crops the loaded image, with resId as placeholder and error image; a null context
     * returns early without touching the view.
     */
    public static void loadCenterCropWithError(Context context, String imageUrl, ImageView viewImage,
                                               @DrawableRes int resId) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(imageUrl).placeholder(resId).error(resId)
                .transform(new MultiTransformation<>(new CenterCrop())).into(viewImage);
    }

    /**
     * Center-crops, then rounds the corners by roundedRadius pixels. roundedRadius must be
     * positive, since RoundedCorners rejects other values. There is no null-context check.
     */
    public static void loadRoundedWithError(Context context, String imageUrl, ImageView viewImage,
                                            int roundedRadius, @DrawableRes int resId) {
        Glide.with(context).load(imageUrl).placeholder(resId).error(resId)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(roundedRadius)))
                .into(viewImage);
    }

}
