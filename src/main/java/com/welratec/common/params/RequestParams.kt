package com.welratec.common.params

/** The body of every POST: the request's own parameters under "data". */
class RequestParams<T>(val data: T)
