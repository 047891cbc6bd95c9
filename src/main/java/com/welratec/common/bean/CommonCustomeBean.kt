package com.welratec.common.bean

/**
 * A speed-matching entry of the home banner: [type] 1 voice, 2 video; [onlineCounts] how many
 * users of the other sex are waiting in it; [isJoin] 1 while the signed-in user takes part in it.
 */
class CommonCustomeBean(
    val type: Int = 0,
    val onlineCounts: Int = 0,
    val isJoin: Int = 0
)
