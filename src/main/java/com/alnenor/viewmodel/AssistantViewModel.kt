/*
 * Loads AI assistant data through the shared AssistantDataRepo and hands each result either to
 * caller callbacks or into LiveData fields that screens observe. Every fetch launches a coroutine
 * in viewModelScope on the main dispatcher, awaits one repo call, and branches on the HttpResult
 * type. Branches are checked in order, so where an ApiError branch exists it is tried before
 * ThrowableProvider. LiveData-backed fetches post null on any non-success result. A separately
 * built EventSource streams messages, and a few plain fields hold task state that callers set.
 */
package com.alnenor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.UrlConfig
import app.sse.EventSource
import app.sse.EventSourceListener
import com.alnenor.bean.MessageEvent
import com.alnenor.entity.AssistantDefaultPromptsInfo
import com.alnenor.entity.AssistantDialogueInfo
import com.alnenor.entity.AssistantPrivilegesInfo
import com.alnenor.entity.AssistantQuotaProductsInfo
import com.alnenor.entity.AssistantQuotasInfo
import com.alnenor.entity.AssistantTimeOutConfigInfo
import com.alnenor.entity.TaskParamBean
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.AssistantDataRepo
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * AI assistant View Model
 */
class AssistantViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until initSSE runs. Each initSSE call replaces the held reference with a newly built
     * EventSource.
     */
    var eventSource: EventSource? = null

    /**
     * Written by both getSmartQuotas overloads through postValue and by setQuota through a direct
     * set. Any failed fetch posts null, so observers must handle a null value.
     */
    var mAssistantQuotasInfo = MutableLiveData<AssistantQuotasInfo>()

    /**
     * Filled only by getSmartAdditionChat. It becomes null on any result other than Success.
     */
    var mAssistantQuotaProductsInfo = MutableLiveData<AssistantQuotaProductsInfo>()


    /**
     * Nullable because getSmartPrivileges posts null for ApiError, ThrowableProvider and any other
     * non-success result.
     */
    var mAssistantPrivilegesInfo = MutableLiveData<AssistantPrivilegesInfo?>()

    /**
     * Filled by getSmartTimeoutConfig, with the same null-on-failure rule as the privileges field.
     */
    var mAssistantTimeOutConfigInfo = MutableLiveData<AssistantTimeOutConfigInfo?>()

    /**
     * The repo singleton is read on first use and then reused for every request in this ViewModel.
     */
    private val dataRepo by lazy {
        AssistantDataRepo.instance
    }


    /**
     * Fetches one page of past messages of pageSize entries, passing last_id straight to the repo.
     * Only Success and ThrowableProvider reach a callback. Any other result type falls to the
     * empty branch, so neither callback runs.
     */
    fun getHistoryMessage(
        pageSize: Int,
        last_id: Long?,
        onSuccess: (AssistantDialogueInfo) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The login check runs before any coroutine starts. A logged-out caller gets onError("need
        // login") synchronously on its own thread and no request is made.
        if (!UserManager.getInstance().isLoggedIn()) {
            onError("need login")
            return
        }
        // The coroutine runs on Dispatchers.Main, so onSuccess and onError run on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getHistoryMessages(pageSize, last_id)
            when (response) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.logDebug("AssistantViewModel", "getUploadCredential success")
                }
                is HttpResult.ThrowableProvider -> {
                    // A throwable with no message becomes an empty string here, never null.
                    onError(response.throwable?.message ?: "")
                    AppLog.logError("AssistantViewModel", "getUploadCredential error: ${response.throwable?.message}")
                }
                else -> { }
            }
        }
    }

    /**
     * Updates the shared LiveData and also reports to the caller. postValue only queues the update
     * on the main thread, and this code is already on it, so observers see the new value after
     * onSuccess has returned.
     */
    fun getSmartQuotas(onSuccess: (AssistantQuotasInfo) -> Unit,
                       onError: (String?) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getSmartQuotas()
            when (response) {
                is HttpResult.Success -> {
                    mAssistantQuotasInfo.postValue(response.value)
                    onSuccess(response.value)
                    AppLog.logDebug("AssistantViewModel", "getSmartQuotas success")
                }
                is HttpResult.ApiError -> {
                    mAssistantQuotasInfo.postValue(null)
                    // Unlike the ThrowableProvider branch below, the message is read without a
                    // null-safe call on throwable. The value handed to onError may still be null.
                    onError(response.throwable.message)
                    AppLog.logError( "AssistantViewModel", "getSmartQuotas ApiError: " + response.throwable.message)
                }
                is HttpResult.ThrowableProvider -> {
                    mAssistantQuotasInfo.postValue(null)
                    onError(response.throwable?.message)
                    AppLog.logError("AssistantViewModel", "getSmartQuotas error: ${response.throwable?.message}")
                }
                else -> {
                    mAssistantQuotasInfo.postValue(null)
                    // Unrecognised result types still reach the caller, with the fixed text
                    // "response else".
                    onError.invoke("response else")
                    AppLog.logError( "AssistantViewModel", "else")
                }
            }
        }
    }

    /**
     * Same request and LiveData updates as the callback overload. Results reach the screen only
     * through mAssistantQuotasInfo observers.
     */
    fun getSmartQuotas() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getSmartQuotas()
            when (response) {
                is HttpResult.Success -> {
                    mAssistantQuotasInfo.postValue(response.value)
                    AppLog.logDebug("AssistantViewModel", "getSmartQuotas success")
                }
                is HttpResult.ApiError -> {
                    mAssistantQuotasInfo.postValue(null)
                    AppLog.logError( "AssistantViewModel", "getSmartQuotas ApiError: " + response.throwable.message)
                }
                is HttpResult.ThrowableProvider -> {
                    mAssistantQuotasInfo.postValue(null)
                    AppLog.logError("AssistantViewModel", "getSmartQuotas error: ${response.throwable?.message}")
                }
                else -> {
                    mAssistantQuotasInfo.postValue(null)
                    AppLog.logError( "AssistantViewModel", "else")
                }
            }
        }
    }

    /**
     * delete
     */
    fun deleteMessage(chat_id: String, role: String, onSuccess: (Any?) -> Unit, onError: (String?) -> Unit) {
        // Deletes by chat_id and role. The raw Success value is passed to onSuccess untyped. Both
        // error branches turn a missing message into "". Other result types invoke no callback.
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.deleteMessage(chat_id, role)
            when (response) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.logDebug("AssistantViewModel", "getUploadCredential success")
                }
                is HttpResult.ApiError -> {
                    // Safe calls are used here on response.throwable, unlike getSmartQuotas'
                    // ApiError branch, which reads it directly.
                    onError(response.throwable?.message ?: "")
                }
                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    AppLog.logError(
                        "AssistantViewModel",
                        "getUploadCredential error: ${response.throwable?.message}",
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * prompts
     */
    fun getDefaultPrompts(
        onSuccess: (AssistantDefaultPromptsInfo) -> Unit,
        onError: (String?) -> Unit
    ) {
        // There is no ApiError branch, so an ApiError reaches a callback only if it is also a
        // ThrowableProvider. Otherwise it lands in the empty else and neither callback runs.
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getDefaultPrompts()
            when (response) {
                is HttpResult.Success -> {
                    onSuccess(response.value)
                    AppLog.logDebug("AssistantViewModel", "getUploadCredential success")
                }
                is HttpResult.ThrowableProvider -> {
                    onError(response.throwable?.message ?: "")
                    AppLog.logError(
                        "AssistantViewModel",
                        "getUploadCredential error: ${response.throwable?.message}",
                    )
                }
                else -> {
                }
            }
        }
    }


    /**
     * Publishes quota products only through mAssistantQuotaProductsInfo. Observers get null on
     * every non-success result. The success log includes the full response value.
     */
    fun getSmartAdditionChat() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getSmartAdditionChat()
            when (response) {
                is HttpResult.Success -> {
                    mAssistantQuotaProductsInfo.postValue(response.value)
                    AppLog.logDebug("AssistantViewModel", "getSmartAdditionChat success=" + response.value)
                }
                is HttpResult.ApiError -> {
                    mAssistantQuotaProductsInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartAdditionChat ApiError: " + response.throwable.message,
                    )
                }
                is HttpResult.ThrowableProvider -> {
                    mAssistantQuotaProductsInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartAdditionChat error: ${response.throwable?.message}",
                    )
                }
                else -> {
                    mAssistantQuotaProductsInfo.postValue(null)
                    AppLog.logError( "AssistantViewModel", "else")
                }
            }
        }
    }


    /**
     * Same pattern as getSmartAdditionChat, writing to mAssistantPrivilegesInfo.
     */
    fun getSmartPrivileges() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getSmartPrivileges()
            when (response) {
                is HttpResult.Success -> {
                    mAssistantPrivilegesInfo.postValue(response.value)
                    AppLog.logDebug("AssistantViewModel", "getSmartPrivileges success=" + response.value)
                }
                is HttpResult.ApiError -> {
                    mAssistantPrivilegesInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartPrivileges ApiError: " + response.throwable.message,
                    )
                }
                is HttpResult.ThrowableProvider -> {
                    mAssistantPrivilegesInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartPrivileges error: ${response.throwable?.message}",
                    )
                }
                else -> {
                    mAssistantPrivilegesInfo.postValue(null)
                    AppLog.logError( "AssistantViewModel", "else")
                }
            }
        }
    }

    /**
     * Same pattern, writing to mAssistantTimeOutConfigInfo. The log text reuses the privileges
     * wording.
     */
    fun getSmartTimeoutConfig() {
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.getSmartTimeoutConfig()
            when (response) {
                is HttpResult.Success -> {
                    mAssistantTimeOutConfigInfo.postValue(response.value)
                    AppLog.logDebug("AssistantViewModel", "getSmartPrivileges success=" + response.value)
                }
                is HttpResult.ApiError -> {
                    mAssistantTimeOutConfigInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartPrivileges ApiError: " + response.throwable.message,
                    )
                }
                is HttpResult.ThrowableProvider -> {
                    mAssistantTimeOutConfigInfo.postValue(null)
                    AppLog.logError(
                        "AssistantViewModel",
                        "getSmartPrivileges error: ${response.throwable?.message}",
                    )
                }
                else -> {
                    mAssistantTimeOutConfigInfo.postValue(null)
                    AppLog.logError( "AssistantViewModel", "else")
                }
            }
        }
    }


    /**
     * sse
     */
    fun initSSE(onOpen: () -> Unit,
                onMessage: (MessageEvent) -> Unit,
                onError: (Exception?) -> Unit) {
        // Only builds the EventSource for UrlConfig.aiMessagesUrl() and stores it. The listener
        // forwards each event to the caller's lambda first and logs afterwards, so a throw in a
        // caller lambda skips the log line. Whether construction opens a connection, and which
        // thread the listener runs on, depend on EventSource.
        eventSource = EventSource(
            UrlConfig.aiMessagesUrl(),
            object : EventSourceListener {
                override fun onOpen() {
                    onOpen.invoke()
                    AppLog.logDebug("SmartAssistantActivity", "open")
                }

                override fun onError(e: Exception?) {
                    onError.invoke(e)
                    // The Exception is nullable, and string concatenation turns a null e into the
                    // text "null" rather than throwing.
                    AppLog.logWarn("SmartAssistantActivity", "error" + e.toString())
                }

                // Each MessageEvent reaches onMessage unchanged. Its event, id and data are logged
                // in full.
                override fun onMessage(event: MessageEvent) {
                    onMessage.invoke(event)
                    AppLog.logDebug(
                        "SmartAssistantActivity",
                        "event=" + event.event + ", id=" + event.id + ", data=" + event.data,
                    )
                }
            },
        )
    }


    /**
     * feedback
     */
    fun postFeedBack(requestBody: RequestBody,
                     onSuccess: () -> Unit,
                     onError: (String?,String) -> Unit) {
        // Posts the prepared request body. Errors report a pair of code and message: ApiError
        // passes its errorCode (possibly null) and its message, or "" if that is null.
        // ThrowableProvider always passes a null code with the throwable's message, or "". Other
        // result types invoke no callback.
        viewModelScope.launch(Dispatchers.Main) {
            val response = dataRepo.postFeedBack(requestBody)
            when (response) {
                is HttpResult.Success -> {
                    onSuccess()
                    AppLog.logDebug("getTrialCardInfo", "getTrialCardInfo success")
                }
                is HttpResult.ApiError -> {
                    onError(response.errorCode,response.message?:"")
                    AppLog.logError("postFeedBack", "postFeedBack ApiError: " + response.message + "+httpCode=" + response.httpCode + "+errorCode=" + response.errorCode)
                }
                is HttpResult.ThrowableProvider -> {
                    onError(null,response.throwable?.message?:"")
                    AppLog.logError("postFeedBack", "postFeedBack error: ${response.throwable?.message}")
                }
                else -> {
                }
            }
        }
    }


    /**
     * Held only as state for callers. Nothing in this class reads or writes this field or the two
     * flags below.
     */
    var taskParamBean: TaskParamBean? = null
    var isBelongToActivitiesTask=false
    var isActivitiesTaskDone=false
    /**
     * Sets LiveData.value directly rather than using postValue. That makes the update synchronous,
     * but LiveData requires setValue on the main thread, so callers must be on it. Passing null
     * clears the quotas for observers.
     */
    fun setQuota(assistantQuotasInfo: AssistantQuotasInfo?) {
        mAssistantQuotasInfo.value=assistantQuotasInfo

    }
}
