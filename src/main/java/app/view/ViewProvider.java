/*
 * Supplies a view on request; implementations may return null.
 */
package app.view;

import androidx.annotation.Nullable;
import android.view.View;


public interface ViewProvider {
    @Nullable
    View getView();
}
