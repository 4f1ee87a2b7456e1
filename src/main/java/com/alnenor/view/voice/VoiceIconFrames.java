/*
 * Holds a fixed, ordered list of 24 drawable resource ids, icon_ai_gif_1 through icon_ai_gif_24,
 * built once in the static initializer and shared through ICON_FRAMES and getIconFrames.
 */
package com.alnenor.view.voice;

import androidx.annotation.NonNull;
import com.alnenor.huawei.R;

import java.util.List;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.JvmStatic;

public final class VoiceIconFrames {

    @NonNull
    public static final VoiceIconFrames INSTANCE;

    @NonNull
    public static final List<Integer> ICON_FRAMES;

    static {
        // Runs once when the class is initialized, so INSTANCE and ICON_FRAMES are set before any
        // static member is read.
        VoiceIconFrames instance = new VoiceIconFrames();
        INSTANCE = instance;
        ICON_FRAMES = CollectionsKt.listOf(new Integer[]{
            R.drawable.icon_ai_gif_1, R.drawable.icon_ai_gif_2, R.drawable.icon_ai_gif_3,
            R.drawable.icon_ai_gif_4, R.drawable.icon_ai_gif_5, R.drawable.icon_ai_gif_6,
            R.drawable.icon_ai_gif_7, R.drawable.icon_ai_gif_8, R.drawable.icon_ai_gif_9,
            R.drawable.icon_ai_gif_10, R.drawable.icon_ai_gif_11, R.drawable.icon_ai_gif_12,
            R.drawable.icon_ai_gif_13, R.drawable.icon_ai_gif_14, R.drawable.icon_ai_gif_15,
            R.drawable.icon_ai_gif_16, R.drawable.icon_ai_gif_17, R.drawable.icon_ai_gif_18,
            R.drawable.icon_ai_gif_19, R.drawable.icon_ai_gif_20, R.drawable.icon_ai_gif_21,
            R.drawable.icon_ai_gif_22, R.drawable.icon_ai_gif_23, R.drawable.icon_ai_gif_24
        });
    }

    @NonNull
    public static final List<Integer> getIconFrames() {
        return ICON_FRAMES;
    }

    /**
     * Empty body; calling it still forces class initialization, building the frame list ahead of
     * first use.
     */
    @JvmStatic
    public static void prepare() {
    }
}
