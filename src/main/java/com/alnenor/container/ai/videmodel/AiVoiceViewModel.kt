/*
 * Locates the device, asks the rest API for an audio brief at those coordinates, downloads the
 * returned file into app storage and plays it with MediaPlayer, reporting each stage through
 * LiveData. downLoadFile starts the chain: getLocation supplies coordinates, the API call yields a
 * URL, downloadFile enqueues an OkDownload task, and the listener's completed callback posts
 * startPlay to the main thread. Loading, error, playing and replay states, plus the audio session
 * id, are exposed for the UI to observe. releasePlayer, also run from onCleared, frees the player,
 * cancels the download, marks the model released so later startPlay calls return early, and
 * deletes the audio folder.
 */
package com.alnenor.container.ai.videmodel

import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.alnenor.application.AlnenorApplication
import com.alnenor.entity.CLocation
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import com.alnenor.utils.FileUtils
import com.alnenor.utils.HandlerUtils
import download.DownloadListenerAdapter
import kotlinx.coroutines.launch
import java.io.File

class AiVoiceViewModel : ViewModel() {
    /**
     * Set by releasePlayer and never reset, so after release startPlay returns without playing.
     */
    private var isRelease = false
    /**
     * getLocation treats zero in either coordinate as having no location and locates again.
     */
    var latitude = 0.0
    var longitude = 0.0
    private var mMediaPlayer: MediaPlayer? = null
    private var mVisualizer: Visualizer? = null
    private var task: DownloadTask? = null
    val initLocation = LatLng(34.5408, 108.9236)
    var showLoading = MutableLiveData<Boolean>()
    var startPlay = MutableLiveData<Boolean>()
    var showError = MutableLiveData<Boolean>()
    var showReplay = MutableLiveData<Boolean>()
    var audioId = MutableLiveData<Int>()
    /**
     * Minimum time in milliseconds between the start of a request and playback.
     */
    private val disTime = 1000
    /**
     * Reset in downLoadFile just before the API request, so the measured time covers both the
     * request and the download.
     */
    private var downloadStartTime = System.currentTimeMillis()
    /**
     * Returns false when the audio folder does not exist, otherwise whatever
     * FileUtils.deleteRecursively reports.
     */
    private fun clearMusicPath(): Boolean {
        val musicFilePath =
            AlnenorApplication.application.filesDir.toString() + "/alnenor/audio"
        val file = File(musicFilePath)
        if (file.exists()) {
            return FileUtils.deleteRecursively(file)
        }
        return false
    }

    private val tag = "AiVoiceViewModel"
    /**
     * Absolute path of the last file handed to the player; replay reloads from it.
     */
    private var filePath = ""
    private var downloadListener: DownloadListener = object : DownloadListenerAdapter() {
        override fun started(task: DownloadTask) {

        }

        override fun completed(task: DownloadTask) {
            // play no earlier than disTime ms after the download started
            val mDisTime = System.currentTimeMillis() - downloadStartTime
            // Example: a download finishing 300 ms after downloadStartTime gives a 700 ms delay;
            // at 1000 ms or later the delay stays 0.
            var disTime: Long = 0
            if (mDisTime < this@AiVoiceViewModel.disTime) {
                disTime = this@AiVoiceViewModel.disTime - mDisTime
            }
            // startPlay writes LiveData with setValue, which must run on the main thread.
            HandlerUtils.postDelayedToMain({ startPlay(task.file) }, disTime)
        }

        override fun error(task: DownloadTask, exception: Exception) {
            AppLog.logDebug(tag, exception.message)
            // Clears loading and raises the error flag; the exception text only goes to the debug
            // log.
            showLoading.value = false
            showError.value = true
        }
    }

    private fun downloadFile(url: String) {
        // Cancels any earlier task so only one download feeds the listener at a time.
        task?.let {
            it.cancel()
            task = null
        }

        // Saves under the audio folder with the URL's last segment as the name; with
        // setPassIfAlreadyCompleted(false), an existing same-named file is downloaded again rather
        // than reused.
        task = DownloadTask.Builder(url, getMusicSavePath(), getFileName(url))
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()

        task?.enqueue(downloadListener)
    }

    /**
     * Returns the text after the last File.separator, so "x/y/b.mp3" gives "b.mp3"; an empty URL
     * or one without a separator is returned whole.
     */
    private fun getFileName(url: String): String {
        var result = url
        var startIndex: Int
        if (!TextUtils.isEmpty(url)) {
            val sep = File.separator
            startIndex = url.lastIndexOf(sep)
            if (startIndex != -1) {
                startIndex++
                result = url.substring(startIndex)
            }
        }
        return result
    }

