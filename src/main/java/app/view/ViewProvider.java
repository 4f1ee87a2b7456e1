package app.view;

import android.view.View;

import annotation.Nullable2;

public interface ViewProvider {
    @Nullable2
    View getView();
}
