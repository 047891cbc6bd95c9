/*
 * Runs profile updates in viewModelScope and publishes two LiveData streams: the loading state
 * around each request, and the response itself. The API service is fetched from RetrofitManager on
 * each access rather than held in a field.
 */
package com.welratec.mine.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.network.BaseResp
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.common.support.loginInfo
import com.welratec.mine.api.MineApi
import com.welratec.mine.params.UpdateDetailParams
import kotlinx.coroutines.launch

/** The mine module's requests. Each shows the loading dialog while it runs. */
class MineViewModel : ViewModel() {
    private val repository = BaseRepository()
    private val api: MineApi
        get() = RetrofitManager.initRetrofit().getService(MineApi::class.java)

    private val _loadingLiveData = MutableLiveData<LoadingInfo>()
    val loadingLiveData: LiveData<LoadingInfo> = _loadingLiveData

    /** The profile after a change, as a map (bean["number"] is the phone number). */
    private val _updateDetailData = MutableLiveData<BaseResp<Map<String, Any?>>>()
    val updateDetailData: LiveData<BaseResp<Map<String, Any?>>> = _updateDetailData

    /** Changes one field of the user's profile: [type] 1 avatar, 2 nickname, 3 phone, 4 greeting. */
    fun requestUpdateDetail(type: Int, value: String) {
        viewModelScope.launch {
            // Both loading values are set on the main thread inside the coroutine. Observers
            // therefore see show, then the response, then hide, in that order.
            _loadingLiveData.value = LoadingInfo(true, true)
            _updateDetailData.value = repository.executeResp {
                // The user id is read from loginInfo when the coroutine runs, then wrapped with
                // the type and value in RequestParams.
                api.requestUpdateDetail(RequestParams(UpdateDetailParams(loginInfo.userId, type, value)))
            }
            _loadingLiveData.value = LoadingInfo(false, true)
        }
    }
}