    private fun getMusicSavePath(): String {
        val musicFilePath =
            AlnenorApplication.application.filesDir.toString() + "/alnenor/audio"
        val file = File(musicFilePath)
        // Creates the folder on first use so the download task has a directory to write into.
        if (!file.exists()) file.mkdirs()
        return musicFilePath
    }


    private fun startPlay(file: File?) {
        if (isRelease) {
            return
        }
        // Loading is cleared before the null check, so a null file ends in the error state with no
        // spinner.
        showLoading.value = false
        try {
            file?.let {
                // The player is created once and reused; its completion listener raises showReplay
                // each time a playback finishes.
                if (mMediaPlayer == null) {
                    mMediaPlayer = MediaPlayer()
                    mMediaPlayer?.setOnCompletionListener { showReplay.value = true }
                }
                filePath = file.absolutePath
                mMediaPlayer?.run {
                    // reset returns a reused player to the idle state, which setDataSource
                    // requires.
                    reset()
                    setDataSource(file.absolutePath)
                    isLooping = false
                    // prepare is synchronous, so an unreadable file throws here and the catch sets
                    // showError.
                    prepare()
                    start()
                    audioId.value = audioSessionId
                }
                startPlay.value = true
            } ?: kotlin.run {
                showError.value = true
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            showError.value = true

        }
    }

    /**
     * Calls back true at once when both coordinates are already set; otherwise locates once and,
     * on failure, takes the client's current location, calling back true only if neither
     * coordinate is zero.
     */
    fun getLocation(callBack: (location: Boolean) -> Unit) {
        if (latitude != 0.0 && longitude != 0.0) {
            callBack(true)
        } else {
            LocationClient.getInstance().locateOnce(object : LocationClient.LocationCallback {
                override fun onSuccess(cLocation: CLocation, addressChanged: Boolean) {
                    val location = cLocation.latLng
                    latitude = location?.latitude.orZero()
                    longitude = location?.longitude.orZero()
                    callBack(latitude != 0.0 && longitude != 0.0)
                }

                override fun onFail() {
                    val current = LocationClient.getInstance().currentLocation
                    latitude = current?.latLng?.latitude.orZero()
                    longitude = current?.latLng?.longitude.orZero()
                    callBack(latitude != 0.0 && longitude != 0.0)
                }
            }, tag)
        }
    }

    override fun onCleared() {
        super.onCleared()
        releasePlayer()
    }

    fun releasePlayer() {
        try {
            // The visualizer is released only when a player exists, but both references are nulled
            // either way.
            mMediaPlayer?.let {
                stopPlay()
                it.release()
                mVisualizer?.release()
            }
            mVisualizer = null
            mMediaPlayer = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        task?.let {
            it.cancel()
        }
        isRelease = true
        // Deletes every downloaded file; the result is ignored.
        clearMusicPath()
    }

    /**
     * Reloads the last played file into the same player; this does nothing when no player exists,
     * and errors are only printed.
     */
    fun replay(){
        startPlay.value = true
        try {
            mMediaPlayer?.run {
                reset()
                setDataSource(filePath)
                prepare()
                start()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun stopPlay(){
        try {
            // stop throws IllegalStateException in some player states; catching it lets
            // releasePlayer continue.
            mMediaPlayer?.stop()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun downLoadFile() {
        // Loading is shown only once the location result arrives; every failure path below clears
        // it and sets showError.
        getLocation { result ->
            showLoading.value = true
            if (result) {
                downloadStartTime = System.currentTimeMillis()
                viewModelScope.launch {
                    val connect = connect {
                        RestDataSource.starPluckerApiService.getAiVoiceBrief(
                            latitude, longitude
                        )
                    }
                    if (connect is ApiResult.Success) {
                        // A success that carries no URL is treated as an error.
                        connect.value?.url?.let { url -> downloadFile(url) } ?: run {
                            showLoading.value = false
                            showError.value = true
                        }
                    }
                    // A Failure clears loading here; after a successful download, startPlay
                    // clears it.
                    if (connect is ApiResult.Failure) {
                        AppLog.logDebug(tag, connect.message)
                        showLoading.value = false
                        showError.value = true
                    }

                }
            } else {
                showLoading.value = false
                showError.value = true
            }
        }
    }

    fun isMediaPlayerPlaying():Boolean{
        // False when no player has been created yet.
        return mMediaPlayer?.isPlaying ?: false
    }

    fun retry() {
        downLoadFile()
    }
}
