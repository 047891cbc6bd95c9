package com.welratec.common.bean

/** Whether a screen should show its loading dialog while a request runs. */
class LoadingInfo(val loading: Boolean, val needLoading: Boolean)
