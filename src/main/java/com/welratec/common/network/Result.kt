/*
 * Gson maps the reply into a success code, which defaults to 0, and a message.
 */
package com.welratec.common.network

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("success")
    val success: Int? = 0,
    @SerializedName("message")
    val message: String?
)
