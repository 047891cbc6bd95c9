package com.welratec.common.network

/**
 * A server answer whose code is a number (200 is success), for the few endpoints that answer
 * that way. Unlike BaseResp it has no dataState: callers compare [code].
 */
class IntCodeResp<T>(
    var code: Int = 0,
    var msg: String = "",
    var result: T? = null
)
