/*
 * Supplies a gift-video callback whose onAchieve ignores its id, url and view.
 */
package com.welratec.message.ui

import android.view.View
import com.welratec.common.callback.OnGiftVideoCallBack

internal class ChatGiftVideoCallback: OnGiftVideoCallBack {
    override fun onAchieve(strId: String, strUrl: String, view: View) {

    }
}
