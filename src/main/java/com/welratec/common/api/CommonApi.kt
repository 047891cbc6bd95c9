package com.welratec.common.api

import com.welratec.common.bean.DataBean
import com.welratec.common.bean.FinishTaskBean
import com.welratec.common.bean.TopicItemBean
import com.welratec.common.network.BaseResp
import com.welratec.common.params.FinishTaskParams
import com.welratec.common.params.PlatformDownParams
import com.welratec.common.params.RequestParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server endpoints that every module shares.
 */
interface CommonApi {

    @POST("api/task/finish")
    suspend fun requestFinishTask(@Body params: RequestParams<FinishTaskParams>): BaseResp<FinishTaskBean>

    @GET("api/ad/vivo/token")
    suspend fun requestGetVivoToken(): BaseResp<DataBean>

    @POST("api/ad/download")
    suspend fun requestDownload(@Body params: RequestParams<PlatformDownParams>): BaseResp<DataBean>

    @GET("api/dynamic/subject")
    suspend fun requestGetSubject(@Query("topicId") topicId: Int): BaseResp<TopicItemBean>
}
