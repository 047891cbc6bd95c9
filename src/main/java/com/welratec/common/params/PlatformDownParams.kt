package com.welratec.common.params

/** The device that installed the app, reported once for ad attribution. */
class PlatformDownParams(
    val deviceIds: String,
    val channelCode: Int,
    val packageName: String,
    val deviceBrand: String,
    val deviceModel: String
)
