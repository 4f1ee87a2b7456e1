/*
 * Factory methods for named executors: the plain ones hand a NamedThreadFactory to the matching
 * Executors method, and the optimized ones build the pool directly so idle threads, core ones
 * included, end after a keep-alive. The optimized single-thread executor is wrapped so that
 * finalizing the wrapper shuts its pool down. DelegatingExecutorService forwards ExecutorService
 * calls to another executor, and AutoShutdownExecutorService adds that shutdown on finalization.
 * Variants taking a delegate let it create the threads and let NamedThreadFactory rename them.
 */
package threadpool;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadPools {
    /**
     * Idle time, in milliseconds, after which threads of the optimized fixed, scheduled and
     * single-thread pools end.
     */
    public final static int KEEP_ALIVE_MILLIS = 30000;// 30s

    /**
     * 创建可缓存的线程池
     */
    public static ExecutorService newCachedThreadPool(String name) {
        ThreadLogger.log("ExecutorService", "无界阻塞队列:" + name);
        // Threads are created on demand with no upper bound, reused while idle and ended after 60
        // idle seconds; names come from NamedThreadFactory as name#thread_N.
        return Executors.newCachedThreadPool(NamedThreadFactory.create(name));
    }

    /**
     * 创建可缓存的线程池
     */
    public static ExecutorService newCachedThreadPool(ThreadFactory delegate, String name) {
        ThreadLogger.log("ExecutorService", "无界阻塞队列:" + name);
        // The delegate creates the threads, so their daemon status and priority are its own; only
        // the name is replaced, and only when name is not blank.
        return Executors.newCachedThreadPool(NamedThreadFactory.createWithDelegate(delegate, name));
    }

    /**
     * 创建固定大小的线程池 无界阻塞队列
     */
    public static ExecutorService newFixedThreadPool(int nThreads, String name) {
        ThreadLogger.log("ExecutorService", "有界阻塞队列:" + name + " 线程数:" + nThreads);
        // nThreads threads serve a queue with no capacity limit, so submissions are not refused
        // for lack of room and the threads stay alive until shutdown.
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory.create(name));
    }

    /**
     * 创建固定大小的线程池 无界阻塞队列
     */
    public static ExecutorService newFixedThreadPool(int nThreads, ThreadFactory delegate, String name) {
        ThreadLogger.log("ExecutorService", "有界阻塞队列:" + name + " 线程数:" + nThreads);
        return Executors.newFixedThreadPool(nThreads, NamedThreadFactory.createWithDelegate(delegate, name));
    }

    /**
     * 创建支持定时及周期性任务执行的线程池 无界阻塞队列
     */
    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String name) {
        ThreadLogger.log("ExecutorService", "任务队列:" + name + " 线程数:" + corePoolSize);
        // Core threads stay alive until shutdown, unlike newOptimizedScheduledThreadPool below.
        return Executors.newScheduledThreadPool(corePoolSize, NamedThreadFactory.create(name));
    }

    /**
     * 创建支持定时及周期性任务执行的线程池 无界阻塞队列
     */
    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory delegate, String name) {
        ThreadLogger.log("ExecutorService", "任务队列:" + name + " 线程数:" + corePoolSize);
        return Executors.newScheduledThreadPool(corePoolSize, NamedThreadFactory.createWithDelegate(delegate, name));
    }

    /**
     * 创建顺序执行任务的线程池 无界阻塞队列
     */
    public static ExecutorService newSingleThreadExecutor(String name) {
        ThreadLogger.log("ExecutorService", "单线程队列:" + name);
        // Tasks run one at a time in submission order on a single thread.
        return Executors.newSingleThreadExecutor(NamedThreadFactory.create(name));
    }

    /**
     * 创建顺序执行任务的线程池 无界阻塞队列
     */
    public static ExecutorService newSingleThreadExecutor(ThreadFactory delegate, String name) {
        ThreadLogger.log("ExecutorService", "单线程队列:" + name);
        return Executors.newSingleThreadExecutor(NamedThreadFactory.createWithDelegate(delegate, name));
    }

    /**
     * 创建顺序执行任务的线程池 无界阻塞队列
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        ThreadLogger.log("ExecutorService", "单线程任务队列:" + name);
        // One thread runs all delayed and periodic tasks, one at a time.
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create(name));
    }

    /**
     * 创建顺序执行任务的线程池 无界阻塞队列
     */
    public static ScheduledExecutorService newSingleThreadScheduledExecutor(ThreadFactory delegate, String name) {
        ThreadLogger.log("ExecutorService", "单线程任务队列:" + name);
        return Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.createWithDelegate(delegate, name));
    }

    //-------------------------------------------------优化后的线程池---------------------------------------------

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ExecutorService newOptimizedCachedThreadPool(String name) {
        // With a core size of 0 every thread is non-core, and the SynchronousQueue hands each task
        // straight to an idle thread or a new one; e.g. three tasks submitted while all threads
        // are busy start three more threads, each ending after 60 idle seconds.
        ThreadPoolExecutor cachedThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), NamedThreadFactory.create(name));
        cachedThreadPool.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedCachedThreadPool:" + name);
        return cachedThreadPool;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ExecutorService newOptimizedCachedThreadPool(ThreadFactory delegate, String name) {
        ThreadPoolExecutor cachedThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), NamedThreadFactory.createWithDelegate(delegate, name));
        cachedThreadPool.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedCachedThreadPool:" + name);
        return cachedThreadPool;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ExecutorService newOptimizedFixedThreadPool(int nThreads, String name) {
        // The constructor gets a keep-alive of 0, so it has to be raised to KEEP_ALIVE_MILLIS
        // before allowCoreThreadTimeOut(true), which throws IllegalArgumentException for a zero
        // keep-alive; swapping these two lines breaks creation. nThreads must be positive, as
        // ThreadPoolExecutor rejects a maximum size of 0.
        ThreadPoolExecutor fixedThreadPool = new ThreadPoolExecutor(nThreads, nThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.create(name));
        fixedThreadPool.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        fixedThreadPool.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedFixedThreadPool:" + name + " size" + nThreads);
        return fixedThreadPool;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ExecutorService newOptimizedFixedThreadPool(int nThreads, ThreadFactory delegate, String name) {
        // Same setup with the delegate's threads; the keep-alive must likewise be set before core
        // timeout is allowed.
        ThreadPoolExecutor fixedThreadPool = new ThreadPoolExecutor(nThreads, nThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.createWithDelegate(delegate, name));
        fixedThreadPool.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        fixedThreadPool.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedFixedThreadPool:" + name + " size" + nThreads);
        return fixedThreadPool;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ScheduledExecutorService newOptimizedScheduledThreadPool(int nThreads, String name) {
        // Math.max turns 0 or a negative count into one core thread, e.g. nThreads -2 gives a pool
        // of 1, whereas the fixed variant would throw. Core threads end after 30 idle seconds, and
        // the maximum size stays at the ScheduledThreadPoolExecutor default.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.max(nThreads, 1), NamedThreadFactory.create(name));
        // Set before allowCoreThreadTimeOut, which rejects a keep-alive that is not positive.
        executor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedScheduledThreadPool:" + name + " size" + nThreads);
        return executor;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ScheduledExecutorService newOptimizedScheduledThreadPool(int nThreads, ThreadFactory delegate, String name) {
        // Same as above with the delegate's threads, including the minimum of one core thread.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(Math.max(nThreads, 1), NamedThreadFactory.createWithDelegate(delegate, name));
        executor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
        ThreadLogger.log("ExecutorService", "newOptimizedScheduledThreadPool:" + name + " size" + nThreads);
        return executor;
    }

    /**
     * One worker runs tasks in order and ends after 30 idle seconds, to be recreated on the next
     * submission; the pool is returned behind AutoShutdownExecutorService, so callers see only
     * ExecutorService methods and the pool is shut down once the wrapper is finalized.
     */
    public static ExecutorService newOptimizedSingleThreadExecutor(String name) {
        final ThreadPoolExecutor singleThreadExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.create(name));
        singleThreadExecutor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        // Must follow setKeepAliveTime, since the constructor's keep-alive of 0 would make this
        // call throw.
        singleThreadExecutor.allowCoreThreadTimeOut(true);
        return new AutoShutdownExecutorService(singleThreadExecutor);

    }

    public static ExecutorService newOptimizedSingleThreadExecutor(ThreadFactory delegate, String name) {
        final ThreadPoolExecutor singleThreadExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), NamedThreadFactory.createWithDelegate(delegate, name));
        singleThreadExecutor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        singleThreadExecutor.allowCoreThreadTimeOut(true);
        // Same wrapping as the variant above; the delegate's threads back the pool.
        return new AutoShutdownExecutorService(singleThreadExecutor);

    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ScheduledExecutorService newOptimizedSingleThreadScheduledExecutor(String name) {
        // Unlike newOptimizedSingleThreadExecutor this returns the pool without
        // AutoShutdownExecutorService, so callers keep ScheduledThreadPoolExecutor's own methods.
        final ScheduledThreadPoolExecutor singleThreadScheduledExecutor = new ScheduledThreadPoolExecutor(1, NamedThreadFactory.create(name));
        singleThreadScheduledExecutor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        singleThreadScheduledExecutor.allowCoreThreadTimeOut(true);
        return singleThreadScheduledExecutor;
    }

    /**
     * 说明:
     * 1.cachedThreadPool 关闭核心线程保活，线程存活时长60s
     * 2.fixedThreadPool 开启核心线程超时，核心线程存活时长30s
     * 3.ScheduledThreadPool 原生
     * 4.定制单线程线程池，当且仅当自己提交过任务，任务耗时后才会自动销毁，避免长期占用资源。
     * 5.单任务线程池 原生
     */
    public static ScheduledExecutorService newOptimizedSingleThreadScheduledExecutor(ThreadFactory delegate, String name) {
        // Same unwrapped single-thread scheduled pool, with the delegate's threads ending after 30
        // idle seconds.
        final ScheduledThreadPoolExecutor singleThreadScheduledExecutor = new ScheduledThreadPoolExecutor(1, NamedThreadFactory.createWithDelegate(delegate, name));
        singleThreadScheduledExecutor.setKeepAliveTime(KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        singleThreadScheduledExecutor.allowCoreThreadTimeOut(true);
        return singleThreadScheduledExecutor;
    }

    public static ThreadFactory createThreadFactory(String name) {
        // Gives a factory without a delegate, so threads are built by NamedThreadFactory itself,
        // non-daemon and at normal priority.
        return NamedThreadFactory.create(name);
    }

    /**
     * Overrides the submission, invocation, shutdown and termination methods to forward to
     * delegate, so AbstractExecutorService's own submit and invoke implementations are not used
     * and futures come from the delegate.
     */
    public static class DelegatingExecutorService extends AbstractExecutorService {

        public final ExecutorService delegate;

        public DelegatingExecutorService(ExecutorService delegate) {
            this.delegate = delegate;
        }

        @Override
        public void execute(Runnable command) {
            delegate.execute(command);
        }

        @Override
        public void shutdown() {
            delegate.shutdown();
        }

        @Override
        public List<Runnable> shutdownNow() {
            return delegate.shutdownNow();
        }

        @Override
        public boolean isShutdown() {
            return delegate.isShutdown();
        }

        @Override
        public boolean isTerminated() {
            return delegate.isTerminated();
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
            return delegate.awaitTermination(timeout, unit);
        }

        @Override
        public Future<?> submit(Runnable task) {
            return delegate.submit(task);
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            return delegate.submit(task);
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            return delegate.submit(task, result);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
            return delegate.invokeAll(tasks);
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                             long timeout, TimeUnit unit)
                throws InterruptedException {
            return delegate.invokeAll(tasks, timeout, unit);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
                throws InterruptedException, ExecutionException {
            return delegate.invokeAny(tasks);
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                               long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            return delegate.invokeAny(tasks, timeout, unit);
        }
    }

    /**
     * Shuts the wrapped executor down when this wrapper is finalized; each forwarded call takes
     * this wrapper's lock in a finally block, so the lock is taken even when the call throws.
     */
    public static class AutoShutdownExecutorService extends DelegatingExecutorService {

        public AutoShutdownExecutorService(ExecutorService delegate) {
            super(delegate);
        }

        // Taking this wrapper's lock after each forwarded call keeps it reachable until the call
        // returns, because finalize synchronizes on it.
        @Override
        public void execute(Runnable command) {
            try {
                super.execute(command);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public Future<?> submit(Runnable task) {
            try {
                return super.submit(task);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> Future<T> submit(Callable<T> task) {
            try {
                return super.submit(task);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> Future<T> submit(Runnable task, T result) {
            try {
                return super.submit(task, result);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
            try {
                // The lock is taken only after the wait on all tasks finishes, also when that wait
                // is interrupted.
                return super.invokeAll(tasks);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks,
                                             long timeout, TimeUnit unit)
                throws InterruptedException {
            try {
                return super.invokeAll(tasks, timeout, unit);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
                throws InterruptedException, ExecutionException {
            try {
                return super.invokeAny(tasks);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
                               long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            try {
                return super.invokeAny(tasks, timeout, unit);
            } finally {
                synchronized (this) {
                }
            }
        }

        @Override
        public synchronized void finalize() {
            super.shutdown();
        }
    }
}
