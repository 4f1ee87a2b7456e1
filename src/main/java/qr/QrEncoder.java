package qr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import grid.BitGrid;

/**
 * Encodes text as a QR code grid of the given size (zxing's QR writer).
 */
public class QrEncoder {
    public BitGrid encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return new BitGrid(new QRCodeWriter().encode(contents, format, width, height));
    }
}
