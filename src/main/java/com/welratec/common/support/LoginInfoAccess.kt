package com.welratec.common.support

import com.welratec.common.bean.LoginInfoBean

/** The signed-in account, for callers that use the getter form; the same cached instance as loginInfo. */
fun getLoginInfo(): LoginInfoBean = loginInfo

fun setLogInfo(info: LoginInfoBean?) {
    logInfo = info
}
