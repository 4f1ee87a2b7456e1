/*
 * Callback that paints onto a Canvas inside the given background rectangle.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface RectDrawer {
    void draw(Canvas canvas, RectF bgRect);
}
