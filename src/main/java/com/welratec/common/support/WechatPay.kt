/*
 * Constants.wechatPay holds one of these to route the payment result back.
 */
package com.welratec.common.support

/** The screens a WeChat payment can be started from; the result is routed back by this value. */
enum class WechatPay {
    DynamicFocusFragment
}
