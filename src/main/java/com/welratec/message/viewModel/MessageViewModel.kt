/*
 * Serves the message screens, one LiveData per request kind. Each request function launches in
 * viewModelScope, runs the call through BaseRepository.executeResp, and assigns the resulting
 * BaseResp to a private MutableLiveData whose read-only twin observers watch. The api service is
 * fetched from RetrofitManager on each access rather than held. requestQuickLoot also keeps the
 * won call in two plain fields, written before the LiveData changes, so observers can read them
 * when notified. Calls cancelled when the view model is cleared post nothing.
 */
package com.welratec.message.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welratec.common.base.BaseRepository
import com.welratec.common.bean.DataBean
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.network.RetrofitManager
import com.welratec.common.params.RequestParams
import com.welratec.common.support.loginInfo
import com.welratec.common.utils.ToastUtil
import com.welratec.message.api.MessageApi
import com.welratec.message.bean.ChatFeeBean
import com.welratec.message.bean.CreatRoomBean
import com.welratec.message.bean.QuickLootBean
import com.welratec.message.bean.SFIBean
import com.welratec.message.params.ChatFeeParams
import com.welratec.message.params.CloseRoomParams
import com.welratec.message.params.CreateRoomParams
import com.welratec.message.params.QuickLootParams
import com.welratec.message.params.SendMsg2SParams
import kotlinx.coroutines.launch

/**
 * The message module's requests: the free chat allowance, chat fees and media, call rooms and
 * taking speed-dating requests. Requests run in viewModelScope, so they may be called from any thread.
 */
class MessageViewModel : ViewModel() {
    private val repository = BaseRepository()
    /**
     * A getter, so each request asks RetrofitManager for the service again.
     */
    private val api: MessageApi
        get() = RetrofitManager.initRetrofit().getService(MessageApi::class.java)

    /** The user whose speed-dating request was last won (0: none); set from requestQuickLoot. */
    var quickDating_DestUserId: Int = 0

    /** The call type of that request (1 voice, else video). */
    var quickDating_RoomType: Int = 0

    /**
     * Private mutable and public read-only pairs: only this class posts results.
     */
    private val _sfiData = MutableLiveData<BaseResp<SFIBean>>()
    val sfiData: LiveData<BaseResp<SFIBean>> = _sfiData

    private val _creatRoomData = MutableLiveData<BaseResp<CreatRoomBean>>()
    val creatRoomData: LiveData<BaseResp<CreatRoomBean>> = _creatRoomData

    private val _quickLoot = MutableLiveData<BaseResp<QuickLootBean>>()
    val quickLoot: LiveData<BaseResp<QuickLootBean>> = _quickLoot

    /** The fee taken for the chat message about to be sent (requestChatBeforeSendMsgFee). */
    private val _chatFeeData = MutableLiveData<BaseResp<ChatFeeBean>>()
    val chatFeeData: LiveData<BaseResp<ChatFeeBean>> = _chatFeeData

    /** The server's answer to a chat medium handed to it (requestSendMsg2S). */
    private val _sendMsg2SData = MutableLiveData<BaseResp<DataBean>>()
    val sendMsg2SData: LiveData<BaseResp<DataBean>> = _sendMsg2SData

    /** Shows [msg] as a toast, from any thread. */
    fun showToast(msg: String) {
        // Launched in viewModelScope, so the toast runs on the main thread and is dropped after
        // the view model is cleared.
        viewModelScope.launch { ToastUtil.show(msg) }
    }

    fun requestGetSFI() {
        viewModelScope.launch {
            // The user id is read from loginInfo when the coroutine runs.
            _sfiData.value = repository.executeResp { api.requestGetSFI(loginInfo.userId) }
        }
    }

    /** Closes the call room [roomId]; the answer is not needed by anyone. */
    fun requestCloseRoomEvent(userId: Int, roomId: Int) {
        viewModelScope.launch {
            // The answer is not stored anywhere.
            repository.executeResp { api.requestCloseRoomEvent(RequestParams(CloseRoomParams(userId, roomId))) }
        }
    }

    fun requestCreateRoomEvent(userId: Int, cardCount: Int, callType: Int, destUserId: Int, roomId: Int) {
        viewModelScope.launch {
            // Observers get the BaseResp whether or not the request succeeded.
            _creatRoomData.value = repository.executeResp {
                api.requestCreateRoomEvent(RequestParams(CreateRoomParams(userId, cardCount, callType, destUserId, roomId)))
            }
        }
    }

    /**
     * Takes [destUserId]'s speed-dating request for a call of [type]. On success
     * quickDating_DestUserId and quickDating_RoomType name the call to make; on failure the
     * destination is 0.
     */
    fun requestQuickLoot(userId: Int, destUserId: Int, type: Int) {
        viewModelScope.launch {
            val resp = repository.executeResp {
                api.requestQuickLoot(RequestParams(QuickLootParams(userId, destUserId, type)))
            }
            val won = resp.result
            // Example: success with destUserId 42 and roomType 1 makes the call a voice call to
            // 42; a failure sets the destination to 0 but leaves the room type as it was.
            if (resp.dataState == DataState.STATE_SUCCESS && won != null) {
                quickDating_DestUserId = won.destUserId
                quickDating_RoomType = won.roomType
            } else {
                quickDating_DestUserId = 0
            }
            // Posted after the fields, so an observer reading them sees this answer.
            _quickLoot.value = resp
        }
    }

    /** Pays for the chat message [content] to [destUserId] before it is sent; into chatFeeData. */
    fun requestChatBeforeSendMsgFee(destUserId: Int, nickName: String, content: String, lvMember: Int) {
        viewModelScope.launch {
            _chatFeeData.value = repository.executeResp {
                // The sender is always the logged-in user; only the receiver is passed in.
                api.requestChatBeforeSendMsgFee(RequestParams(
                    ChatFeeParams(loginInfo.userId, destUserId, nickName, content, lvMember)))
            }
        }
    }

    /** Hands the server the chat medium stored under [url] for [destUserId]; into sendMsg2SData. */
    fun requestSendMsg2S(destUserId: Int, type: Int, url: String, duration: Int, width: Int, height: Int) {
        viewModelScope.launch {
            _sendMsg2SData.value = repository.executeResp {
                // The sender comes from loginInfo; type, url, duration and size travel unchanged.
                api.requestSendMsg2S(RequestParams(
                    SendMsg2SParams(loginInfo.userId, destUserId, type, url, duration, width, height)))
            }
        }
    }
}
