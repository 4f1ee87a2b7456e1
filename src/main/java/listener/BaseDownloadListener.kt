/*
 * Maps okdownload's DownloadListener3 callbacks onto abstract on* hooks, passing the arguments
 * through unchanged, so a subclass implements the hooks rather than the library methods. canceled
 * is overridden here with an empty body and has no hook, so a subclass gets no cancel event unless
 * it overrides canceled itself.
 */
package listener

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3

/**
 * An okdownload listener whose progress callbacks are the on* hooks; started, completed and error
 * are left to the subclass. A canceled task reports nothing.
 */
abstract class BaseDownloadListener : DownloadListener3() {
    abstract fun onStarted(task: DownloadTask)
    abstract fun onWarn(task: DownloadTask)
    abstract fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long)
    abstract fun onRetry(task: DownloadTask, cause: ResumeFailedCause)
    abstract fun onConnected(task: DownloadTask, blockIndex: Int, currentOffset: Long, totalLength: Long)

    override fun started(task: DownloadTask) = onStarted(task)
    override fun warn(task: DownloadTask) = onWarn(task)
    override fun canceled(task: DownloadTask) {}
    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) = onProgress(task, currentOffset, totalLength)
    override fun retry(task: DownloadTask, cause: ResumeFailedCause) = onRetry(task, cause)
    /**
     * The library's blockCount goes to onConnected in the parameter named blockIndex; the value is
     * the same count.
     */
    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) =
        onConnected(task, blockCount, currentOffset, totalLength)
}
