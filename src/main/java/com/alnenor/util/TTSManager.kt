/*
 * Wraps the Android TextToSpeech engine as a single shared player that speaks text under transient
 * audio focus and tells registered listeners when playback starts and stops. initTts must run
 * first: it creates the engine, whose init callback stores the status and sets the language on a
 * worker thread, then hooks headphone unplugging and the app going to background to stopPlayback.
 * speak requests focus before queueing text, and focus is given back by stopPlayback, by a
 * repeated speak with the same id, or by the engine's done and error callbacks. The status and
 * current utterance id fields are shared between these callers and the engine threads.
 */
package com.alnenor.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ThreadPoolUtils
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class TTSManager private constructor(val context: Context) {
    companion object : ResettableLazy<TTSManager, Context>(::TTSManager)

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts at 0, the value of TextToSpeech.SUCCESS, so speak treats the manager as ready until
     * onEngineInit stores the engine's real result; setupLanguage then replaces it with the
     * setLanguage result.
     */
    private var status: Int? = 0
    private var tts: TextToSpeech? = null
    /**
     * Id of the utterance last queued by speak, used to let a second speak with the same id act as
     * a stop; cleared whenever playback ends or is stopped.
     */
    private var utteranceId: String? = null
    private var focusRequest: AudioFocusRequest? = null
    /**
     * Lazy, so the very same listener object is passed when requesting and abandoning focus before
     * API 26, which the pre-O abandon call needs to match the request.
     */
    private val focusChangeListener by lazy { AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS -> stopPlayback()
        }
    } }
    private lateinit var noisyAudioStreamReceiver : BroadcastReceiver
    private val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    // Copy-on-write, so the engine callbacks below iterate a stable snapshot while listeners are
    // added and removed from other threads.
    private val listeners = CopyOnWriteArraySet<PlaybackListener>()
    /**
     * Runs on a pool thread after engine init; picks the system language if the engine offers it,
     * else Chinese, else English, and stores the setLanguage result in status so speak can refuse
     * missing or unsupported languages.
     */
    private fun setupLanguage() {
        //设置语音
        val language = Locale.getDefault().language
        if (tts == null || status != TextToSpeech.SUCCESS) {
            AppLog.logError("tts", "TTS引擎初始化失败")
            return
        }
        val availableLanguages = tts?.availableLanguages
        try {
            AppLog.logDebug(
                "ttsl",
                "system:$language, $availableLanguages"
            )
            // Example: system language "zh" with an available zh_CN locale matches through
            // containsLanguage and selects Locale.CHINESE.
            status = when {
                availableLanguages == null -> {
                    TextToSpeech.LANG_NOT_SUPPORTED
                }
                containsLanguage(availableLanguages, language) -> {
                    tts?.setLanguage(language.toLocale())
                }
                availableLanguages.contains(Locale.CHINESE) -> {
                    tts?.setLanguage(Locale.CHINESE)
                }
                availableLanguages.contains(Locale.ENGLISH) -> {
                    tts?.setLanguage(Locale.ENGLISH)
                }
                else -> {
                    TextToSpeech.LANG_NOT_SUPPORTED
                }
            }
            // The progress listener is attached only here, so listeners get no callbacks if init
            // failed before this point.
            tts?.setOnUtteranceProgressListener(ProgressListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.logError("tts", "TTS引擎初始化失败")
        }
    }

    fun abandonAudioFocus() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusRequest?.let {
                    audioManager.abandonAudioFocusRequest(it)
                }
            } else {
                audioManager.abandonAudioFocus(focusChangeListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildAudioFocusRequest(): AudioFocusRequest {
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).run {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            setOnAudioFocusChangeListener(focusChangeListener, mainHandler)
            setWillPauseWhenDucked(true)
            build()
        }
    }

    /**
     * Maps "zh" to Locale.CHINESE and every other code to Locale.ENGLISH.
     */
    private fun String.toLocale(): Locale? {
        if (this == "zh") {
            return Locale.CHINESE
        } else {
            return Locale.ENGLISH
        }
    }

    /**
     * 初始化
     */
    fun initTts() {
        tts = TextToSpeech(context) {
            onEngineInit(it)
        }
        // The receiver is assigned before registerNoisyReceiver because the lateinit field must be
        // set before it is registered.
        noisyAudioStreamReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                    //耳机拔出  暂停播放音乐
                    stopPlayback()
                }
            }
        }
        registerNoisyReceiver()
        // LiveData observers can only be added on the main thread.
        BackgroundTaskExecutor.post {
            LiveEventBus.get()
                .with("KEY_TURN_TO_BACKGROUND", Int::class.java)
                .observeForever {
                    stopPlayback()
                }
        }
    }

    /**
     * 判断是否包含某种语言
     */
    private fun containsLanguage(languages: Set<Locale>?, language: String): Boolean {
        if (languages != null) {
            for (lang in languages) {
                if (lang.language.startsWith(language)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The unregister is wrapped because the receiver may never have been initialized or
     * registered, which would otherwise throw.
     */
    fun release() {
        listeners.clear()
        tts?.shutdown()
        tts = null
        try {
            context.unregisterReceiver(noisyAudioStreamReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * 获得音频焦点
     */
    fun requestAudioFocus(): Int {
        // On API 26 and up the request object is built once and reused, so abandonAudioFocus
        // releases the same request.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == focusRequest) {
                focusRequest = buildAudioFocusRequest()
            }
            audioManager.requestAudioFocus(focusRequest!!)
        } else {
            // 获取音频焦点
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * @param content：播报文本
     * @param id ：唯一标识
     */
    fun speak(content: CharSequence?, id: String) {
        // Null or empty text does nothing.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // Only these two negative setLanguage results block speaking; other status values pass
        // through.
        if (status == TextToSpeech.LANG_MISSING_DATA) {
            AppLog.logError("tts", "语音包丢失")
            return
        } else if (status == TextToSpeech.LANG_NOT_SUPPORTED) {
            AppLog.logError("tts", "语言类型不支持")
            return
        }
        tts?.apply {
            setSpeechRate(1.0F)
            // Calling speak again with the id of the utterance still playing acts as a toggle: it
            // stops playback, releases focus and clears the id instead of queueing again.
            if (isSpeaking && id == this@TTSManager.utteranceId) {
                stop()
                abandonAudioFocus()
                this@TTSManager.utteranceId = null
                return
            }
            if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // QUEUE_ADD appends behind any other utterance still playing; the id is recorded
                // whether or not the engine accepted the text.
                val speak = speak(content, TextToSpeech.QUEUE_ADD, null, id)
                AppLog.logDebug("tts", "语音播报" + if (speak == TextToSpeech.SUCCESS) "成功" else "失败")
                this@TTSManager.utteranceId = id
            } else {
                AppLog.logDebug("tts", "音频焦点获取失败")
            }
        }
    }

    private fun scheduleLanguageSetup() {
        ThreadPoolUtils.execute(::setupLanguage)
    }

    private fun onEngineInit(status: Int) {
        this.status = status
        scheduleLanguageSetup()
    }

    /**
     * Does nothing unless status equals SUCCESS; otherwise stops any speech, releases focus and
     * clears the current id so the next speak with that id starts fresh.
     */
    fun stopPlayback() {
        if (status != TextToSpeech.SUCCESS) return
        if (tts?.isSpeaking == true) {
            tts?.stop()
        }
        abandonAudioFocus()
        utteranceId = null
    }

    fun isSpeaking(): Boolean {
        return tts?.isSpeaking ?: false
    }

    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)
    }

    fun registerNoisyReceiver() {
        context.registerReceiver(noisyAudioStreamReceiver, noisyFilter)
    }

    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener)
    }

    /**
     * Engine callbacks arrive on an engine thread, so each listener call is posted to the main
     * thread.
     */
    class ProgressListener(private val manager: TTSManager) : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            manager.listeners.forEach { l -> HandlerUtils.runOnMainThread { l.onStart() } }
        }

        /**
         * Done and error both end playback, so they give up focus and clear the id; onStop leaves
         * that to the caller of stop, which already does it.
         */
        override fun onDone(utteranceId: String?) {
            manager.listeners.forEach { l -> HandlerUtils.runOnMainThread { l.onStop() } }
            manager.abandonAudioFocus()
            manager.utteranceId = null
        }

        override fun onError(utteranceId: String?) {
            manager.listeners.forEach { l -> HandlerUtils.runOnMainThread { l.onStop() } }
            manager.abandonAudioFocus()
            manager.utteranceId = null
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            manager.listeners.forEach { l -> HandlerUtils.runOnMainThread { l.onStop() } }
        }
    }

    interface PlaybackListener {
        fun onStart()
        fun onStop()
    }
}
