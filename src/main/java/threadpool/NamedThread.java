/*
 * Creates Thread objects, or renames existing ones, so each name carries a holder name, an
 * optional caller name and a running index taken from one static counter shared by every
 * constructor and renameThread. Names built here start with PREFIX_MARK, which generateName uses
 * to tell an already built name from a fresh one and avoid prefixing the holder twice. Each
 * generated name is also written to ThreadLogger.
 */
package threadpool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link Thread}的增强API，自动改线程名称。
 */
public class NamedThread extends Thread {

    public static final AtomicInteger nameCounter = new AtomicInteger(0);
    public static final String PREFIX_MARK = "\u200B";


    /**
     * The current name is passed as threadName, so a name already built here is only suffixed:
     * PREFIX_MARK + "Foo#io_3" renamed with index 4 becomes PREFIX_MARK + "Foo#io_3_4".
     */
    public static Thread renameThread(Thread thread, String holderClassName) {
        thread.setName(buildName(thread.getName(), holderClassName));
        return thread;
    }

    public NamedThread(String holderClassName) {
        super(generateName(null, holderClassName));
    }

    public NamedThread(Runnable target, String holderClassName) {
        super(target, generateName(null, holderClassName));
    }

    public NamedThread(String threadName, String holderClassName) {
        super(generateName(threadName, holderClassName));
    }

    public NamedThread(Runnable target, String threadName, String holderClassName) {
        super(target, generateName(threadName, holderClassName));
    }

    public NamedThread(ThreadGroup group, Runnable target, String holderClassName) {
        super(group, target, generateName(null, holderClassName));
    }

    public NamedThread(ThreadGroup group, String threadName, String holderClassName) {
        super(group, generateName(threadName, holderClassName));
    }

    public NamedThread(ThreadGroup group, Runnable target, String threadName, String holderClassName) {
        super(group, target, generateName(threadName, holderClassName));
    }

    public NamedThread(ThreadGroup group, Runnable target, String threadName, long stackSize, String holderClassName) {
        super(group, target, generateName(threadName, holderClassName), stackSize);
    }

    /**
     * 构建一个带有指定线程名的线程名称，线程名称会自动加上 holder 名称。
     *
     * @param threadName      指定的线程名称
     * @param holderClassName 具体的业务执行线程名称
     */
    public static String buildName(String threadName, String holderClassName) {
        return generateName(threadName, holderClassName);
    }

    public static String generateName(String threadName, String holderClassName) {
        if (threadName != null) {
            ThreadLogger.log("generateName", "generateName == " + threadName.trim());
        }
        // The counter is shared with every other holder, so indices are unique across holders
        // rather than counted per holder.
        int index = nameCounter.getAndIncrement();
        if (threadName == null) {
            if (holderClassName == null) {
                holderClassName = "";
            } else {
                if (!holderClassName.startsWith(PREFIX_MARK)) {
                    holderClassName = PREFIX_MARK + holderClassName;
                }
            }
        } else {
            // Unlike NamedHandlerThread, the holder is marked here too, so ("io", "Foo") with
            // index 3 yields PREFIX_MARK + "Foo#io_3".
            if (!holderClassName.startsWith(PREFIX_MARK)) {
                holderClassName = PREFIX_MARK + holderClassName;
            }
            if (!threadName.startsWith(PREFIX_MARK)) {
                threadName = holderClassName + "#" + threadName;
            }
            holderClassName = threadName;
        }
        ThreadLogger.log("generateName", "generateName 之后== " + holderClassName.trim());
        return holderClassName + "_" + index;
    }

}
