package com.welratec.message.bean

/** A speed-dating request the user won: whom to call and in which room type. */
class QuickLootBean(val destUserId: Int = 0, val roomType: Int = 0)
