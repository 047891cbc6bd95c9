package com.welratec.mine.params

/** Changes one profile field: [type] 1 avatar, 2 nickname, 3 phone number, 4 greeting. */
class UpdateDetailParams(val userId: Int, val type: Int, val value: String)
