/*
 * Finds the current process name by trying four sources in turn: Application.getProcessName,
 * reflection into the application's loaded-APK and thread objects, /proc/<pid>/cmdline, then
 * ActivityManager's running processes. If all four fail, it uses the package name. The first
 * non-empty result is cached in a static field and reused by later calls. That name drives the
 * main-process and player-process checks, where the player process is the package name plus
 * ':player'. The class can also look up the player process's pid and kill a process.
 */
package com.alnenor.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.List;

public class ProcessUtils {
    public static final String TAG;

    /**
     * Shared cache; once non-empty, getProcessName returns it without trying any source again.
     */
    public static String processName;

    static {
        TAG = "h0";
    }

    /**
     * 获取当前的进程名
     */
    public static String getProcessName(Context context) {
        // A null context returns empty without touching the cache.
        if (context == null) {
            return "";
        }
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 方式1:
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 方式2:
        processName = getProcessNameFromReflection(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 方式3:
        processName = getProcessNameFromProc();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 方式4:
        processName = getProcessNameFromActivityManager(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        if (TextUtils.isEmpty(processName)) {
            // Last resort: the package name, which Android uses as the default process name.
            processName = context.getPackageName();
        }

        return processName;
    }

    /**
     * 方式4:
     * 通过ActivityManager获取当前的进程名
     */
    public static String getProcessNameFromActivityManager(Context context) {
        // Any failure, such as a missing service or a thrown exception, yields an empty string so
        // the caller moves on to the next source.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes == null || processes.size() == 0) {
                return "";
            }
            // Matches this process by pid, not by name.
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == myPid && process.processName != null) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 方式1:
     * 通过Application.getProcessName()获取当前的进程名，需要api 28及以上
     */
    public static String getProcessNameFromApplication() {
        // API 28 is Android 9, the first level where Application.getProcessName exists.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        return "";
    }

    /**
     * 方式3:
     * 通过读/proc/$pid/cmdline读取当前的进程名
     */
    public static String getProcessNameFromProc() {
        try {
            // The file has no newline, so readLine returns its whole content; trim then strips the
            // trailing NUL padding, since it removes every character up to U+0020 from both ends.
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // An empty file makes readLine return null; the resulting NullPointerException is
            // caught below and yields an empty string.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 方式2:
     * 1.先通过反射获取到当前的ActivityThread对象
     * 2.通过调用getProcessName()方法获取到当前进程名
     */
    public static String getProcessNameFromReflection(Context context) {
        String processName = "";
        try {
            // A context whose application context is not an Application throws ClassCastException,
            // which is caught and gives an empty string.
            Application application = (Application) context.getApplicationContext();
            // getField finds only public fields but searches superclasses, so it can reach a field
            // declared on Application from a subclass; getDeclaredField below searches only the
            // loaded-APK object's own class.
            Field mLoadedApk = application.getClass().getField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object mApk = mLoadedApk.get(application);
            Field mActivityThreadField = mApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mApk);
            // A missing field or method, an access error or a failed cast all land in the catch.
            processName = (String) mActivityThread.getClass().getDeclaredMethod("getProcessName").invoke(mActivityThread);
        } catch (Exception e) {
            e.printStackTrace();
            processName = "";
        }
        return processName;
    }

    /**
     * Returns the pid of the process named package + ':player', or -1 when it is not listed or the
     * list cannot be read.
     */
    public static int getPlayerProcessPid(Context context) {
        List<ActivityManager.RunningAppProcessInfo> list = null;

        ActivityManager currentActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            list = currentActivityManager.getRunningAppProcesses();
        } catch (Exception e) {
            // A failed query is logged and leaves list null, so the method returns -1.
            LogUtils.INSTANCE.logError(TAG, e.toString());
        }
        String playerProcessName = getPlayerProcessName(context);
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.processName.equals(playerProcessName)) {
                    return info.pid;
                }
            }
        }
        return -1;
    }

    /**
     * The main process is the one whose name equals the package name exactly; after the first
     * call, the cached name reduces this to a string comparison.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcess = getProcessName(context);
        return !TextUtils.isEmpty(currentProcess) && currentProcess.equals(context.getPackageName());
    }

    public static boolean isPlayerProcess(Context context) {
        String currentProcess = getProcessName(context);
        return !TextUtils.isEmpty(currentProcess) && currentProcess.equals(getPlayerProcessName(context));
    }

    /**
     * System.exit(0) then stops the calling process too, so this does not return normally even
     * when pid belongs to another process.
     */
    public static void killProcess(int pid) {
        //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        android.os.Process.killProcess(pid);
        System.exit(0);
    }

    /**
     * Builds the name Android gives a private process declared as ':player', so package a.b gives
     * a.b:player.
     */
    public static String getPlayerProcessName(Context context) {
        return context.getPackageName() + ":player";
    }
}
