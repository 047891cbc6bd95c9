/*
 * Sends the home tab's five requests. Each function launches a coroutine in viewModelScope, runs
 * the HomeApi call through BaseRepository.executeResp and stores the wrapped answer in one
 * LiveData that HomeFragment observes. Both speed-matching calls write _speedMatchData, so a join
 * answer redraws the cards just like a fresh list. When calls overlap, the one that finishes last
 * sets the value.
 */
package com.welratec.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.CommonCustomeBean
import com.welratec.common.bean.DataBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.common.support.loginInfo
import com.welratec.home.api.HomeApi
import com.welratec.home.bean.PeopleNearbyItemBean
import com.welratec.home.params.SayHelloParams
import com.welratec.home.params.SpeedMatchJoinParams
import kotlinx.coroutines.launch

/**
 * The home tab's requests, made for the signed-in user (loginInfo.userId). Each runs in
 * viewModelScope and posts the server's answer to its LiveData.
 */
class HomeViewModel : ViewModel() {
    private val repository = BaseRepository()
    /**
     * A getter, not a stored value, so every request asks RetrofitManager for the service again.
     */
    private val api: HomeApi
        get() = RetrofitManager.initRetrofit().getService(HomeApi::class.java)

    private val _hotPushData = MutableLiveData<BaseResp<List<PeopleNearbyItemBean>>>()
    val hotPushData: LiveData<BaseResp<List<PeopleNearbyItemBean>>> = _hotPushData

    private val _newStarData = MutableLiveData<BaseResp<List<PeopleNearbyItemBean>>>()
    val newStarData: LiveData<BaseResp<List<PeopleNearbyItemBean>>> = _newStarData

    /** The speed-matching entries, from requestSpeedMatch and requestJoinSpeedMatch. */
    private val _speedMatchData = MutableLiveData<BaseResp<List<CommonCustomeBean>>>()
    val speedMatchData: LiveData<BaseResp<List<CommonCustomeBean>>> = _speedMatchData

    /** data: the id of the user just greeted. */
    private val _sayHelloData = MutableLiveData<BaseResp<DataBean>>()
    val sayHelloData: LiveData<BaseResp<DataBean>> = _sayHelloData

    fun requestHotPush(onlineOnly: Boolean) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly; the coroutine
            // is cancelled when the view model is cleared.
            _hotPushData.value = repository.executeResp {
                // 1 asks for online users only, 0 for all users.
                api.requestHotPush(loginInfo.userId, if (onlineOnly) 1 else 0)
            }
        }
    }

    fun requestNewStar() {
        viewModelScope.launch {
            _newStarData.value = repository.executeResp { api.requestNewStar(loginInfo.userId) }
        }
    }

    fun requestSpeedMatch() {
        viewModelScope.launch {
            _speedMatchData.value = repository.executeResp { api.requestSpeedMatch(loginInfo.userId) }
        }
    }

    /** Joins the speed matching of [type] (1 voice, 2 video), or leaves it when already in it. */
    fun requestJoinSpeedMatch(type: Int) {
        viewModelScope.launch {
            _speedMatchData.value = repository.executeResp {
                // type 0 is what the fragment sends to leave; it travels wrapped in RequestParams.
                api.requestJoinSpeedMatch(RequestParams(SpeedMatchJoinParams(loginInfo.userId, type)))
            }
        }
    }

    fun requestSayHello(toUserId: Int) {
        viewModelScope.launch {
            _sayHelloData.value = repository.executeResp {
                // The fragment reads the answer's data as the greeted user's id.
                api.requestSayHello(RequestParams(SayHelloParams(loginInfo.userId, toUserId)))
            }
        }
    }
}
