package com.alnenor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app under Robolectric: finds the manifest's launcher activity, launches it, lets it settle,
 * writes target/screenshots/start.png and prints the visible texts (and the view tree with -Dstart.tree=true).
 * Not part of `mvn test`: `mvn -q -Pstart test` runs main() below in its own JVM (see pom.xml).
 * The replacement server of stubs/ is started first (data folder: -Dstart.data=DIR, default target/start-data).
 * Options: -Dstart.qualifiers=w411dp-h891dp-xxhdpi, -Dstart.settleMillis=2000, -Dstart.screenshot=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // the replacement server (stubs/stubs/server): every host of the app points at it
        stubs.server.ReplacementServer server = stubs.server.ReplacementServer.start(new java.io.File(System.getProperty("start.data", "target/start-data")));
        System.setProperty("alnenor.server", server.baseUrl());
        System.out.println("Replacement server at " + server.baseUrl());
        String q = System.getProperty("start.qualifiers");
        if (q != null && !q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in AndroidManifest.xml");
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // the main looper's clock moves only when told: the launcher shows its consent popup after 1.5 s
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.getLong("start.settleMillis", 2000)));
        File png = Screens.screenshot(activity, new File(System.getProperty("start.screenshot", "target/screenshots/start.png")));
        System.out.println("Started " + name + " (" + activity.getWindow().getDecorView().getWidth() + "x"
            + activity.getWindow().getDecorView().getHeight() + "), screenshot: " + png.getAbsolutePath());
        if (Boolean.getBoolean("start.tree")) System.out.print(Screens.tree(activity.getWindow().getDecorView()));
        System.out.println("Visible texts:");
        for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) System.out.println("  " + t);
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            for (String t : Screens.visibleTexts(popup.getContentView())) System.out.println("  (popup) " + t);
        }
    }

    /** Entry point for `exec:exec`: runs the start() method above in the Robolectric runner. */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
