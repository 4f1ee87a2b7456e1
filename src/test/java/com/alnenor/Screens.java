package com.alnenor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the tests and the StartApp launcher: PNG screenshot and visible texts. */
public final class Screens {
    private Screens() {}

    /**
     * Draws the activity's window and, on top, its showing popups (PopupWindows are windows of their own,
     * attached to the activity's window) into a PNG (needs @GraphicsMode(NATIVE) for real pixels).
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View popup : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (popup == root || !popup.isShown() || ((WindowManager.LayoutParams) popup.getLayoutParams()).token != root.getWindowToken()) continue;
            int[] at = new int[2];
            popup.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            popup.draw(canvas);
            canvas.restore();
        }
        // compress to memory: compressing straight into a FileOutputStream needs --add-opens java.base/java.io
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), png.toByteArray());
        return file;
    }

    /** Texts of all shown TextViews (buttons included), in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** One line per view: indentation, class, id, bounds on screen, text. */
    public static String tree(View view) {
        StringBuilder b = new StringBuilder();
        tree(view, 0, b);
        return b.toString();
    }

    private static void tree(View v, int depth, StringBuilder b) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { id = " #" + v.getId(); }
        }
        b.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id)
            .append(" [").append(at[0]).append(',').append(at[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) b.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) b.append(" \"").append(((TextView) v).getText()).append('"');
        b.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) tree(g.getChildAt(i), depth + 1, b);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }
}
