/*
 * Supplies threads for executors, naming each prefix#thread_N from one counter shared by every
 * factory instance, so numbering starts at 1 and is not per pool. Without a delegate it builds the
 * thread itself; with one it only renames what the delegate returns.
 */
package threadpool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger threadCounter = new AtomicInteger(1);
    public final ThreadGroup threadGroup;

    public final ThreadFactory delegate;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this(null, namePrefix);
    }

    public NamedThreadFactory(ThreadFactory delegate, String namePrefix) {
        this.namePrefix = namePrefix;
        this.delegate = delegate;
        // The group is taken from the thread that builds the factory, not the one later asking for
        // threads.
        this.threadGroup = Thread.currentThread().getThreadGroup();
    }

    public static ThreadFactory create(String namePrefix) {
        return new NamedThreadFactory(namePrefix);
    }

    public static ThreadFactory createWithDelegate(ThreadFactory delegate, String namePrefix) {
        return new NamedThreadFactory(delegate, namePrefix);
    }

    @Override
    public Thread newThread(Runnable r) {
        if (delegate == null) {
            // A stack size of 0 leaves the size to the runtime; daemon status and priority are
            // reset afterwards because a new Thread copies them from the thread creating it.
            Thread t = new Thread(this.threadGroup, r, namePrefix + "#thread_" + threadCounter.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(5);
            }
            return t;
        } else {
            final Thread t = delegate.newThread(r);
            String name = t.getName();
            // A null or blank prefix keeps the delegate's name and consumes no counter value;
            // daemon status and priority stay as the delegate set them.
            if (namePrefix != null && namePrefix.trim().length() > 0) {
                name = namePrefix + "#thread_" + threadCounter.getAndIncrement();
            }
            t.setName(name);
            ThreadLogger.log("NamedThreadFactory", "newThread name = " + name);
            return t;
        }
    }
}
