package com.welratec.message.params

/** Takes [destUserId]'s speed-dating request, for a call of [type]. */
class QuickLootParams(val userId: Int, val destUserId: Int, val type: Int)
