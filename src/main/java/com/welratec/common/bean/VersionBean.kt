package com.welratec.common.bean

/** The newest app version of a channel; forceUpdate 1 means the old one may not be used. */
class VersionBean(
    val versionCode: Int = 0,
    val versionName: String = "",
    val content: String = "",
    val downloadUrl: String = "",
    val forceUpdate: Int = 0
)
