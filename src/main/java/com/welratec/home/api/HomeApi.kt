package com.welratec.home.api

import com.welratec.common.bean.CommonCustomeBean
import com.welratec.common.bean.DataBean
import com.welratec.common.network.BaseResp
import com.welratec.common.params.RequestParams
import com.welratec.home.bean.PeopleNearbyItemBean
import com.welratec.home.params.SayHelloParams
import com.welratec.home.params.SpeedMatchJoinParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The home tab's server endpoints. */
interface HomeApi {

    /** Users of the other sex, most popular first; [onlineOnly] 1 keeps only those online. */
    @GET("api/home/hotPush")
    suspend fun requestHotPush(
        @Query("userId") userId: Int,
        @Query("onlineOnly") onlineOnly: Int
    ): BaseResp<List<PeopleNearbyItemBean>>

    /** Users of the other sex, newest registered first. */
    @GET("api/home/newStar")
    suspend fun requestNewStar(@Query("userId") userId: Int): BaseResp<List<PeopleNearbyItemBean>>

    /** The speed-matching entries (voice, video) with their waiting counts and the user's part. */
    @GET("api/home/speedMatch")
    suspend fun requestSpeedMatch(@Query("userId") userId: Int): BaseResp<List<CommonCustomeBean>>

    /**
     * Joins the speed matching of a type, or leaves it when already in it; answers the entries
     * as requestSpeedMatch does. A man needs some gold to join (code "8" otherwise).
     */
    @POST("api/home/speedMatch/join")
    suspend fun requestJoinSpeedMatch(@Body params: RequestParams<SpeedMatchJoinParams>): BaseResp<List<CommonCustomeBean>>

    /** Greets a user; data is the greeted user's id. A man pays for it (code "8": too little gold). */
    @POST("api/home/sayHello")
    suspend fun requestSayHello(@Body params: RequestParams<SayHelloParams>): BaseResp<DataBean>
}
