package com.welratec.common.bean

/** The user's wallet: gold coins and free call cards. */
class BalanceGoldBean(val gold: Int = 0, val cardCount: Int = 0)
