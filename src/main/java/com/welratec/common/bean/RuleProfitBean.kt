package com.welratec.common.bean

/** One platform rule: its key and value. */
class RuleProfitBean(val ruleKey: String = "", val ruleValue: String = "")
