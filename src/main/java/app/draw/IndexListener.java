/*
 * Single callback that receives the int index of a selection.
 */
package app.draw;

public interface IndexListener {
    void onSelected(int index);
}
