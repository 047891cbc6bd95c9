/*
 * Kotlin callers must use an object expression, because this is not declared as a fun interface.
 */
package com.welratec.common.callback

/**
 * A general callback: [strId] and [strUrl] carry the picked item's id and a second value (a url,
 * or a type as text), [type] a kind or the picked menu item's id.
 */
interface OnCommonCallBack {
    fun onAchieve(strId: String, strUrl: String, type: Int)
}
