/*
 * Declares the message module's server calls as Retrofit suspend functions. POST calls send their
 * parameters wrapped in RequestParams as the request body, while the GET call puts userId into the
 * query string. Every reply comes back as a BaseResp around a bean type.
 */
package com.welratec.message.api

import com.welratec.common.bean.DataBean
import com.welratec.common.network.BaseResp
import com.welratec.common.params.RequestParams
import com.welratec.message.bean.ChatFeeBean
import com.welratec.message.bean.CreatRoomBean
import com.welratec.message.bean.QuickLootBean
import com.welratec.message.bean.SFIBean
import com.welratec.message.params.ChatFeeParams
import com.welratec.message.params.CloseRoomParams
import com.welratec.message.params.CreateRoomParams
import com.welratec.message.params.QuickLootParams
import com.welratec.message.params.SendMsg2SParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The server endpoints of the message module: chat allowance and fees, chat media, call rooms and speed dating. */
interface MessageApi {

    /**
     * userId is appended to the query string, for example api/message/sfi?userId=42.
     */
    @GET("api/message/sfi")
    suspend fun requestGetSFI(@Query("userId") userId: Int): BaseResp<SFIBean>

    /** data is the closed room's id. */
    @POST("api/room/close")
    suspend fun requestCloseRoomEvent(@Body params: RequestParams<CloseRoomParams>): BaseResp<DataBean>

    /**
     * The reply carries a CreatRoomBean; the room is later closed through requestCloseRoomEvent.
     */
    @POST("api/room/create")
    suspend fun requestCreateRoomEvent(@Body params: RequestParams<CreateRoomParams>): BaseResp<CreatRoomBean>

    /** Fails when someone else has already taken the request. */
    @POST("api/speed/loot")
    suspend fun requestQuickLoot(@Body params: RequestParams<QuickLootParams>): BaseResp<QuickLootBean>

    /** Takes the fee of a chat message before it is sent; refused when the sender has too little gold. */
    @POST("api/message/beforeSendFee")
    suspend fun requestChatBeforeSendMsgFee(@Body params: RequestParams<ChatFeeParams>): BaseResp<ChatFeeBean>

    /** Hands the server a chat medium stored in the cloud, to check and send on; data is the message's id. */
    @POST("api/message/send")
    suspend fun requestSendMsg2S(@Body params: RequestParams<SendMsg2SParams>): BaseResp<DataBean>
}
