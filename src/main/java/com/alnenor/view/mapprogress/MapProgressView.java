package com.alnenor.view.mapprogress;

import android.view.View;
import android.widget.TextView;

import ad.Function0;

import kotlin.Unit;

import nullness.NonNull2;
import nullness.Nullable2;

public interface MapProgressView {

    boolean isPause();

    void initSuccess(@NonNull2 Function0<Unit> block);

    void isPreferentialSku(boolean isPreferentialSku);

    boolean isLoading();

    int getCurrentProgressType();

    @NonNull2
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

    void addOnEventListener(@Nullable2 MapProgressListener sourceListener);

    @Nullable2
    TextView getProgressTime();
}
