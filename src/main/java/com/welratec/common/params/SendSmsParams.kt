package com.welratec.common.params

/** Asks for a login code by SMS to [mobile]. */
class SendSmsParams(val mobile: String)
