/*
 * deviceIds stores a random UUID under "deviceIds" on the first read and returns that stored value
 * afterwards; brand and model read Build directly, with "" in place of null.
 */
package com.welratec.common.utils

import android.os.Build
import java.util.UUID

/** This install's device id, made once and kept in SpUtils. */
val deviceIds: String
    get() = SpUtils.getString("deviceIds", "")?.takeIf { it.isNotEmpty() }
        ?: UUID.randomUUID().toString().also { SpUtils.put("deviceIds", it) }

val deviceBrand: String
    get() = Build.BRAND ?: ""

val deviceModel: String
    get() = Build.MODEL ?: ""
