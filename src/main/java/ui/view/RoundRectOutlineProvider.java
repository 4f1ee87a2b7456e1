package ui.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import mg.e_2;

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
    public void getOutline(@e_2 View view, @e_2 Outline outline) {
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
