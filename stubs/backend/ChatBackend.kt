// The part of the backend stand-in that answers the chat screen (ChatActivity's CommonViewModel and
// MessageViewModel requests): another user's detail as the chat sees them, the fee of a text or
// emoji (taken from the sender's gold), chat media handed over after their upload to the cloud
// storage (kept for review), and gift orders (which stay unpaid: nothing here confirms a payment).
// Its users are MainScreenBackend's profiles. BackendServer asks it before MainScreenBackend.
package backend

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicInteger

class ChatBackend(private val ids: AtomicInteger, private val mainScreen: MainScreenBackend) {
    /** A message paid for before sending: [fee] gold from [from] to [to]. */
    class PaidMessage(val from: Int, val to: Int, val content: String, val fee: Int)

    /** A chat medium handed over (type 2 voice, 3 picture); it waits for review. */
    class Medium(val id: Int, val from: Int, val to: Int, val type: Int, val key: String,
                 val duration: Int, val width: Int, val height: Int) {
        var status = "reviewing"
    }

    class GiftOrder(val orderNo: String, val userId: Int, val toUserId: Int, val giftId: Int,
                    val giftNum: Int, val price: Double, val payType: Int) {
        var status = "unpaid"
    }

    /** Who follows whom: (follower, followed). */
    private val follows = HashSet<Pair<Int, Int>>()
    val paidMessages = ArrayList<PaidMessage>()
    val media = ArrayList<Medium>()
    val giftOrders = ArrayList<GiftOrder>()

    private val profiles get() = mainScreen.profiles

    /** Records that [follower] follows [followed]; two who follow each other chat as friends. */
    fun follow(follower: Int, followed: Int) = synchronized(mainScreen) { follows += follower to followed }

    /** The answer to [request], or null when its path is not one of the chat's. */
    fun answer(request: ApiRequest): Any? {
        val q = request.query
        val d = request.data
        return synchronized(mainScreen) {
            try {
                when (request.path) {
                    "api/user/detail" -> detail(signedIn(q["userId"]?.toIntOrNull() ?: 0), q["destUserId"]?.toIntOrNull() ?: 0)
                    "api/message/beforeSendFee" -> fee(signedIn(d.int("userId")), d.int("destUserId"), d.str("content"))
                    "api/message/send" -> sendMedium(signedIn(d.int("userId")), d)
                    "api/gift/order/create" -> giftOrder(signedIn(d.int("userId")), d)
                    else -> null
                }
            } catch (e: Refused) {
                e.answer
            }
        }
    }

    private fun detail(p: MainScreenBackend.Profile, destUserId: Int): Any {
        val dest = other(p, destUserId)
        val mutual = (p.userId to dest.userId) in follows && (dest.userId to p.userId) in follows
        return ok(mapOf("userId" to dest.userId, "nickName" to dest.nickName, "headPortrait" to dest.headPortrait,
            "sex" to dest.sex, "txt_chat_cost" to textPrice(dest).toString(), "bothIsFocus" to if (mutual) 1 else 0))
    }

    /** A text to a woman costs TEXT_PRICE gold, refused (code "8") when the sender has less. */
    private fun fee(p: MainScreenBackend.Profile, destUserId: Int, content: String): Any {
        val dest = other(p, destUserId)
        if (content.isBlank()) return fail("400", "消息内容不能为空")
        val fee = textPrice(dest)
        if (p.gold < fee) return fail("8", "金币不足，请先充值")
        p.gold -= fee
        paidMessages += PaidMessage(p.userId, dest.userId, content, fee)
        return ok(mapOf("feegold" to fee.toString(), "gold" to p.gold))
    }

    private fun sendMedium(p: MainScreenBackend.Profile, d: JsonObject): Any {
        val dest = other(p, d.int("destUserId"))
        val type = d.int("type")
        if (type != 2 && type != 3) return fail("400", "不支持的消息类型")
        val key = d.str("url")
        if (key.isBlank() || key == "error") return fail("400", "文件未上传成功")
        if (type == 2 && d.int("duration") <= 0) return fail("400", "语音时长不正确")
        val medium = Medium(ids.incrementAndGet(), p.userId, dest.userId, type, key, d.int("duration"), d.int("width"), d.int("height"))
        media += medium
        return ok(mapOf("data" to medium.id.toString(), "status" to medium.status))
    }

    private fun giftOrder(p: MainScreenBackend.Profile, d: JsonObject): Any {
        val to = other(p, d.int("toUserId"))
        val giftNum = d.int("giftNum")
        val giftId = d.int("giftId")
        val price = d.get("price")?.takeIf { !it.isJsonNull }?.asDouble ?: -1.0
        if (giftId <= 0) return fail("404", "礼物不存在")
        if (giftNum <= 0) return fail("400", "礼物数量不正确")
        if (price < 0) return fail("400", "价格不正确")
        val orderNo = "G" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ids.incrementAndGet()
        giftOrders += GiftOrder(orderNo, p.userId, to.userId, giftId, giftNum, price, d.int("payType"))
        return ok(mapOf("data" to orderNo, "payStatus" to "unpaid"))
    }

    // ---- helpers ----

    private fun textPrice(dest: MainScreenBackend.Profile) = if (dest.sex == 2) TEXT_PRICE else 0

    /** The signed-in user, known from now on (as MainScreenBackend does); user 0 is refused. */
    private fun signedIn(userId: Int): MainScreenBackend.Profile {
        if (userId <= 0) throw Refused(fail("401", "请先登录"))
        return profiles.getOrPut(userId) { MainScreenBackend.Profile(userId, "用户$userId", 0, 0) }
    }

    /** Another existing user than [p]. */
    private fun other(p: MainScreenBackend.Profile, userId: Int): MainScreenBackend.Profile {
        val dest = profiles[userId] ?: throw Refused(fail("404", "对方不存在"))
        if (dest.userId == p.userId) throw Refused(fail("400", "不能和自己聊天"))
        return dest
    }

    /** Ends a handler with [answer] (a refusal). */
    private class Refused(val answer: Any) : RuntimeException()

    private fun ok(result: Any?) = mapOf("code" to "200", "msg" to "success", "status" to 1, "result" to result)

    private fun fail(code: String, msg: String) = mapOf("code" to code, "msg" to msg, "status" to 0)

    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    companion object {
        /** Gold a text or emoji to a woman costs. */
        const val TEXT_PRICE = 2
    }
}
