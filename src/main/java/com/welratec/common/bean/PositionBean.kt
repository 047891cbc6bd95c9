/*
 * Nests the position answer. location always exists but holds nullable coordinate strings, while
 * the whole region block may be null.
 */
package com.welratec.common.bean

/** The server's answer to a position request: coordinates (as strings) and the region. */
class PositionBean(
    val location: PositionLocation = PositionLocation(),
    val ad_info: PositionAdInfo? = null
)

class PositionLocation(val lng: String? = null, val lat: String? = null)

class PositionAdInfo(
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val adcode: String? = null
)
