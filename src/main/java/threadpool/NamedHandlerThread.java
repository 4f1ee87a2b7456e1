/*
 * Builds HandlerThread names from a caller name and a holder name plus a process-wide running
 * index, and passes them to the HandlerThread constructors.
 */
package threadpool;

import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

public class NamedHandlerThread extends HandlerThread {

    public static final AtomicInteger nameCounter = new AtomicInteger(0);
    public static final String PREFIX_MARK = "\u200B";

    public NamedHandlerThread(String threadName, String holderClassName) {
        super(buildName(threadName, holderClassName));
    }

    public NamedHandlerThread(String threadName, int priority, String holderClassName) {
        super(buildName(threadName, holderClassName), priority);
    }

    public static String buildName(String threadName, String holderClassName) {
        return generateName(threadName, holderClassName);
    }

    /**
     * Every call takes the next index, even when both names are null and the result is just "_3".
     * Examples with index 3: (null, "Foo") gives PREFIX_MARK + "Foo_3"; ("io", "Foo") gives
     * "Foo#io_3"; a threadName already starting with PREFIX_MARK is kept as is and only gains
     * "_3".
     */
    public static String generateName(String threadName, String holderClassName) {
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
            if (!threadName.startsWith(PREFIX_MARK)) {
                threadName = holderClassName + "#" + threadName;
            }
            holderClassName = threadName;
        }

        StringBuilder builder = new StringBuilder(holderClassName);

        return builder.append("_").append(index).toString();
    }
}
