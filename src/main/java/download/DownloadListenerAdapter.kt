/*
 * Gives empty bodies to five BaseDownloadListener callbacks (started, warn, progress, retry,
 * connected), so a subclass overrides only the download events it needs and the rest do nothing.
 */
package download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import listener.BaseDownloadListener

abstract class DownloadListenerAdapter : BaseDownloadListener() {
    override fun onStarted(task: DownloadTask) {
    }

    override fun onWarn(task: DownloadTask) {
    }

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
    }

    override fun onRetry(task: DownloadTask, cause: ResumeFailedCause) {
    }

    override fun onConnected(task: DownloadTask, blockIndex: Int, currentOffset: Long, totalLength: Long) {
    }
}
