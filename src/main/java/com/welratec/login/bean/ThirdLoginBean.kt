package com.welratec.login.bean

import com.welratec.common.bean.LoginInfoBean
import com.welratec.login.params.BindAccountParams

/**
 * The answer to a third-party login. isFirst 0: the account is bound to a phone number and
 * loginResp is the login. isFirst 1: the account is new and must be bound to a phone number
 * first (bindParams names it; loginResp is null).
 */
class ThirdLoginBean(
    var isFirst: Int = 0,
    var loginResp: LoginInfoBean? = null,
    var bindParams: BindAccountParams? = null
)
