package com.welratec.common.params

/** A request whose only parameter is the user. */
class UserIdParams(val userId: Int)
