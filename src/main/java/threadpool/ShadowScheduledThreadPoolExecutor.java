/*
 * Scheduled pool whose optimized instances forward plain execute calls to one shared default pool
 * instead of their own threads, and which turns on core thread timeout where the keep-alive allows
 * it. Any instance named DEFAULT_NAME ignores shutdown and shutdownNow, which keeps the shared
 * pool running for all users. Threads are named through NamedThreadFactory with the pool name as
 * prefix.
 */
package threadpool;

import com.alnenor.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 对普通的 ScheduledThreadPoolExecutor 增加两个功能：
 * 1. 是否代理一个默认的线程池，本质上是替换掉传入的线程池，会复用一个统一的默认线程池
 * 2. 在某些条件下关闭 ScheduledThreadPoolExecutor 的核心线程空闲保活
 */
public class ShadowScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    public static final String DEFAULT_NAME = "DefaultScheduleThreadPoolExecutor";
    public final String LOG_TAG = "ShadowScheduleThreadPoolExecutor-";

    public boolean optimized;// 是否代理
    public String name;

    /**
     * Falls back to a new default-sized optimized pool only when the holder's instance is shut
     * down; that replacement is not stored, so each such call builds another one.
     */
    public static ShadowScheduledThreadPoolExecutor getDefault() {
        ShadowScheduledThreadPoolExecutor threadPoolExecutor = DefaultExecutorHolder.INSTANCE;
        if (threadPoolExecutor.isShutdown()) {
            threadPoolExecutor = new ShadowScheduledThreadPoolExecutor(computeDefaultPoolSize(), DEFAULT_NAME, true);
        }
        return threadPoolExecutor;
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, String name) {
        this(corePoolSize, name, false);
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, String name) {
        this(corePoolSize, threadFactory, name, false);
    }

    /**
     * Unlike the other constructors taking optimized, this one leaves core thread timeout off.
     */
    public ShadowScheduledThreadPoolExecutor(int corePoolSize, String name, boolean optimized) {
        super(corePoolSize, NamedThreadFactory.create(name));
        this.optimized = optimized;
        this.name = name;
        ThreadLogger.log(LOG_TAG, "来源：" + name + "核心线程数:" + corePoolSize + "是否代理：" + optimized);
    }


    public ShadowScheduledThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler, String name) {
        this(corePoolSize, handler, name, false);
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler, String name) {
        this(corePoolSize, threadFactory, handler, name, false);
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, String name, boolean optimized) {
        super(corePoolSize, NamedThreadFactory.createWithDelegate(threadFactory, name));
        this.optimized = optimized;
        this.name = name;
        ThreadLogger.log(LOG_TAG, "来源：" + name + "核心线程数:" + corePoolSize + "是否代理：" + optimized);
        if (optimized) {
            // allowCoreThreadTimeOut(true) throws IllegalArgumentException when the keep-alive is
            // not positive, so it is only enabled if the inherited keep-alive is above zero.
            if (getKeepAliveTime(TimeUnit.NANOSECONDS) > 0) {
                allowCoreThreadTimeOut(true);
            }
        }
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler, String name, boolean optimized) {
        super(corePoolSize, NamedThreadFactory.create(name), handler);
        this.optimized = optimized;
        this.name = name;
        ThreadLogger.log(LOG_TAG, "来源：" + name + "核心线程数:" + corePoolSize + "是否代理：" + optimized);
        if (optimized) {
            if (getKeepAliveTime(TimeUnit.NANOSECONDS) > 0) {
                allowCoreThreadTimeOut(true);
            }
        }
    }

    public ShadowScheduledThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler, String name, boolean optimized) {
        super(corePoolSize, NamedThreadFactory.createWithDelegate(threadFactory, name), handler);
        this.optimized = optimized;
        this.name = name;
        ThreadLogger.log(LOG_TAG, "来源：" + name + "核心线程数:" + corePoolSize + "是否代理：" + optimized);
        if (optimized) {
            if (getKeepAliveTime(TimeUnit.NANOSECONDS) > 0) {
                allowCoreThreadTimeOut(true);
            }
        }
    }

    /**
     * 全局统一的默认线程池核心线程数，最大为 16
     */
    public static int getDefaultPoolSize() {
        return computeDefaultPoolSize();
    }

    /**
     * Returns 10 when the ThreadPoolUtils device check is true, else 16.
     */
    public static int computeDefaultPoolSize() {
        if (ThreadPoolUtils.INSTANCE.isHuaweiLegacy()) {
            return 10;
        }
        return 16;
    }

    @Override
    public void execute(Runnable command) {
        // Only execute is redirected; ScheduledThreadPoolExecutor implements submit and the
        // schedule methods without calling execute, so those still run on this pool. The default
        // pool is itself optimized, but getDefault returns that same pool, so its execute lands in
        // executeDirectly without looping.
        if (optimized) {
            ThreadLogger.log("ShadowScheduleThreadPoolExecutor", name + "被代理执行");
            getDefault().executeDirectly(command);
        } else {
            executeDirectly(command);
        }
    }

    /**
     * Bypasses the redirect, handing the task to this pool's own threads.
     */
    public void executeDirectly(Runnable command) {
        super.execute(command);
    }

    @Override
    public void shutdown() {
        // Name equality, not identity, marks the shared pool, so any pool created with
        // DEFAULT_NAME cannot be shut down through these methods.
        if (!DEFAULT_NAME.equals(name)) {
            super.shutdown();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        if (!DEFAULT_NAME.equals(name)) {
            return super.shutdownNow();
        } else {
            // Returns an empty list instead of draining queued tasks.
            return new ArrayList<>();
        }
    }

    /**
     * Built on first use of the holder, with the default size and optimized set.
     */
    public static class DefaultExecutorHolder {
        public static final ShadowScheduledThreadPoolExecutor INSTANCE = new ShadowScheduledThreadPoolExecutor(getDefaultPoolSize(), DEFAULT_NAME, true);
    }
}
