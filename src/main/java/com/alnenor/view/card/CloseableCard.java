package com.alnenor.view.card;

import android.view.View;

import nullness.NonNull2;
import nullness.Nullable2;

public interface CloseableCard {

    @NonNull2
    String getCardName();

    @Nullable2
    View getCloseIcon();
}
