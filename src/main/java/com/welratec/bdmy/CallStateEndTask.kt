/*
 * Timer task that, unless the activity is already destroyed when it fires, posts a
 * QuickDatingBinderBean holding "2" on the QuickMating_CALL_STATE event channel.
 */
package com.welratec.bdmy

import com.jeremyliao.liveeventbus.LiveEventBus
import com.welratec.common.utils.DemoLog
import com.welratec.message.bean.QuickDatingBinderBean
import java.util.TimerTask

// 通知速配通话状态结束
class CallStateEndTask(val activity: MainActivity) : TimerTask() {
    override fun run() {
        if (!activity.isDestroyed) {
            DemoLog.d("xxlfc", "发送结束：QuickMating_CALL_STATE")
            LiveEventBus.get<Any>("QuickMating_CALL_STATE").post(QuickDatingBinderBean("2"))
        }
    }
}
