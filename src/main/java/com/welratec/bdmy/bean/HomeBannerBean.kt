/*
 * Holds one home banner entry. Every field is fixed at construction, setMealBean defaults to null
 * when no meal is given, and toString prints all three.
 */
package com.welratec.bdmy.bean

import com.welratec.common.bean.GoldSetMealItemBean

/**
 * An entry of the home banner: [action] says what it opens ("recharge", "vip", "speed",
 * "recoman"), [index] is what a tap reports. [setMealBean] is the meal a "recharge" entry buys;
 * it is a val so that a null check smart-casts it.
 */
class HomeBannerBean(
    val action: String,
    val index: Int,
    val setMealBean: GoldSetMealItemBean? = null
) {
    override fun toString() = "HomeBannerBean(action=$action, index=$index, setMealBean=$setMealBean)"
}
