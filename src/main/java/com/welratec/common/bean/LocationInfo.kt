package com.welratec.common.bean

/** Where the user is, as saved in SpUtils under "locationInfo". */
data class LocationInfo(
    val lng: Double = 0.0,
    val lat: Double = 0.0,
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val street: String = "",
    val address: String = "",
    val adcode: String = ""
)
