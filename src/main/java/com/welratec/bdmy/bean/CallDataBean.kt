package com.welratec.bdmy.bean

/** The call inside a CallMessageBean: its room and whether it is audio (1) or video (2). */
class CallDataBean(val room_id: Int = 0, val call_type: Int = 0)
