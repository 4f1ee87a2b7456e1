/*
 * Callbacks fired when a Feature is entered and when it is exited.
 */
package app.draw;

import app.feature.Feature;

public interface DrawCallback {
    void onEnter(Feature feature);

    void onExit(Feature feature);
}
