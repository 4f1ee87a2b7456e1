package app.skin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The resources of one skin package (an APK file): colors and drawables looked up by the
 * resource name they have in the app. A name the package lacks gives null.
 */
public class SkinResources {

    private Resources resources;
    private String packageName;

    public SkinResources(Context context, String skinPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(skinPath, 0);
        if (info == null) return;
        ApplicationInfo appInfo = info.applicationInfo;
        appInfo.sourceDir = skinPath;
        appInfo.publicSourceDir = skinPath;
        try {
            resources = pm.getResourcesForApplication(appInfo);
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            resources = null;
        }
    }

    public ColorStateList getColor(String resName) {
        int id = resources == null ? 0 : resources.getIdentifier(resName, "color", packageName);
        return id == 0 ? null : resources.getColorStateList(id, null);
    }

    public Drawable getDrawable(String resName) {
        int id = resources == null ? 0 : resources.getIdentifier(resName, "drawable", packageName);
        return id == 0 ? null : resources.getDrawable(id, null);
    }
}
