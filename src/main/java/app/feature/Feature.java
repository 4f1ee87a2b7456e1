package app.feature;

/** A map feature that the draw callbacks and view binders of app.draw are handed. */
public interface Feature {
}
