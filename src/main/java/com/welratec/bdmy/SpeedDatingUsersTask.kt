/*
 * Timer task that replaces the activity's speed-dating user list with users parsed from a JSON
 * array. It then updates the entry background, the badge count and, if it is showing,
 * manListDialog.
 */
package com.welratec.bdmy

import com.alibaba.fastjson.JSON
import com.signalR.SpeedDatingUsersItemData
import com.welratec.bdmy.databinding.ActivityMainBinding
import java.util.TimerTask

// 急速约会数据
class SpeedDatingUsersTask(
    val activity: MainActivity,
    val json: String,
    val binding: ActivityMainBinding
) : TimerTask() {
    override fun run() {
        if (!activity.isDestroyed) {
            // This task runs on the Timer thread, so the list and the views change on the main thread.
            activity.runOnUiThread {
                activity.listUsers.clear()
                // A blank json leaves the list empty after the clear, so size 0 picks the first
                // background and sets the badge to 0.
                if (json.isNotBlank())
                    activity.listUsers.addAll(JSON.parseArray(json, SpeedDatingUsersItemData::class.java))
                binding.imgBgSpeeddating.setBackgroundResource(if (activity.listUsers.size == 0) R.drawable.bg_gradient_s_adb1ba_e_adb1ba_a0_r22 else R.drawable.bg_gradient_s_d58bff_e_7f1aff_a0_r22)
                activity.speedDatingBadge?.badgeNumber = activity.listUsers.size
                // An open dialog gets the new list, and a closed one is not updated.
                if (activity.manListDialog?.isShowing == true) {
                    activity.manListDialog?.setDialogList(activity.listUsers)
                }
            }
        }
    }
}
