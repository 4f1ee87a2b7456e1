package ui.view;

import androidx.annotation.NonNull;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;


public final class RoundRectOutlineProvider extends ViewOutlineProvider
{
    /**
     * Defines corners radius.
     */
    public float radius;

    /**
     * Instantiates a new <code>RoundRectOutlineProvider</code> object.
     *
     * @param radius Defines corners radius.
     */
    public RoundRectOutlineProvider(final float radius) {
        this.radius = radius;
    }

    /**
     * Called to get the provider to populate the Outline.
     *
     * @param view    The view that requests this outline
     * @param outline The Outline to populate.
     */
    @Override
    public void getOutline(@NonNull View view, @NonNull Outline outline) {
        // A null view yields a 0x0 outline instead of an exception.
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;

        if (outline != null) {
            outline.setRoundRect(0, 0, width, height, radius);
        }
    }

    public final float getRadius() {
        return radius;
    }

    /**
     * The view only asks for a new outline when it is invalidated, so a new radius shows after
     * invalidateOutline().
     */
    public final void setRadius(float radius) {
        this.radius = radius;
    }
}
