package com.welratec.common.params

/** The device a user completed registration on, reported once for channel statistics. */
class RegisterRecordParams(
    val userId: Int,
    val deviceIds: String,
    val channelCode: Int,
    val mobile: String,
    val deviceBrand: String,
    val deviceModel: String
)
