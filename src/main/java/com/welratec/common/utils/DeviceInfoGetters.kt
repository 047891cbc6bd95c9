package com.welratec.common.utils

/** The getter forms of deviceIds, deviceBrand and deviceModel. */
fun getDeviceIds(): String = deviceIds

fun getDeviceBrand(): String = deviceBrand

fun getDeviceModel(): String = deviceModel
