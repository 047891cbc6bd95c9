package com.welratec.home.params

/** A greeting from [userId] to [toUserId]. */
class SayHelloParams(val userId: Int, val toUserId: Int)
