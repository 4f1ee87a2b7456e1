package com.alnenor.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import grid.BitGrid;
import qr.QrEncoder;

/**
 * QR CODE GENERATOR
 *
 */
@SuppressWarnings("all")
public class QrCodeUtils {
    /**
     * generate qrcode bitmap
     * @param text the content to be encoded in qr code
     * @param width target bitmap width
     * @param height target bitmap height
     * @return qr code bitmap
     * @throws WriterException WriterException
     */
    public static  Bitmap generateQrCode(String text, int width, int height) throws WriterException {

        BitGrid bitMatrix =
                new QrEncoder()
                        .encode(text,BarcodeFormat.QR_CODE,width, height);
        bitMatrix.removeWhiteBorder();
        bitMatrix.invertColors();
        // One ARGB int per pixel, row-major with stride width. For example, 500×500 needs 250000
        // ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for(int x=0;x<width;x++){

                if (bitMatrix.get(x, y)) {
                    // Set bits become opaque black. The rest stay 0, which is fully transparent in
                    // ARGB_8888, not white.
                    pixels[y * width + x] = 0xFF000000; //黑色
                }
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
