package com.welratec.common.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratec.common.api.CommonApi
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.LoadingInfo
import com.welratec.common.bean.TopicItemBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.RetrofitManager
import kotlinx.coroutines.launch

/**
 * The requests that screens of every module share. Each request shows the screen's loading
 * dialog while it runs and posts its answer to its LiveData.
 */
class CommonViewModel : ViewModel() {
    private val repository = BaseRepository()
    private val api: CommonApi
        get() = RetrofitManager.initRetrofit().getService(CommonApi::class.java)

    private val _loadingLiveData = MutableLiveData<LoadingInfo>()
    val loadingLiveData: LiveData<LoadingInfo> = _loadingLiveData

    private val _subjectData = MutableLiveData<BaseResp<TopicItemBean>>()
    val subjectData: LiveData<BaseResp<TopicItemBean>> = _subjectData

    /** Safe to call from any thread: the request runs in viewModelScope on the main thread. */
    fun requestGetSubject(topicId: Int) {
        viewModelScope.launch {
            _loadingLiveData.value = LoadingInfo(true, true)
            _subjectData.value = repository.executeResp { api.requestGetSubject(topicId) }
            _loadingLiveData.value = LoadingInfo(false, true)
        }
    }
}
