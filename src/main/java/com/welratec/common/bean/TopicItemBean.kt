package com.welratec.common.bean

/** A topic that dynamics are published under. */
class TopicItemBean(val id: Int, val title: String)
