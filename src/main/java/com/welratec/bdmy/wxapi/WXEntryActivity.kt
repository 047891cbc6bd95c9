package com.welratec.bdmy.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

/**
 * 微信分享，授权 界面
 */
class WXEntryActivity : WXCallbackActivity() {
}
