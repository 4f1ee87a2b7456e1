/*
 * Manages skin packs, which are apk files in a skin directory. init picks the directory, restores
 * the saved pack path and builds SkinResources from it. loadSkin switches packs and pushes the
 * change to every registered listener and its SkinView list. The two bundled packs are copied from
 * assets whenever their file is missing. The state lives on the shared instance, plus the static
 * skinDir. init must run first, because it sets the context that loadSkin, restoreDefaultSkin,
 * saveSkinPath and refreshView use.
 */
package app.skin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.skin2.SkinListener;
import app.skinprefs.SkinPreferences;

import com.alnenor.utils.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SkinManager {

    public static final String TAG = "SkinManager";

    public static final String RED_SKIN_NAME = "majiang_red";
    /**
     * These asset file names are also the on-disk names. The *_NAME constants above are matched as
     * substrings of a path to tell which bundled pack it refers to.
     */
    public static final String RED_SKIN_FILE = "majiang_red6.apk";

    public static final String GREEN_SKIN_NAME = "majiang_green";
    public static final String GREEN_SKIN_FILE = "majiang_green6.apk";


    /**
     * Empty until initSkinDir runs. Once set, it always ends with a separator, so a file name can
     * be appended directly.
     */
    public static String skinDir = "";
    public static SkinManager instance = new SkinManager();

    /**
     * Holds the application context set by init, and stays null until then.
     */
    public Context context;

    //保存皮肤包中的资源的实体
    public SkinResources skinResources;

    //记录每个需要换肤的Activity，和对应的属性结合
    public Map<SkinListener, List<SkinView>> skinViews;

    /**
     * Full path of the active pack, or empty when the default skin is in use.
     */
    public String currentSkinPath;

    public SkinManager() {
        skinViews = new HashMap<>();
    }

    public SkinResources getSkinResources() {
        return skinResources;
    }

    public static SkinManager getInstance() {

        return instance;
    }


    // 删除单个文件  
    public static boolean deleteFile(String filePath) {
        // Returns true only when the path is an existing regular file and the delete succeeds.
        // Directories and missing paths return false.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除  
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                AppLog.logDebug(TAG, "deleteSingleFile succ");
                return true;
            } else {
                AppLog.logDebug(TAG, "deleteSingleFile fail");
                return false;
            }
        } else {
            AppLog.logDebug(TAG, "deleteSingleFile not exists");
            return false;
        }
    }

    public void init(Context context) {
        // The application context is stored, so the long-lived singleton does not hold on to the
        // passed Activity.
        this.context = context.getApplicationContext();

        // The directory must be resolved before the bundled-pack paths below are rebuilt from it.
        initSkinDir(context);

        //建议放在子线程中加载
        //先获取之前使用的皮肤apk包的路径
        currentSkinPath = SkinPreferences.getInstance(context).getSkinPath();

        // 没有授予外部存储读写权限时恢复默认，不再进行后面的文件操作
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            currentSkinPath = "";
            SkinPreferences.getInstance(context).clearSkinPath();
            return;
        }

        if (!TextUtils.isEmpty(currentSkinPath)) {
            // 预置皮肤：重新拼接路径，文件缺失时从assets拷贝
            if (currentSkinPath.contains(RED_SKIN_NAME)) {
                currentSkinPath = skinDir + RED_SKIN_FILE;
                File f = new File(currentSkinPath);
                if (!f.exists() || !f.isFile()) {
                    copyAssetToFile(this.context, RED_SKIN_FILE, currentSkinPath);
                }
            } else if (currentSkinPath.contains(GREEN_SKIN_NAME)) {
                currentSkinPath = skinDir + GREEN_SKIN_FILE;
                File f = new File(currentSkinPath);
                if (!f.exists() || !f.isFile()) {
                    copyAssetToFile(this.context, GREEN_SKIN_FILE, currentSkinPath);
                }
            }
        }

        //再验证一下之前的外部皮肤包只会存在的路径是否有效
        File f = new File(currentSkinPath);
        // This also covers the default case. An empty path gives new File(""), which does not
        // exist, so the preference is cleared and init returns.
        if (!f.exists()) {
            //如果本地皮肤包的路径不存在文件，说明可能是文件已经被删除了。

            currentSkinPath = "";
            SkinPreferences.getInstance(context).clearSkinPath();
            return;
        }

        // The archive is parsed only to check that it is a readable package. A null info or an
        // empty package name means the file is not usable.
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(
                currentSkinPath, PackageManager.GET_ACTIVITIES);
        String versionName = archiveInfo == null ? null : archiveInfo.packageName;
        if (TextUtils.isEmpty(versionName)) {
            SkinPreferences.getInstance(context).clearSkinPath();
            return;
        }

        // 实例化皮肤包中的资源实体
        skinResources = new SkinResources(this.context, currentSkinPath);
    }

    /**
     * 初始化路径
     *
     * @param context 上下文
     */
    public final void initSkinDir(Context context) {
        //sd卡可能出现未找到设备的情况，此时返回到内存的目录
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            // getExternalFilesDir can return null when storage is unavailable. In that case, and
            // when removable storage is not mounted, the internal files directory is used. Both
            // paths end in "alnenor/skin/".
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                skinDir = externalDir.getPath() + File.separator + "alnenor" + File.separator + "skin" + File.separator;
            } else {
                skinDir = context.getFilesDir().getPath() + File.separator + "alnenor" + File.separator + "skin" + File.separator;
            }
        } else {
            skinDir = context.getFilesDir().getPath() + File.separator + "alnenor" + File.separator + "skin" + File.separator;
        }

    }

    /**
     * 加载皮肤
     *
     * @param skinPath 皮肤目录下的皮肤包文件名
     */
    public int loadSkin(String skinPath) {
        // skinPath is a file name inside skinDir. Return codes: 1 means applied, -1 means already
        // the current pack, -2 means the file is missing, -3 means it is not a readable package.
        if (TextUtils.isEmpty(SkinManager.skinDir)) {
            initSkinDir(this.context);
        }
        skinPath = SkinManager.skinDir + skinPath;
        File f = new File(skinPath);
        if (!f.exists() || !f.isFile()) {
            // Only names containing a bundled-pack name are copied, and always from that pack's
            // fixed asset. For example, "majiang_red_x.apk" receives the contents of
            // majiang_red6.apk.
            if (skinPath.contains(RED_SKIN_NAME)) {
                copyAssetToFile(this.context, RED_SKIN_FILE, skinPath);
            } else if (skinPath.contains(GREEN_SKIN_NAME)) {
                copyAssetToFile(this.context, GREEN_SKIN_FILE, skinPath);
            }
        }

        // A file that is still missing here gives -2. This happens when the copy failed or the
        // name matches no bundled pack.
        File file = new File(skinPath);
        // 文件不存在
        if (!file.exists()) {
            return -2;
        }
        PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(
                skinPath, PackageManager.GET_ACTIVITIES);
        String versionName = archiveInfo == null ? null : archiveInfo.packageName;
        if (TextUtils.isEmpty(versionName)) {//versionName实际上赋值为packageName
            return -3;
        }

        // Full paths are compared, so reloading the active file changes nothing. Otherwise
        // skinResources is replaced before applySkinToAll, so that listeners get the new pack, and
        // the path is saved afterwards.
        if (skinPath.equals(currentSkinPath)) {//已经是当前皮肤，返回-1
            return -1;
        } else {
            //更新要显示的皮肤的路径
            currentSkinPath = skinPath;

            //更新资源的实体
            skinResources = new SkinResources(context, skinPath);
            //只是对命名了SkinAttr的view进行更换
            applySkinToAll();

            //保存皮肤的路径
            saveSkinPath(skinPath);

            return 1;
        }
    }

    /**
     * 使用默认皮肤
     */
    public int restoreDefaultSkin() {
        // Returns -1 when no pack is active, otherwise resets and returns 1. Registered views are
        // not re-applied here.
        if (TextUtils.isEmpty(currentSkinPath)) {
            return -1;
        }
        currentSkinPath = "";
        skinResources = null;

        SkinPreferences.getInstance(context).clearSkinPath();

        return 1;
    }


    /**
     * 得到默认的皮肤色
     */
    public int getSkinColor(Context context, int resId) {
        // The lookup in the pack goes by entry name, not id. For example, a color whose entry name
        // is "x" is read as skinResources.getColor("x"). The app's own color is used when no pack
        // is loaded or the pack lacks that name.
        String resName = context.getResources().getResourceEntryName(resId);
        if (skinResources == null) {
            // 使用默认颜色
            return context.getResources().getColor(resId);
        } else {
            //获取皮肤包的中资源对象  对返回值的处理
            ColorStateList colorList = skinResources.getColor(resName);
            if (colorList != null) {
                return colorList.getDefaultColor();
            } else {
                // 使用默认颜色
                return context.getResources().getColor(resId);
            }
        }
    }


    /**
     * 得到默认的皮肤图片
     */
    public Drawable getSkinDrawable(Context context, int resId) {
        // This uses the same name-based lookup and fallback as getSkinColor, but returns the
        // pack's Drawable.
        String resName = context.getResources().getResourceEntryName(resId);
        if (skinResources == null) {
            // 使用默认图片
            return context.getResources().getDrawable(resId);
        } else {
            //获取皮肤包的中资源对象  对返回值的处理
            Drawable colorList = skinResources.getDrawable(resName);
            if (colorList != null) {
                return colorList;
            } else {
                // 使用默认图片
                return context.getResources().getDrawable(resId);
            }
        }
    }

    /**
     * 保存皮肤路径(sp缓存)
     *
     * @param skinPath 皮肤包存放的全路径
     */
    public final void saveSkinPath(String skinPath) {
        // The stored full path is what init reads back on the next start.
        SkinPreferences util = SkinPreferences.getInstance(context);
        //保存皮肤包的路径
        util.saveSkinPath(skinPath);
    }


    /**
     * 应用所有的view
     */
    public final void applySkinToAll() {
        // For each listener, its views' attributes are applied first, then changeSkin receives the
        // current skinResources.
        Set<SkinListener> skinListeners = skinViews.keySet();
        //换肤
        for (SkinListener skinListener : skinListeners) {
            //更换所有属性（@SkinAttr）设置的View
            for (SkinView skinView : skinViews.get(skinListener)) {
                skinView.applyAttrs();
            }
            skinListener.changeSkin(skinResources);
        }
    }

    /**
     * 给单独的view更新皮肤，仅在已选择皮肤时生效
     */
    public void refreshView(SkinView skinView) {
        // The check reads the saved preference, not currentSkinPath.
        if (!TextUtils.isEmpty(SkinPreferences.getInstance(context).getSkinPath())) {
            skinView.applyAttrs();
        }
    }

    //注册Activity到容器
    public void registerActivity(SkinListener skinListener, List<SkinView> skinViews) {

        // Registering the same listener again replaces its earlier view list.
        this.skinViews.put(skinListener, skinViews);
    }

    //从容器移除
    public void unregisterActivity(SkinListener skinListener) {

        this.skinViews.remove(skinListener);
    }

    // 获取当前Activity的所有要换肤的view
    public List<SkinView> getViews(Activity context) {
        // Returns a list only when this Activity is itself the registered SkinListener key.
        // Otherwise it returns null.
        return skinViews.get(context);
    }


    /**
     * 把assets中的皮肤包拷贝到皮肤目录
     */
    public boolean copyAssetToFile(Context context, String assetName, String fileName) {

        // The result of mkdirs is not checked. A failure shows up later as an IOException in the
        // copy.
        File dirF = new File(skinDir);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }

        // 判断文件是否存在
        File file = new File(fileName);

        // Any existing file counts as success, whatever its contents.
        if (file.exists()) {
            AppLog.logDebug(TAG, "文件已经存在");

            return true;
        } else {
            // Both streams are closed by try-with-resources. Any IOException, including a missing
            // asset, makes the method return false.
            try (InputStream in = context.getAssets().open(assetName)) {
                file.createNewFile();
                try (OutputStream out = new FileOutputStream(file)) {

                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // bytes actually read.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                }

                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }

    }


    /**
     * This reflects the path alone, not whether skinResources was built.
     */
    public boolean hasSkin() {
        return !TextUtils.isEmpty(currentSkinPath);
    }


    /**
     * The match looks for "red" anywhere in the full path, directory part included. isGreenSkin
     * works the same way with "green".
     */
    public boolean isRedSkin() {
        return !TextUtils.isEmpty(currentSkinPath) && currentSkinPath.contains("red");
    }

    public boolean isGreenSkin() {
        return !TextUtils.isEmpty(currentSkinPath) && currentSkinPath.contains("green");
    }


}
