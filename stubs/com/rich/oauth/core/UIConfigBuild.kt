// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.core

import android.view.View
import com.rich.oauth.callback.AuthLoginClickListener
import com.rich.oauth.callback.PressBackListener
import com.rich.oauth.callback.UncheckDialogAuthLoginListener

/**
 * The authorisation-page settings, frozen by [Builder.build]. Every setter's value is kept in
 * [settings] under the setter's name without "set" (e.g. "numberColor"; two-value setters keep a
 * List); the ones the stand-in acts on also have typed accessors.
 */
class UIConfigBuild private constructor(values: Map<String, Any?>) {

    val settings: Map<String, Any?> = LinkedHashMap(values)

    val authContentView: View? get() = settings["authContentView"] as View?
    val protocolSelected: Boolean get() = settings["protocolSelected"] as Boolean? ?: false
    val unCheckWay: Int get() = settings["unCheckWay"] as Int? ?: 0
    val checkTipText: String? get() = settings["checkTipText"] as String?
    val autoCloseAuthPage: Boolean get() = settings["autoClosAuthPage"] as Boolean? ?: true
    val uncheckDialogAuthLoginListener: UncheckDialogAuthLoginListener?
        get() = settings["uncheckDialogAuthLoginListener"] as UncheckDialogAuthLoginListener?
    val onPressBackListener: PressBackListener? get() = settings["onPressBackListener"] as PressBackListener?
    val authLoginClickListener: AuthLoginClickListener?
        get() = settings["authLoginClickListener"] as AuthLoginClickListener?

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        private fun put(key: String, value: Any?): Builder {
            values[key] = value
            return this
        }

        // page
        fun setAuthContentView(view: View) = put("authContentView", view)
        fun setStatusBar(color: Int, lightMode: Boolean) = put("statusBar", listOf(color, lightMode))
        fun setFitsSystemWindows(fits: Boolean) = put("fitsSystemWindows", fits)

        // number
        fun setNumberColor(color: Int) = put("numberColor", color)
        fun setNumberSize(size: Int, isDp: Boolean) = put("numberSize", listOf(size, isDp))
        fun setNumberOffsetX(offset: Int) = put("numberOffsetX", offset)
        fun setNumberOffsetY(offset: Int) = put("numberOffsetY", offset)

        // login button
        fun setLoginBtnBg(resId: Int) = put("loginBtnBg", resId)
        fun setLoginBtnText(text: String) = put("loginBtnText", text)
        fun setLoginBtnTextSize(size: Int) = put("loginBtnTextSize", size)
        fun setLoginBtnTextBold(bold: Boolean) = put("loginBtnTextBold", bold)
        fun setLoginBtnWidth(width: Int) = put("loginBtnWidth", width)
        fun setLoginBtnHight(height: Int) = put("loginBtnHight", height)
        fun setLoginBtnTextColor(color: Int) = put("loginBtnTextColor", color)
        fun setLogBtnOffsetY(offset: Int) = put("logBtnOffsetY", offset)
        fun setLogBtnMarginLeft(margin: Int) = put("logBtnMarginLeft", margin)
        fun setLogBtnMarginRight(margin: Int) = put("logBtnMarginRight", margin)

        // protocol and check box
        fun setProtocolSelected(selected: Boolean) = put("protocolSelected", selected)
        fun setUnCheckWay(way: Int) = put("unCheckWay", way)
        fun setCheckTipText(text: String) = put("checkTipText", text)
        fun setProtocol(name: String, url: String) = put("protocol", listOf(name, url))
        fun setSecondProtocol(name: String, url: String) = put("secondProtocol", listOf(name, url))
        fun setThirdProtocol(name: String, url: String) = put("thirdProtocol", listOf(name, url))
        fun setIsGravityCenter(center: Boolean) = put("isGravityCenter", center)
        fun setCheckBoxLocation(location: Int) = put("checkBoxLocation", location)
        fun setCheckBoxImageWidth(width: Int) = put("checkBoxImageWidth", width)
        fun setCheckBoxImageheight(height: Int) = put("checkBoxImageheight", height)

        // privacy text
        fun setPrivacyContentText(text: String) = put("privacyContentText", text)
        fun setPrivacyBookSymbol(bookSymbol: Boolean) = put("privacyBookSymbol", bookSymbol)
        fun setPrivacyColor(baseColor: Int, clauseColor: Int) = put("privacyColor", listOf(baseColor, clauseColor))
        fun setPrivacyOffsetY(offset: Int) = put("privacyOffsetY", offset)
        fun setPrivacyOffsetY_B(offset: Int) = put("privacyOffsetY_B", offset)
        fun setPrivacyMarginLeft(margin: Int) = put("privacyMarginLeft", margin)
        fun setPrivacyMarginRight(margin: Int) = put("privacyMarginRight", margin)
        fun setPrivacyTextSize(size: Int) = put("privacyTextSize", size)
        fun setClauseBaseColor(color: Int) = put("clauseBaseColor", color)
        fun setClauseColor(color: Int) = put("clauseColor", color)

        // privacy page nav bar
        fun setPrivacyNavBgColor(color: Int) = put("privacyNavBgColor", color)
        fun setPrivacyNavTextColor(color: Int) = put("privacyNavTextColor", color)
        fun setPrivacyNavTextSize(size: Int) = put("privacyNavTextSize", size)
        fun setPrivacyNavReturnBackClauseLayoutResID(resId: Int) = put("privacyNavReturnBackClauseLayoutResID", resId)

        // behaviour
        fun setAutoClosAuthPage(autoClose: Boolean) = put("autoClosAuthPage", autoClose)
        fun setAppLanguageType(type: Int) = put("appLanguageType", type)

        // listeners
        fun setUncheckDialogAuthLoginListener(listener: UncheckDialogAuthLoginListener) =
            put("uncheckDialogAuthLoginListener", listener)
        fun setOnPressBackListener(listener: PressBackListener) = put("onPressBackListener", listener)
        fun setAuthLoginClickListener(listener: AuthLoginClickListener) = put("authLoginClickListener", listener)

        fun build(): UIConfigBuild = UIConfigBuild(values)
    }
}
