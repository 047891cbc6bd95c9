// The part of the backend stand-in that answers the login screens (LoginViewModel and the SMS and
// registration requests of CommonViewModel): SMS codes, phone / third-party / one-click logins,
// binding a third-party account to a phone number, nickname suggestions and completing a new
// user's profile. Its users are MainScreenBackend's profiles, so what a login creates or a
// completed profile changes is what the main screen's "my info" answers. It also stands in for
// the carrier's one-click gateway (carrier/token), which issues the tokens RichAuth hands the app.
// BackendServer asks it first and hands the paths it does not answer to MainScreenBackend.
package backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class LoginBackend(private val ids: AtomicInteger, private val mainScreen: MainScreenBackend) {
    /** A code sent by SMS: valid for SMS_VALID_MS, once, and until MAX_CODE_FAILURES wrong tries. */
    private class SmsCode(val code: String, val sentAt: Long) {
        var failures = 0
    }

    /** A one-click token the carrier issued for [mobile]; used once, before [expiresAt]. */
    private class CarrierToken(val mobile: String, val carrier: String, val expiresAt: Long)

    /** A device a user completed registration on (api/user/registerRecord). */
    class RegisterRecord(
        val id: Int, val userId: Int, val deviceIds: String, val channelCode: Int,
        val mobile: String, val deviceBrand: String, val deviceModel: String
    )

    private val random = SecureRandom()
    /** The last code sent to each phone number. */
    private val smsCodes = HashMap<String, SmsCode>()
    private val carrierTokens = HashMap<String, CarrierToken>()
    /** Third-party accounts bound to a user: "thirdType:openid" to the user id. */
    private val thirdAccounts = HashMap<String, Int>()
    /** Who invited a user (by invite code, the inviter's user id). */
    private val invitedBy = HashMap<Int, Int>()
    /** The nickname last suggested to each user (0: not signed in). */
    private val lastNickNames = HashMap<Int, String>()

    /** The registration devices reported, oldest first. */
    val registerRecords = ArrayList<RegisterRecord>()

    private val profiles get() = mainScreen.profiles

    /** The answer to [request], or null when its path is not one of the login screens'. */
    fun answer(request: ApiRequest): Any? {
        val q = request.query
        val d = request.data
        // Profiles are MainScreenBackend's: changed under its lock, like its own requests do.
        return synchronized(mainScreen) {
            try {
                when (request.path) {
                    "api/login/sms" -> sendSms(d.str("mobile"))
                    "api/login/mobile" -> mobileLogin(d.str("mobile"), d.str("code"))
                    "api/login/third" -> thirdLogin(d.int("thirdType"), d.str("thirdId"))
                    "api/login/bind" -> bind(d.int("thirdType"), d.str("thirdId"), d.str("mobile"), d.str("code"))
                    "api/login/tokenVerify" -> tokenVerify(d.str("token"), d.str("carrier"), d.str("inviteCode"))
                    "api/login/tokenPhone" -> carrierTokens[d.str("token")]
                        ?.takeIf { it.expiresAt > System.currentTimeMillis() }
                        ?.let { ok(mapOf("data" to it.mobile)) } ?: fail("401", "取号失败")
                    "api/user/randomNickName" -> randomNickName(q["userId"]?.toIntOrNull() ?: 0)
                    "api/user/registerInfo" -> registerInfo(d)
                    "api/user/registerRecord" -> registerRecord(d)
                    "carrier/token" -> {
                        requirePhone(d.str("mobile"))
                        ok(mapOf("token" to issueCarrierToken(d.str("mobile"), d.str("carrier")),
                            "expiresIn" to CARRIER_TOKEN_VALID_MS / 1000))
                    }
                    else -> null
                }
            } catch (e: Refused) {
                e.answer
            }
        }
    }

    /** The unused code last sent to [mobile], as that phone received it; null when there is none. */
    fun smsCode(mobile: String): String? = synchronized(mainScreen) { smsCodes[mobile]?.code }

    /**
     * A one-click token for the phone number [mobile], as the carrier's gateway gives it to the
     * RichAuth SDK on that phone ([carrier] as RichAuth reports it, may be empty).
     */
    fun issueCarrierToken(mobile: String, carrier: String): String {
        if (!PHONE.matches(mobile)) throw IllegalArgumentException("not a phone number: $mobile")
        val token = UUID.randomUUID().toString().replace("-", "")
        synchronized(mainScreen) {
            carrierTokens[token] = CarrierToken(mobile, carrier, System.currentTimeMillis() + CARRIER_TOKEN_VALID_MS)
        }
        return token
    }

    // ---- SMS codes ----

    /** A new code, unless one was sent to [mobile] in the last minute (the earlier one stays valid). */
    private fun sendSms(mobile: String): Any {
        requirePhone(mobile)
        val now = System.currentTimeMillis()
        val last = smsCodes[mobile]
        if (last != null && now - last.sentAt < SMS_INTERVAL_MS) {
            val wait = (SMS_INTERVAL_MS - (now - last.sentAt) + 999) / 1000
            return fail("429", "验证码已经发送成功了哦，请${wait}秒后再试")
        }
        val code = (1..6).joinToString("") { random.nextInt(10).toString() }
        smsCodes[mobile] = SmsCode(code, now)
        return ok(mapOf("data" to (SMS_INTERVAL_MS / 1000).toString()))
    }

    /** Uses up the code sent to [mobile] when [code] is it; refuses otherwise. */
    private fun useCode(mobile: String, code: String) {
        val sent = smsCodes[mobile] ?: throw Refused(fail("400", "请先获取验证码"))
        if (System.currentTimeMillis() - sent.sentAt > SMS_VALID_MS) {
            smsCodes.remove(mobile)
            throw Refused(fail("400", "验证码已过期，请重新获取"))
        }
        if (sent.code != code) {
            if (++sent.failures >= MAX_CODE_FAILURES) {
                smsCodes.remove(mobile)
                throw Refused(fail("400", "验证码错误次数过多，请重新获取"))
            }
            throw Refused(fail("400", "验证码错误"))
        }
        smsCodes.remove(mobile)
    }

    // ---- logins ----

    private fun mobileLogin(mobile: String, code: String): Any {
        requirePhone(mobile)
        useCode(mobile, code)
        return loginAnswer(accountOf(mobile))
    }

    /** isFirst 0 with the login when the account is bound; isFirst 1 with what to bind otherwise. */
    private fun thirdLogin(thirdType: Int, thirdId: String): Any {
        requireThird(thirdType, thirdId)
        val p = thirdAccounts["$thirdType:$thirdId"]?.let { profiles[it] }
            ?: return ok(mapOf("isFirst" to 1, "loginResp" to null,
                "bindParams" to mapOf("thirdType" to thirdType, "thirdId" to thirdId, "mobile" to "")))
        val session = newSession(p)
        return ok(mapOf("isFirst" to 0, "loginResp" to session, "bindParams" to null)) +
            mapOf("headerToken" to session["token"])
    }

    /** Binds the third-party account to [mobile] (its account, or a new one) and logs it in. */
    private fun bind(thirdType: Int, thirdId: String, mobile: String, code: String): Any {
        requireThird(thirdType, thirdId)
        requirePhone(mobile)
        val key = "$thirdType:$thirdId"
        if (thirdAccounts[key]?.let { profiles.containsKey(it) } == true) {
            return fail("409", "该${thirdName(thirdType)}账号已绑定手机号，请直接登录")
        }
        val existing = findByPhone(mobile)
        if (existing != null && thirdAccounts.any { (k, id) -> id == existing.userId && k.startsWith("$thirdType:") }) {
            return fail("409", "该手机号已绑定其他${thirdName(thirdType)}账号")
        }
        useCode(mobile, code)
        val p = existing ?: register(mobile)
        thirdAccounts[key] = p.userId
        return loginAnswer(p)
    }

    /** One-click login: the carrier's token names the phone number; each token works once. */
    private fun tokenVerify(token: String, carrier: String, inviteCode: String): Any {
        val inviter = inviterOf(inviteCode, 0)
        val t = carrierTokens.remove(token) ?: return fail("401", "本机号码校验失败，请使用其他方式登录")
        if (System.currentTimeMillis() > t.expiresAt) return fail("401", "一键登录已超时，请重试")
        if (carrier.isNotEmpty() && t.carrier.isNotEmpty() && carrier != t.carrier) {
            return fail("401", "本机号码校验失败，请使用其他方式登录")
        }
        val p = accountOf(t.mobile)
        if (inviter != null && p.status == -2 && p.userId != inviter) invitedBy.putIfAbsent(p.userId, inviter)
        return loginAnswer(p)
    }

    /** The account of [mobile]; a new one (status -2, to be completed) when the number is new. */
    private fun accountOf(mobile: String): MainScreenBackend.Profile = findByPhone(mobile) ?: register(mobile)

    private fun findByPhone(mobile: String) = profiles.values.filter { it.phone == mobile }.minByOrNull { it.userId }

    private fun register(mobile: String): MainScreenBackend.Profile {
        var id = ids.incrementAndGet()
        while (profiles.containsKey(id)) id = ids.incrementAndGet()
        return MainScreenBackend.Profile(id, "用户${mobile.takeLast(4)}", 0, 0).also {
            it.status = -2
            it.phone = mobile
            profiles[id] = it
        }
    }

    /** A new access token and IM sign for [p]; the token replaces the one before. */
    private fun newSession(p: MainScreenBackend.Profile): Map<String, Any?> {
        val token = UUID.randomUUID().toString().replace("-", "")
        p.accessToken = token
        return mapOf("userId" to p.userId, "sex" to p.sex, "status" to p.status, "headPortrait" to p.headPortrait,
            "nickName" to p.nickName, "lvMember" to p.lvMember, "token" to token,
            "imSign" to UUID.randomUUID().toString().replace("-", ""), "mobile" to p.phone)
    }

    /** A login answer; headerToken repeats the access token. */
    private fun loginAnswer(p: MainScreenBackend.Profile): Any {
        val session = newSession(p)
        return ok(session) + mapOf("headerToken" to session["token"])
    }

    // ---- profile ----

    /** A nickname from NICK_NAMES: not the one suggested to this user last, and not in use if possible. */
    private fun randomNickName(userId: Int): Any {
        val last = lastNickNames[userId]
        val taken = profiles.values.mapTo(HashSet()) { it.nickName }
        val fresh = NICK_NAMES.filter { it != last && it !in taken }
        val candidates = fresh.ifEmpty { NICK_NAMES.filter { it != last } }
        val name = candidates[random.nextInt(candidates.size)]
        lastNickNames[userId] = name
        return ok(mapOf("data" to name))
    }

    /**
     * Completes a new user's profile once: nickname, sex, birthday (18 or older), the inviter if
     * any; status becomes 0 and PERFECT_DATA_GOLD is given (data).
     */
    private fun registerInfo(d: JsonObject): Any {
        val p = signedIn(d.int("userId"))
        if (p.status != -2) return fail("409", "资料已完善，不能重复提交")
        val nickName = d.str("nickName").trim()
        if (nickName.isEmpty() || nickName.length > 16) return fail("400", "昵称需为1到16个字")
        val sex = d.int("sex")
        if (sex != 1 && sex != 2) return fail("400", "请选择性别")
        val birthday = parseDay(d.str("birthday")) ?: return fail("400", "生日格式不正确")
        val today = LocalDate.now()
        if (birthday.isAfter(today) || Period.between(birthday, today).years > 100) return fail("400", "生日不正确")
        if (Period.between(birthday, today).years < 18) return fail("400", "未满18岁不能注册")
        val inviter = inviterOf(d.str("inviteCode"), p.userId)
        p.nickName = nickName
        p.sex = sex
        p.birthday = birthday.toString()
        p.status = 0
        p.gold += PERFECT_DATA_GOLD
        if (inviter != null) invitedBy.putIfAbsent(p.userId, inviter)
        return ok(mapOf("data" to PERFECT_DATA_GOLD.toString()))
    }

    /** One record per user and device; data is its id (the same id when reported again). */
    private fun registerRecord(d: JsonObject): Any {
        val p = signedIn(d.int("userId"))
        val deviceIds = d.str("deviceIds")
        val record = registerRecords.firstOrNull { it.userId == p.userId && it.deviceIds == deviceIds }
            ?: RegisterRecord(ids.incrementAndGet(), p.userId, deviceIds, d.int("channelCode"),
                d.str("mobile").ifEmpty { p.phone }, d.str("deviceBrand"), d.str("deviceModel"))
                .also { registerRecords += it }
        return ok(mapOf("data" to record.id.toString()))
    }

    // ---- helpers ----

    /** An existing user; user 0 (nobody signed in) and unknown users are refused. */
    private fun signedIn(userId: Int): MainScreenBackend.Profile {
        if (userId <= 0) throw Refused(fail("401", "请先登录"))
        return profiles[userId] ?: throw Refused(fail("404", "用户不存在"))
    }

    /** The inviter named by [code] (their user id); null when [code] is empty, refused when unknown. */
    private fun inviterOf(code: String, userId: Int): Int? {
        if (code.isBlank()) return null
        val inviter = code.trim().toIntOrNull()?.takeIf { it != userId && profiles.containsKey(it) }
        return inviter ?: throw Refused(fail("400", "邀请码无效"))
    }

    private fun parseDay(text: String): LocalDate? = try {
        LocalDateTime.parse(text).toLocalDate()
    } catch (e: DateTimeParseException) {
        try {
            LocalDate.parse(text)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    private fun requirePhone(mobile: String) {
        if (!PHONE.matches(mobile)) throw Refused(fail("400", "手机号格式不正确"))
    }

    private fun requireThird(thirdType: Int, thirdId: String) {
        if (thirdType != 0 && thirdType != 1) throw Refused(fail("400", "不支持的登录方式"))
        if (thirdId.isBlank() || thirdId == "null") throw Refused(fail("400", "第三方账号无效"))
    }

    private fun thirdName(thirdType: Int) = if (thirdType == 1) "QQ" else "微信"

    /** Ends a handler with [answer] (a refusal). */
    private class Refused(val answer: Any) : RuntimeException()

    private fun ok(result: Any?) = mapOf("code" to "200", "msg" to "success", "status" to 1, "result" to result)

    private fun fail(code: String, msg: String) = mapOf("code" to code, "msg" to msg, "status" to 0)

    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    companion object {
        private val PHONE = Regex("1\\d{10}")
        /** A new code may be asked for a minute after the last one. */
        private const val SMS_INTERVAL_MS = 60_000L
        private const val SMS_VALID_MS = 5 * 60_000L
        private const val MAX_CODE_FAILURES = 5
        private const val CARRIER_TOKEN_VALID_MS = 2 * 60_000L
        /** Gold given for completing the profile. */
        private const val PERFECT_DATA_GOLD = 20

        /** The nicknames the server suggests. */
        private val NICK_NAMES = listOf(
            "晚风轻拂", "星河入梦", "橘子汽水", "半夏微凉", "南巷清风", "柠檬不酸",
            "云朵棉花糖", "海盐芝士", "月亮邮差", "山间小鹿", "听雨的猫", "夏日薄荷"
        )
    }
}
