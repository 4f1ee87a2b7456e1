/*
 * Holds one live-data stream of boolean pairs that starts with no value. The getter returns the
 * same instance every time, so whoever posts and whoever observes share it.
 */
package com.alnenor.container.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class HomeTipsViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<Pair<Boolean, Boolean>> showMapTipsView = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Pair<Boolean, Boolean>> getShowMapTipsView() {
        return this.showMapTipsView;
    }
}
