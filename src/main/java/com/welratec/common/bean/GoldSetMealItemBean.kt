package com.welratec.common.bean

/**
 * A gold package on sale: [gold] coins for [price] yuan. saleType 3 with isShowSale 1 is the
 * first-recharge offer.
 */
class GoldSetMealItemBean(
    val id: Int = 0,
    val price: Double = 0.0,
    val gold: Int = 0,
    val saleType: Int = 0,
    val isShowSale: Int = 0
)
