/*
 * Gives empty bodies for all four wheel listener callbacks, so a subclass overrides only the
 * events it needs; every method accepts a null wheel.
 */
package com.alnenor.container.histroy.view;

import org.jetbrains.annotations.Nullable;

public abstract class SelectDateWheelAdapter implements SelectDateWheelListener {
    @Override
    public void onScrollEnded(@Nullable SelectDateWheelView wheel, int newValue) {
    }

    @Override
    public void onScrollFinished(@Nullable SelectDateWheelView wheel) {
    }

    @Override
    public void onScrollStarted(@Nullable SelectDateWheelView wheel, int newValue) {
    }

    @Override
    public void onValueChanged(@Nullable SelectDateWheelView wheel, int newValue) {
    }
}
