package com.welratec.common.bean

/** A server-side text or setting identified by [code] (e.g. "80": the image address prefix). */
class AgreementBean(
    val code: String? = null,
    val content: String? = null,
    val description: String = ""
)
