package com.welratec.common.network

/**
 * The server's answer: code "200" means success, msg says why otherwise, result is the payload.
 * dataState is not sent by the server: BaseRepository sets it from code and result.
 */
class BaseResp<T>(
    var code: String? = null,
    var msg: String = "",
    var status: Int = 0,
    var result: T? = null,
    var headerToken: String? = null,
    @Transient var dataState: DataState = DataState.STATE_ERROR
)
