/*
 * Contract for a map progress control: lifecycle hooks (onPause, onResume, onDestroy), pause and
 * loading state, time-zone shift and progress-time display, login and permission updates, and
 * registration of MapProgressListener instances that receive its events.
 */
package com.alnenor.view.mapprogress;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public interface MapProgressView {

    boolean isPause();

    void initSuccess(@NonNull Function0<Unit> block);

    void isPreferentialSku(boolean isPreferentialSku);

    boolean isLoading();

    int getCurrentProgressType();

    @NonNull
    View root();


    boolean isNeedShowProgressTime();

    void setCardEnable(boolean enable);

    void onPause();

    void onResume();

    void onDestroy();

    void setTzshift(long tzshift);

    void setPause(boolean isPause);

    void showGuideLottie();

    void setIsPauseByUser(boolean isBtnClick);

    void changePermissionViewShow();

    void userLogin(boolean loginState);

    void addOnEventListener(@Nullable MapProgressListener sourceListener);

    @Nullable
    TextView getProgressTime();
}
