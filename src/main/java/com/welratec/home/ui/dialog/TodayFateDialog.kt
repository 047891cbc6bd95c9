package com.welratec.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.welratec.common.bean.TodayFatePersonBean

/**
 * Today's fate: the offered users, all picked at first; the one-key greeting hands the picked ones
 * to [onGreet] (an empty list when none is picked).
 */
class TodayFateDialog(context: Context, private val onGreet: (List<TodayFatePersonBean>) -> Unit) : Dialog(context) {
    private val list = LinearLayout(context)
    private val picks = mutableListOf<Pair<CheckBox, TodayFatePersonBean>>()

    init {
        list.orientation = LinearLayout.VERTICAL
        val btnGreet = Button(context)
        btnGreet.text = "一键搭讪"
        btnGreet.setOnClickListener {
            dismiss()
            onGreet(picks.filter { it.first.isChecked }.map { it.second })
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(list)
        layout.addView(btnGreet)
        setContentView(layout)
    }

    fun setDialogList(users: List<TodayFatePersonBean>) {
        list.removeAllViews()
        picks.clear()
        for (user in users) {
            val box = CheckBox(context)
            box.text = user.nickName
            box.isChecked = true
            list.addView(box)
            picks += box to user
        }
    }
}
