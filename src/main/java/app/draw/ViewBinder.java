/*
 * Callback that fills the given View from a Feature.
 */
package app.draw;

import android.view.View;

import app.feature.Feature;

public interface ViewBinder {
    void bind(View view, Feature feature);
}
