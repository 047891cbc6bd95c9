package com.welratec.common.bean

import com.welratec.common.network.BaseResp

/** A server answer together with the request parameters that produced it. */
class ResultWithRequestBean<T>(val result: BaseResp<T>, val request: Any)
