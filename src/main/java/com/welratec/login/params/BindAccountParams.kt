/*
 * Holds three mutable fields with defaults and implements Serializable, so one instance can be put
 * into an Intent or Bundle and read back on another screen.
 */
package com.welratec.login.params

import java.io.Serializable

/**
 * The account being signed in, passed between the login screens: thirdType 0 WeChat, 1 QQ and
 * -1 a plain phone login (thirdId empty then); thirdId is the third-party openid.
 */
class BindAccountParams(
    var thirdType: Int = -1,
    var thirdId: String = "",
    var mobile: String = ""
) : Serializable {
    companion object {
        /**
         * A fixed version id lets serialized copies still be read after the class is rebuilt, as
         * long as its fields stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
