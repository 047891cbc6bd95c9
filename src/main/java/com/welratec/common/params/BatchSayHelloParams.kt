package com.welratec.common.params

/** Greets every user in [userIds] at once. */
class BatchSayHelloParams(val userId: Int, val userIds: List<Int>)
