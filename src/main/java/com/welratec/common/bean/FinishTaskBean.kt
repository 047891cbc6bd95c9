package com.welratec.common.bean

/** The reward for a finished task; id 0 means there is none (already claimed). */
class FinishTaskBean(val id: Int, val currencyType: Int, val rewardsGold: Double, val rewardType: Int)
