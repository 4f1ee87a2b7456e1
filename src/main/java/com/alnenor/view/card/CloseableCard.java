/*
 * Card contract exposing a non-null name and an optional close-icon view.
 */
package com.alnenor.view.card;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;


public interface CloseableCard {

    @NonNull
    String getCardName();

    @Nullable
    View getCloseIcon();
}
