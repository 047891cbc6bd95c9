package com.welratec.common.params

/** Orders the gold package [setMealId], to be paid with [payWay]. */
class WalletCreateOrderParams(val userId: Int, val setMealId: Int, val payWay: Int)
