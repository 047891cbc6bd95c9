/*
 * Both methods do nothing by default, and onAchieve's parameters default to an empty string and
 * 0L.
 */
package com.welratec.common.callback

/** A callback whose users override only the method they need. */
interface OnCommonCallBack2 {
    fun onAchieve(strValue: String = "", adId: Long = 0L) {}

    fun back(index: Int, data: Any, state: Int) {}
}
