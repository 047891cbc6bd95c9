package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.signalR.SpeedDatingUsersItemData
import com.welratec.common.callback.OnCommonCallBack

/**
 * The men waiting for a speed date. Tapping a man's name calls [onItem] with him and the callback's
 * onAchieve with his user id and room type.
 */
class SpeedDatingMenListDialog(context: Context, private val onItem: (SpeedDatingUsersItemData) -> Unit) : Dialog(context) {
    private val list = LinearLayout(context)
    private var callBack: OnCommonCallBack? = null

    init {
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(48, 48, 48, 48)
        setContentView(list)
    }

    fun setCallBack(callBack: OnCommonCallBack) {
        this.callBack = callBack
    }

    fun setDialogList(users: List<SpeedDatingUsersItemData>) {
        list.removeAllViews()
        for (user in users) {
            val item = TextView(context)
            item.text = user.nickName
            item.setPadding(0, 24, 0, 24)
            item.setOnClickListener {
                onItem(user)
                callBack?.onAchieve(user.userId.toString(), user.roomType.toString(), 0)
            }
            list.addView(item)
        }
    }
}
