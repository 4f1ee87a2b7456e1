/*
 * Fetches the invite code from the business API, either returning it to a suspending caller or
 * publishing it to observers through codeEntity.
 */
package com.alnenor.container.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alnenor.bean.invite.NewInviteCodeEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.repo.RestDataSource
import kotlinx.coroutines.launch

class InviteViewmodel : ViewModel() {

    private val _codeEntity = MutableLiveData<NewInviteCodeEntity?>()
    val codeEntity: MutableLiveData<NewInviteCodeEntity?>
        get() = _codeEntity

    /**
     * Yields null when connect gives null, and never updates codeEntity.
     */
    suspend fun getInviteCodeAsync(): NewInviteCodeEntity? {
        val inviteCodeResult = connect {
            RestDataSource.bizApiService.getInviteCode()
        }
        return inviteCodeResult?.getOrNull()
    }

    /**
     * 获取邀请码
     *
     */
    fun getInviteCode() {
        // viewModelScope runs on the main dispatcher, so value can be set directly.
        viewModelScope.launch {
            val result = connect {
                RestDataSource.bizApiService.getInviteCode()
            }
            if (result is ApiResult.Success) {
                _codeEntity.value = result.value
            }
            // A Failure clears any earlier code; a null result leaves the previous value
            // unchanged.
            if (result is ApiResult.Failure) {
                _codeEntity.value = null
            }
        }
    }
}
