// Stand-in for the RichAuth one-click login SDK (com.rich.oauth, not served on Maven Central): only the members the app calls.
package com.rich.oauth.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import com.cmic.gen.sdk.view.AuthLoginCallBack
import com.rich.oauth.callback.PreLoginCallback
import com.rich.oauth.callback.TokenCallback
import com.rich.oauth.util.AuthConstants
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * One-click sign-in: pre-login always succeeds and login hands back the token the carrier's
 * gateway gives for this SIM's number, with the SIM's operator code as the carrier. No auth page
 * is drawn, but the page's consent rule is kept: with the agreement unticked, login waits for the
 * app's consent dialog (or [setSecondPrivacyCallback]) before issuing a token.
 */
class RichAuth private constructor() {

    private var debugMode = false
    private var overTimeMs = 0

    /** The login waiting for consent, if any; [closeOauthPage] drops it. */
    private var pending: Pending? = null

    private class Pending(val activity: Activity, val config: UIConfigBuild?, val callback: TokenCallback)

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    fun setOverTime(overTime: Int) {
        // Stored but never read, so nothing here times out, whereas the RichAuth SDK applies this
        // as its time limit for getting a token.
        overTimeMs = overTime
    }

    fun preLogin(activity: Activity, callback: PreLoginCallback) {
        log("preLogin")
        callback.onPreLoginSuccess()
    }

    fun login(activity: Activity, config: UIConfigBuild?, callback: TokenCallback) {
        val request = Pending(activity, config, callback)
        if (config == null || config.protocolSelected) {
            issueToken(request)
            return
        }
        pending = request
        val dialog = config.uncheckDialogAuthLoginListener
        if (config.unCheckWay == AuthConstants.AUTHUNCHECKWAY_SECONDAUTHDIALOG && dialog != null) {
            dialog.onUncheckDialog(activity, AuthLoginCallBack { agreed ->
                if (agreed) resumePending(request)
            })
        } else {
            log(config.checkTipText ?: "agreement not ticked; waiting for setSecondPrivacyCallback(true)")
        }
    }

    /** The app's own second consent: true goes on with the login that is waiting for it. */
    fun setSecondPrivacyCallback(agreed: Boolean) {
        if (agreed) pending?.let { resumePending(it) }
    }

    fun closeOauthPage() {
        // This only forgets a login still waiting for consent, and that login's callback then
        // never runs; the RichAuth SDK also closes the authorisation page it has drawn.
        pending = null
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom, from the SIM's MCC+MNC; null otherwise. */
    fun getOperatorType(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return null
        return when (runCatching { tm.simOperator }.getOrNull()) {
            "46000", "46002", "46004", "46007", "46008" -> "1"
            "46001", "46006", "46009" -> "2"
            "46003", "46005", "46011" -> "3"
            else -> null
        }
    }

    private fun resumePending(request: Pending) {
        if (pending !== request) return
        pending = null
        issueToken(request)
    }

    /**
     * Asks the carrier's gateway (the setting "bdmy.carrier.host") for a token standing for this
     * SIM's number, off the main thread, and answers on the main thread.
     */
    private fun issueToken(request: Pending) {
        val carrier = getOperatorType(request.activity) ?: "0"
        val info = JSONObject().put("operatorType", carrier)
        val click = request.config?.authLoginClickListener
        click?.onLoginClickStart(request.activity, info)
        val number = request.activity.getSystemService(TelephonyManager::class.java)?.line1Number ?: ""
        val gateway = System.getProperty("bdmy.carrier.host") ?: ""
        val main = Handler(Looper.getMainLooper())
        Thread {
            val token = try {
                val body = JSONObject().put("data", JSONObject().put("mobile", number).put("carrier", carrier)).toString()
                val connection = URL(gateway + "carrier/token").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                JSONObject(connection.inputStream.bufferedReader().readText()).optJSONObject("result")?.optString("token")
            } catch (e: Exception) {
                null
            }
            main.post {
                log("token for carrier $carrier: $token")
                click?.onLoginClickComplete(request.activity, info)
                if (token.isNullOrEmpty()) request.callback.onTokenFailureResult("no token for this SIM")
                else request.callback.onTokenSuccessResult(token, carrier)
            }
        }.start()
    }

    private fun log(msg: String) {
        if (debugMode) Log.d("RichAuth", msg)
    }

    companion object {
        private val instance = RichAuth()

        @JvmStatic
        fun getInstance(): RichAuth = instance
    }
}
