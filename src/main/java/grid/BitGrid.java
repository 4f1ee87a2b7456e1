package grid;

import com.google.zxing.common.BitMatrix;

/**
 * A QR code's modules as a grid of set bits, with the two edits QrCodeUtils makes before drawing.
 */
public class BitGrid {
    private BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }

    /** Drops the quiet zone: the code's own area is scaled back up to the grid's full size. */
    public void removeWhiteBorder() {
        int[] rect = matrix.getEnclosingRectangle();
        if (rect == null) return;
        int w = matrix.getWidth(), h = matrix.getHeight();
        BitMatrix out = new BitMatrix(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (matrix.get(rect[0] + x * rect[2] / w, rect[1] + y * rect[3] / h)) out.set(x, y);
            }
        }
        matrix = out;
    }

    /** Set bits become clear and clear bits set. */
    public void invertColors() {
        matrix.flip();
    }
}
