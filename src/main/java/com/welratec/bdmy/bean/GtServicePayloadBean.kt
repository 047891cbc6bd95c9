/*
 * Carries a push notification's target as one Serializable object, so it can travel whole in an
 * Intent extra; toString prints both fields.
 */
package com.welratec.bdmy.bean

import java.io.Serializable

/**
 * The payload of a push notification, handed to MainActivity as the "pushBean" extra:
 * [type] picks the screen to open, [data] is its argument (e.g. a dynamic id or a web path).
 */
class GtServicePayloadBean(
    var type: Int = 0,
    var data: String? = null
) : Serializable {
    override fun toString() = "GtServicePayloadBean(type=$type, data=$data)"
}
