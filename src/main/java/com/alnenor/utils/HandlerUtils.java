/*
 * Posts and removes Runnables on the main thread's Handler and on one lazily started background
 * handler thread. Owner-bound posting records each task under a weak reference to its owner in a
 * shared map, so removeCallbacksForOwner can later cancel every still-reachable task that owner
 * posted to the main handler. Owners and tasks are both held weakly, and map keys are found by
 * comparing referents with equals rather than by key identity.
 */
package com.alnenor.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HandlerUtils {
    public static class MainHandlerHolder {
        /**
         * The nested holder defers creating the main Handler until first use; JVM class
         * initialization makes that creation happen once.
         */
        public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        public static Handler getMainHandler() {
            return MAIN_HANDLER;
        }
    }

    public static Handler backgroundHandler = null;

    //注册的所有callbacks
    public static ConcurrentMap<WeakReference<Object>, CopyOnWriteArrayList<WeakReference<Runnable>>> handlerCallbacks;

    public static Handler getMainHandler() {
        return MainHandlerHolder.getMainHandler();
    }

    public static Handler getBackgroundHandler() {
        // Double-checked lazy start: the inner check keeps two racing callers from each starting a
        // thread; the lock is the Handler class object.
        if (backgroundHandler == null) {
            synchronized (Handler.class) {
                if (backgroundHandler == null) {
                    threadpool.NamedHandlerThread thread = new threadpool.NamedHandlerThread("background-handler-thread", "\u200bcom.alnenor.utils.HandlerUtils");
                    thread.start();
                    backgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    public static void postToBackground(Runnable runnable) {
        // Null tasks are ignored here, unlike postToMain and postDelayedToMain, which pass their
        // argument straight through.
        if (runnable == null) {
            return;
        }
        getBackgroundHandler().post(runnable);
    }

    public static void postDelayedToBackground(Runnable runnable, long delayMills) {
        if (runnable == null) {
            return;
        }
        getBackgroundHandler().postDelayed(runnable, delayMills);
    }
    /**
     * Same as postDelayedToBackground with the arguments swapped so the delay comes first.
     */
    public static void postDelayedToBackgroundDelayFirst(long delayMills, Runnable runnable) {
        postDelayedToBackground(runnable,delayMills);
    }

    public static void postAtFrontOfMainQueue(Runnable runnable){
        // Queues the task ahead of every message already waiting in the main queue.
        getMainHandler().postAtFrontOfQueue(runnable);
    }

    public static void postToMain(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayedToMain(Runnable runnable, long delayMills) {
        getMainHandler().postDelayed(runnable, delayMills);
    }
    public static void postDelayedToMainDelayFirst(long delayMills, Runnable runnable) {
        postDelayedToMain(runnable,delayMills);
    }

    public static void removeBackgroundCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getBackgroundHandler().removeCallbacks(runnable);
    }

    public static void removeMainCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getMainHandler().removeCallbacks(runnable);
    }

    public static void runOnMainThread(Runnable action) {
        if (action == null) {
            return;
        }
        // On the main looper the action runs synchronously and finishes before this returns; from
        // any other thread it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
        } else {
            HandlerUtils.getMainHandler().post(action);
        }
    }

    //--------------------------------------------Activty相关-----------------------------------
    public static void postToMainForOwner(Activity activity, Object activityContextNonStatic, Runnable task) {
        // Registration precedes posting, so removeCallbacksForOwner can find the task while it is
        // still queued.
        if (activityContextNonStatic == null || task == null) {
            return;
        }
        registerCallback(activityContextNonStatic, task);
        HandlerUtils.getMainHandler().post(task);
    }

    public static void postDelayedToMainForOwner(Activity activity, Object activityContextNonStatic, Runnable task, long delayMills) {
        // Registering lets removeCallbacksForOwner cancel the task before its delay elapses.
        if (activityContextNonStatic == null || task == null) {
            return;
        }
        registerCallback(activityContextNonStatic, task);
        HandlerUtils.getMainHandler().postDelayed(task, delayMills);
    }

    /**
     * Reuses the existing key whose referent equals the owner, so one owner maps to one list;
     * otherwise a new weak key is made. Being synchronized keeps two registrations for the same
     * owner from creating two keys.
     */
    public static synchronized void registerCallback(Object ownner, Runnable callback) {
        WeakReference<Object> activityWeakReference = findKey(ownner);
        if (activityWeakReference == null) {
            activityWeakReference = new WeakReference<>(ownner);
        }
        if (handlerCallbacks == null) {
            handlerCallbacks = new ConcurrentHashMap<>();
        }
        CopyOnWriteArrayList<WeakReference<Runnable>> runnables;
        // WeakReference compares by identity, so this lookup succeeds only with the exact key
        // instance findKey returned; a fresh key always starts a new list.
        if (handlerCallbacks.get(activityWeakReference) == null) {
            runnables = new CopyOnWriteArrayList<>();
        } else {
            runnables = handlerCallbacks.get(activityWeakReference);
        }
        // Registering the same task twice adds two entries; entries whose task has been collected
        // are skipped at removal.
        runnables.add(new WeakReference<>(callback));
        handlerCallbacks.put(activityWeakReference, runnables);
    }

    /**
     * Scans every key linearly, comparing referents with equals; keys whose owner was collected
     * are skipped but not removed. Returns null when the map is absent or empty.
     */
    public static WeakReference findKey(Object ownner) {
        if (handlerCallbacks == null || handlerCallbacks.size() == 0) {
            return null;
        }
        for (WeakReference<Object> activityWeakReference : handlerCallbacks.keySet()) {
            Object object = activityWeakReference.get();
            if (object != null && object.equals(ownner)) {
                return activityWeakReference;
            }
        }
        return null;
    }

    /**
     * Cancels only tasks posted to the main handler; background-handler posts are untouched.
     * Removing the key afterward means a later registration for the same owner starts a new list.
     */
    public static synchronized void removeCallbacksForOwner(Object ownner) {
        if (ownner == null) {
            return;
        }
        WeakReference activityWeakReference = findKey(ownner);
        if (activityWeakReference == null) {
            return;
        }
        CopyOnWriteArrayList<WeakReference<Runnable>> runnables = handlerCallbacks.get(activityWeakReference);
        if (runnables == null || runnables.size() == 0) {
            return;
        }
        for (WeakReference<Runnable> runnable : runnables) {
            if (runnable == null || runnable.get() == null) {
                continue;
            }
            HandlerUtils.getMainHandler().removeCallbacks(runnable.get());
        }
        handlerCallbacks.remove(activityWeakReference);
    }
}
