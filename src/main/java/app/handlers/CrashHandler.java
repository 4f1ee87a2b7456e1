/*
 * Acts as a thread's uncaught-exception handler. It prints the exception's stack trace into an
 * in-memory writer, then prints each nested cause's trace in turn, and logs the whole text through
 * AppLog under AppConstants.callbackKey.
 */
package app.handlers;

import com.alnenor.utils.AppLog;

import com.alnenor.util.AppConstants;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();// 记得关闭
        String result = sw.toString();// 将出错信息放在result中
        // Logging is the only action taken here; no other handler is called afterwards.
        AppLog.logError(AppConstants.callbackKey, "uncaughtException message: " + e  +" exception: :"+ result);
    }
}
