package com.welratec.mine.api

import com.welratec.common.network.BaseResp
import com.welratec.common.params.RequestParams
import com.welratec.mine.params.UpdateDetailParams
import retrofit2.http.Body
import retrofit2.http.POST

/** The server endpoints of the mine module. */
interface MineApi {

    /**
     * Changes one profile field and answers the profile as a map: userId, nickName, headPortrait,
     * number (the phone number) and sayHi.
     */
    @POST("api/user/detail/update")
    suspend fun requestUpdateDetail(@Body params: RequestParams<UpdateDetailParams>): BaseResp<Map<String, Any?>>
}
