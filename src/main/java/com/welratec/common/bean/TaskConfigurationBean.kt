package com.welratec.common.bean

/** The new-user reward: gold and VIP days. */
class TaskConfigurationBean(val id: Int = 0, val gold: Int = 0, val vipDays: Int = 0)
