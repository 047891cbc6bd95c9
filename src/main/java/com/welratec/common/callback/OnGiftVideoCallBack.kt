/*
 * Passes the view itself back, so the listener can act on it once playback ends.
 */
package com.welratec.common.callback

import android.view.View

/** Told when a gift video [view] has finished playing the gift [strId] from [strUrl]. */
interface OnGiftVideoCallBack {
    fun onAchieve(strId: String, strUrl: String, view: View)
}
