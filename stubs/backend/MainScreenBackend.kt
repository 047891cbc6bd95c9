// The part of the backend stand-in that answers the main screen's view models (CommonViewModel,
// MessageViewModel, MineViewModel). Every answer is computed from the request, the tables in
// MainScreenTables and what earlier requests stored here: profiles, sign-ins, greetings, orders
// (which stay unpaid: nothing here confirms a payment), call rooms, speed-dating claims and
// uploaded files. BackendServer hands it the paths it does not answer itself.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** One request as MainScreenBackend needs it. [base] is the server's address, ending with "/". */
class ApiRequest(
    val path: String,
    val query: Map<String, String>,
    val data: JsonObject,
    val base: String,
    val clientIp: String
)

class MainScreenBackend(private val ids: AtomicInteger) {
    /** The click statistics the app uploaded, oldest first. */
    val statistics = mutableListOf<com.google.gson.JsonObject>()


    /**
     * A user as the server keeps them. sex 0 is not yet known. status -2: registered by
     * LoginBackend, profile not completed yet. birthday "yyyy-MM-dd", empty when not given.
     */
    class Profile(val userId: Int, var nickName: String, var sex: Int, var lvMember: Int) {
        var headPortrait = ""
        var status = 1
        var birthday = ""
        var isReal = 0
        var sayHi = ""
        var phone = ""
        var createTime: String = LocalDateTime.now().format(TIME)
        var gold = 0
        var cardCount = 0
        var voicePrice = MainScreenTables.DEFAULT_VOICE_PRICE
        var videoPrice = MainScreenTables.DEFAULT_VIDEO_PRICE
        /** 1 while the user takes part in random matching (speed dating). */
        var random = 0
        var accessToken: String? = null
    }

    private class Order(val orderNo: String, val userId: Int, val amount: Double, val payNature: Int, val payWay: Int) {
        var status = "unpaid"
    }

    private class Room(val roomId: Int, val userId: Int, val destUserId: Int, val callType: Int,
                       val cardCount: Int, val createTime: String) {
        var open = true
    }

    private class Greeting(val from: Int, val to: Int, val day: LocalDate)

    private class StoredFile(val bytes: ByteArray, val contentType: String)

    /** Everyone the server knows, by user id. A user becomes known with their first request. */
    val profiles = HashMap<Int, Profile>().apply {
        for (seed in MainScreenTables.seedUsers) {
            put(seed.userId, Profile(seed.userId, seed.nickName, seed.sex, seed.lvMember).also {
                it.voicePrice = seed.voicePrice
                it.videoPrice = seed.videoPrice
                it.random = seed.random
                it.isReal = 1
                it.headPortrait = "avatar/seed-${seed.userId}.jpg"
            })
        }
    }
    /** Sign-ins by user: the day to the time it was signed. */
    private val signIns = HashMap<Int, TreeMap<LocalDate, String>>()
    private val greetings = ArrayList<Greeting>()
    private val orders = LinkedHashMap<String, Order>()
    private val rooms = HashMap<Int, Room>()
    /** Speed-dating requests taken: the man's id to the user who took it. */
    private val claims = HashMap<Int, Int>()
    private val dynamicViews = HashMap<Int, Int>()
    private val positions = HashMap<Int, Region>()
    private val rewardOffered = HashSet<Int>()
    private val uploadTokens = HashMap<String, Int>()
    private val files = HashMap<String, StoredFile>()
    private val dials = ArrayList<Triple<Int, Int, Int>>()

    /** Serves an uploaded file (GET api/upload/file/<key>); false when [path] is not a file path. */
    fun serveFile(exchange: HttpExchange, path: String): Boolean {
        if (!path.startsWith(FILE_PATH)) return false
        val file = synchronized(this) { files[path.removePrefix(FILE_PATH)] }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        } else {
            exchange.responseHeaders.add("Content-Type", file.contentType)
            exchange.sendResponseHeaders(200, file.bytes.size.toLong())
            exchange.responseBody.use { it.write(file.bytes) }
        }
        return true
    }

    /** The answer to [request], or null when its path is not one of the main screen's. */
    @Synchronized
    fun answer(request: ApiRequest): Any? {
        val q = request.query
        val d = request.data
        // GET requests name the user in the query, POST requests in the body.
        val userId = q["userId"]?.toIntOrNull() ?: d.get("userId")?.asInt ?: 0
        return try {
            when (request.path) {
                "api/user/myInfo" -> myInfo(user(userId))
                "api/user/position" -> position(userId, request.clientIp)
                "api/user/random" -> setRandom(user(userId), d.int("random"), d.int("type"))
                "api/user/authorization" -> ok(mapOf("data" to if (user(userId).phone.isNotEmpty()) "1" else "0"))
                "api/user/mounts" -> mounts(user(userId))
                "api/user/detail/update" -> updateDetail(user(userId), d.int("type"), d.str("value"))
                "api/home/top" -> homeTop(user(userId))
                "api/task/newUser" -> newUserReward(user(userId))
                "api/home/todayFate" -> todayFate(user(userId))
                "api/banner/list" -> banners(user(userId), q["position"]?.toIntOrNull() ?: 0)
                "api/dynamic/detail" -> dynamicDetail(q["dynamicId"]?.toIntOrNull() ?: 0)
                "api/sign/info" -> signAnswer(user(userId))
                "api/sign/in" -> signIn(user(userId))
                "api/version/latest" -> ok(version(q["channelCode"]?.toIntOrNull() ?: 0, request.base))
                "api/version/appUpdate" -> appUpdate(q["channelCode"]?.toIntOrNull() ?: 0, request.base)
                "api/config/rules" -> ok(MainScreenTables.rules.map { mapOf("ruleKey" to it.first, "ruleValue" to it.second) })
                "api/config/customerService" -> ok(mapOf("data" to "${request.base}share/service.html?userId=${user(userId).userId}"))
                "api/config/chatRatio" -> ok(MainScreenTables.chatRatio)
                "api/agreement" -> agreement(q["code"] ?: "", request.base)
                "api/agreement/list" -> agreementList(q["codes"] ?: "", request.base)
                "api/msg/template" -> templates(user(userId), q["type"]?.toIntOrNull() ?: 0)
                "api/gold/setMeal/list" -> setMeals(user(userId), q["type"]?.toIntOrNull() ?: 0)
                "api/bean/product/list" -> beanProducts(user(userId))
                "api/wallet/balance" -> user(userId).let { ok(mapOf("gold" to it.gold, "cardCount" to it.cardCount)) }
                "api/wallet/order/create" -> createWalletOrder(user(userId), d.int("setMealId"), d.int("payWay"))
                "api/vip/speed/order" -> createSpeedOrder(user(userId), d)
                "api/wallet/order/pay" -> payOrder(user(userId), d)
                "api/call/dial" -> dial(user(userId), d.int("destUserId"), d.int("type"), d.int("enterType"), d.int("enterRoomID"))
                "api/greet/batch" -> greet(user(userId), d.getAsJsonArray("userIds")?.map { it.asInt } ?: emptyList())
                "api/accost/detail" -> accost(user(userId), d.str("accostType"), d.str("count").toIntOrNull() ?: 1)
                "api/speed/normal/users" -> speedUsers(user(userId))
                "api/upload/token" -> uploadToken(user(userId))
                "api/upload/single" -> upload(user(userId), d, request.base)
                "api/message/sfi" -> sfi(user(userId))
                "api/room/create" -> createRoom(user(userId), d)
                "api/room/close" -> closeRoom(user(userId), d.int("roomId"))
                "api/speed/loot" -> loot(user(userId), d.int("destUserId"), d.int("type"))
                "api/statistics/upload" -> { statistics += d; ok(null) }
                else -> null
            }
        } catch (e: Refused) {
            e.answer
        }
    }

    // ---- users ----

    /** The signed-in user, known from now on; user 0 (nobody signed in) is refused. */
    private fun user(userId: Int): Profile {
        if (userId <= 0) throw Refused(fail("401", "请先登录"))
        return profiles.getOrPut(userId) { Profile(userId, "用户$userId", 0, 0) }
    }

    private fun myInfo(p: Profile) = ok(profileMap(p) + mapOf(
        "status" to p.status, "lvMember" to p.lvMember, "isReal" to p.isReal, "phone" to p.phone,
        "createTime" to p.createTime, "birthday" to p.birthday))

    private fun profileMap(p: Profile) = mapOf(
        "userId" to p.userId, "nickName" to p.nickName, "headPortrait" to p.headPortrait,
        "sex" to p.sex, "sayHi" to p.sayHi)

    /** Where the client is, by the address its request came from; remembered for the user. */
    private fun position(userId: Int, clientIp: String): Any {
        if (userId <= 0) return mapOf("code" to 401, "msg" to "请先登录")
        val region = MainScreenTables.regions.first { clientIp.startsWith(it.first) }.second
        positions[user(userId).userId] = region
        return mapOf("code" to 200, "msg" to "success", "result" to mapOf(
            "location" to mapOf("lat" to region.lat, "lng" to region.lng),
            "ad_info" to mapOf("province" to region.province, "city" to region.city,
                "district" to region.district, "adcode" to region.adcode)))
    }

    /** A man needs RANDOM_MIN_GOLD to turn random matching on: code "8" otherwise. */
    private fun setRandom(p: Profile, random: Int, type: Int): Any {
        if (random != 0 && random != 1) return fail("400", "random 只能是0或1")
        if (random == 1 && p.sex == 1 && p.gold < MainScreenTables.RANDOM_MIN_GOLD) {
            return fail("8", "金币不足${MainScreenTables.RANDOM_MIN_GOLD}，请先充值")
        }
        p.random = random
        if (random == 0) claims.remove(p.userId)
        return ok(mapOf("data" to random.toString(), "type" to type))
    }

    private fun mounts(p: Profile): Any {
        val id = if (p.lvMember > 0) 2 else 1
        val (name, effect) = MainScreenTables.mounts.getValue(id)
        return ok(mapOf("id" to id, "name" to name, "effectUrl" to effect))
    }

    /** Type 1 avatar, 2 nickname, 3 phone number, 4 greeting; answers the profile as a map. */
    private fun updateDetail(p: Profile, type: Int, value: String): Any {
        when (type) {
            1 -> if (value.isBlank()) return fail("400", "头像不能为空") else p.headPortrait = value
            2 -> if (value.isBlank() || value.length > 16) return fail("400", "昵称需为1到16个字") else p.nickName = value
            3 -> if (!Regex("1\\d{10}").matches(value)) return fail("400", "手机号格式不正确") else p.phone = value
            4 -> p.sayHi = value
            else -> return fail("400", "不支持的资料类型: $type")
        }
        return ok(profileMap(p) + mapOf("number" to p.phone))
    }

    // ---- home ----

    /** The prompt counts today's greetings to the user; empty when there are none. */
    private fun homeTop(p: Profile): Any {
        val today = LocalDate.now()
        val count = greetings.filter { it.to == p.userId && it.day == today }.map { it.from }.distinct().size
        return ok(mapOf("data" to if (count > 0) "今天有${count}位用户向你打招呼" else ""))
    }

    /** Offered once per user: later answers have no result. */
    private fun newUserReward(p: Profile): Any =
        if (!rewardOffered.add(p.userId)) ok(null)
        else ok(mapOf("id" to p.userId, "gold" to MainScreenTables.NEW_USER_GOLD, "vipDays" to MainScreenTables.NEW_USER_VIP_DAYS))

    private fun oppositeSex(p: Profile) = if (p.sex == 2) 1 else 2

    /** Up to six users of the other sex whom the user has not greeted today. */
    private fun todayFate(p: Profile): Any {
        val today = LocalDate.now()
        val greeted = greetings.filter { it.from == p.userId && it.day == today }.map { it.to }.toSet()
        return ok(profiles.values.filter { it.sex == oppositeSex(p) && it.userId != p.userId && it.userId !in greeted }
            .sortedBy { it.userId }.take(6)
            .map { mapOf("userId" to it.userId, "nickName" to it.nickName, "headPortrait" to it.headPortrait) })
    }

    private fun banners(p: Profile, position: Int): Any = ok(MainScreenTables.banners
        .filter { it.position == position && !(it.nonVipOnly && p.lvMember > 0) }
        .map { mapOf("id" to it.id, "imageUrl" to it.image, "linkUrl" to it.link) })

    private fun dynamicDetail(dynamicId: Int): Any {
        val type = MainScreenTables.dynamics[dynamicId] ?: return fail("404", "动态不存在")
        val views = (dynamicViews[dynamicId] ?: 0) + 1
        dynamicViews[dynamicId] = views
        return ok(mapOf("id" to dynamicId, "type" to type, "views" to views))
    }

    // ---- sign-in ----

    /**
     * The 7-day cycle: the run of consecutive sign-in days ending today (or yesterday when today
     * is not signed yet) fills the cycle from day 1; the 8th day starts a new cycle.
     */
    private fun signCycle(p: Profile): List<Map<String, Any?>> {
        val days = signIns[p.userId] ?: TreeMap()
        val today = LocalDate.now()
        var day = if (today in days) today else today.minusDays(1)
        val run = ArrayList<LocalDate>()
        while (day in days) {
            run.add(0, day)
            day = day.minusDays(1)
        }
        val inCycle = if (run.isEmpty()) 0 else (run.size - 1) % 7 + 1
        val cycle = run.takeLast(inCycle)
        return (1..7).map { i ->
            val signed = cycle.getOrNull(i - 1)
            mapOf("singInDay" to i, "status" to if (signed != null) 1 else 0,
                "signInTime" to (signed?.let { days[it] } ?: ""))
        }
    }

    /** Sign-in answers carry the user's access token in headerToken. */
    private fun signAnswer(p: Profile): Any {
        val token = p.accessToken ?: UUID.randomUUID().toString().replace("-", "").also { p.accessToken = it }
        return ok(signCycle(p)) + mapOf("headerToken" to token)
    }

    /** Signs today once; the reward of the cycle day is paid the first time only. */
    private fun signIn(p: Profile): Any {
        val days = signIns.getOrPut(p.userId) { TreeMap() }
        if (days.putIfAbsent(LocalDate.now(), LocalDateTime.now().format(TIME)) == null) {
            val dayOfCycle = signCycle(p).count { it["status"] == 1 }
            p.gold += MainScreenTables.signInGold[dayOfCycle - 1]
            if (dayOfCycle == 7) p.cardCount++
        }
        return signAnswer(p)
    }

    // ---- configuration ----

    private fun version(channelCode: Int, base: String) = mapOf(
        "versionCode" to MainScreenTables.LATEST_VERSION_CODE,
        "versionName" to MainScreenTables.LATEST_VERSION_NAME,
        "content" to "${MainScreenTables.LATEST_VERSION_NAME} 版本更新：优化速配体验，修复已知问题",
        "downloadUrl" to "${base}download/bdmy-$channelCode-${MainScreenTables.LATEST_VERSION_NAME}.apk",
        "forceUpdate" to if (channelCode in MainScreenTables.forcedUpdateChannels) 1 else 0)

    private fun appUpdate(channelCode: Int, base: String): Any =
        if (channelCode in MainScreenTables.forcedUpdateChannels) ok(version(channelCode, base)) else ok(null)

    private fun agreementMap(a: Agreement, base: String) =
        mapOf("code" to a.code, "content" to a.content(base), "description" to a.description)

    private fun agreement(code: String, base: String): Any {
        val a = MainScreenTables.agreements.firstOrNull { it.code == code } ?: return fail("404", "协议不存在: $code")
        return ok(agreementMap(a, base))
    }

    /** share/common.html?id=[code]: the agreement's document page, with its name as title and heading. */
    fun agreementPage(exchange: HttpExchange, code: String) {
        val a = MainScreenTables.agreements.firstOrNull { it.code == code }
        val bytes = (a?.let { "<html><head><meta charset=\"utf-8\"><title>${it.description}</title></head>" +
            "<body><h1>${it.description}</h1></body></html>" } ?: "协议不存在: $code").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (a == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun agreementList(codes: String, base: String): Any {
        val wanted = codes.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return ok(wanted.mapNotNull { code -> MainScreenTables.agreements.firstOrNull { it.code == code } }
            .map { agreementMap(it, base) })
    }

    /** Type 2 is greetings: the user's own greeting first, then the templates for their sex. */
    private fun templates(p: Profile, type: Int): Any {
        if (type != 2) return ok(emptyList<Any>())
        val texts = listOfNotNull(p.sayHi.takeIf { it.isNotEmpty() }) +
            (MainScreenTables.greetings[p.sex] ?: MainScreenTables.greetings.getValue(1))
        return ok(texts.mapIndexed { i, text -> mapOf("id" to i + 1, "content" to text) })
    }

    // ---- gold, orders and payment ----

    /** The packages of [type]; the first-recharge offer only until the user has paid an order. */
    private fun setMeals(p: Profile, type: Int): Any {
        val hasPaid = orders.values.any { it.userId == p.userId && it.status == "paid" }
        return ok(MainScreenTables.setMeals.filter { it.type == type && !(it.saleType == 3 && hasPaid) }
            .map { mapOf("id" to it.id, "price" to it.price, "gold" to it.gold, "saleType" to it.saleType,
                "isShowSale" to it.isShowSale) })
    }

    private fun beanProducts(p: Profile): Any = ok(MainScreenTables.beanProducts.map { (id, v) ->
        mapOf("id" to id, "beans" to v.first, "gold" to v.second, "affordable" to (p.gold >= v.second))
    })

    private fun newOrder(prefix: String, p: Profile, amount: Double, payNature: Int, payWay: Int): Any {
        val orderNo = prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + ids.incrementAndGet()
        orders[orderNo] = Order(orderNo, p.userId, amount, payNature, payWay)
        return ok(mapOf("data" to orderNo, "payStatus" to "unpaid"))
    }

    private fun createWalletOrder(p: Profile, setMealId: Int, payWay: Int): Any {
        val meal = MainScreenTables.setMeals.firstOrNull { it.id == setMealId } ?: return fail("404", "套餐不存在")
        if (payWay != 1 && payWay != 2) return fail("400", "不支持的支付方式")
        return newOrder("W", p, meal.price, 1, payWay)
    }

    private fun createSpeedOrder(p: Profile, d: JsonObject): Any {
        val count = d.str("buyNumber").toIntOrNull()?.takeIf { it > 0 } ?: return fail("400", "购买数量不正确")
        val payWay = d.str("payWay").toIntOrNull()?.takeIf { it == 1 || it == 2 } ?: return fail("400", "不支持的支付方式")
        return newOrder("V", p, MainScreenTables.SPEED_ORDER_PRICE * count, d.str("payNature").toIntOrNull() ?: 0, payWay)
    }

    /**
     * What the payment SDK needs to pay an order (numeric code). The order stays unpaid: this
     * stand-in confirms no payment.
     */
    private fun payOrder(p: Profile, d: JsonObject): Any {
        val order = orders[d.str("merchantOrderNo")] ?: return mapOf("code" to 404, "msg" to "订单不存在")
        if (order.userId != p.userId) return mapOf("code" to 403, "msg" to "不是你的订单")
        if (order.status != "unpaid") return mapOf("code" to 409, "msg" to "订单已支付")
        val payType = d.int("payType")
        val body = when (payType) {
            1 -> {
                val nonce = UUID.randomUUID().toString().replace("-", "")
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val prepayId = "wx" + digest("SHA-1", order.orderNo).take(30)
                val sign = digest("MD5", "appid=&noncestr=$nonce&package=Sign=WXPay&partnerid=" +
                    "${MainScreenTables.WECHAT_PARTNER_ID}&prepayid=$prepayId&timestamp=$timestamp").uppercase()
                mapOf("partnerid" to MainScreenTables.WECHAT_PARTNER_ID, "prepayid" to prepayId, "noncestr" to nonce,
                    "timestamp" to timestamp, "sign" to sign, "body" to "")
            }
            2 -> {
                val content = "app_id=${MainScreenTables.ALIPAY_APP_ID}&method=alipay.trade.app.pay" +
                    "&out_trade_no=${order.orderNo}&total_amount=${"%.2f".format(order.amount)}"
                mapOf("partnerid" to "", "prepayid" to "", "noncestr" to "", "timestamp" to "", "sign" to "",
                    "body" to "$content&sign=${digest("SHA-256", content)}")
            }
            else -> return mapOf("code" to 400, "msg" to "不支持的支付方式")
        }
        return mapOf("code" to 200, "msg" to "success",
            "result" to body + mapOf("type" to order.payNature, "payStatus" to order.status))
    }

    // ---- calls, greetings, speed dating ----

    /**
     * Status 1 when the caller may call [destUserId] (a woman, a caller with a call card, or one
     * with gold for a minute), else 2. BaseResp.status repeats it.
     */
    private fun dial(p: Profile, destUserId: Int, type: Int, enterType: Int, enterRoomID: Int): Any {
        val dest = profiles[destUserId] ?: return fail("404", "对方不存在")
        if (dest.userId == p.userId) return fail("400", "不能呼叫自己")
        val price = if (type == 1) dest.voicePrice else dest.videoPrice
        val status = if (p.sex == 2 || p.cardCount > 0 || p.gold >= price) 1 else 2
        val roomId = if (enterType == 2 && enterRoomID > 0) enterRoomID else ids.incrementAndGet()
        if (status == 1) dials.add(Triple(p.userId, dest.userId, roomId))
        return ok(mapOf("status" to status, "cardCount" to p.cardCount, "voicePrice" to dest.voicePrice,
            "videoPrice" to dest.videoPrice, "chatVideo" to "", "roomId" to roomId), status)
    }

    /** A man pays GREET_PRICE per greeting: with too little gold the answer has no result. */
    private fun greet(p: Profile, userIds: List<Int>): Any {
        val targets = userIds.distinct().filter { it != p.userId && profiles.containsKey(it) }
        if (targets.isEmpty()) return fail("400", "没有可打招呼的用户")
        val cost = if (p.sex == 1) targets.size * MainScreenTables.GREET_PRICE else 0
        if (p.gold < cost) return ok(null)
        p.gold -= cost
        val today = LocalDate.now()
        targets.forEach { greetings.add(Greeting(p.userId, it, today)) }
        return ok(mapOf("data" to targets.size.toString()))
    }

    /**
     * accostType "1" (video) or "8" (phone) finds [count] users of the other sex to accost;
     * any other type answers which of the two this user should use (VIP members video).
     */
    private fun accost(p: Profile, accostType: String, count: Int): Any {
        if (accostType != "1" && accostType != "8") {
            return ok(mapOf("code" to if (p.lvMember > 0) "1" else "8"))
        }
        val users = profiles.values.filter { it.sex == oppositeSex(p) && it.userId != p.userId }
            .sortedByDescending { it.random }.take(count.coerceIn(1, 10))
        if (users.isEmpty()) return fail("404", "暂无可搭讪的用户")
        return ok(mapOf("code" to "0", "info" to users.map {
            mapOf("taid" to it.userId, "headPortrait" to it.headPortrait, "nickName" to it.nickName,
                "userStatus" to it.random)
        }))
    }

    /** The men in random matching whose request nobody else has taken. */
    private fun speedUsers(p: Profile): Any {
        val users = profiles.values.filter {
            it.sex == 1 && it.random == 1 && it.userId != p.userId && (claims[it.userId] ?: p.userId) == p.userId
        }.sortedBy { it.userId }
        return ok(mapOf("callType" to MainScreenTables.SPEED_CALL_TYPE, "list" to users.map {
            mapOf("userId" to it.userId, "nickName" to it.nickName, "headPortrait" to it.headPortrait)
        }))
    }

    /** The first user to take a man's speed-dating request gets it; until its room closes. */
    private fun loot(p: Profile, destUserId: Int, type: Int): Any {
        val man = profiles[destUserId]
        if (man == null || man.sex != 1 || man.random != 1) return fail("404", "对方已取消速配")
        val holder = claims[destUserId]
        if (holder != null && holder != p.userId) return fail("409", "手慢了，已被其他人抢走")
        claims[destUserId] = p.userId
        return ok(mapOf("destUserId" to destUserId, "roomType" to type))
    }

    private fun sfi(p: Profile): Any {
        val today = LocalDate.now()
        val free = MainScreenTables.freeMessages[p.sex] ?: MainScreenTables.freeMessages.getValue(1)
        val used = greetings.count { it.from == p.userId && it.day == today }
        return ok(mapOf("freeMsgCount" to (free - used).coerceAtLeast(0), "cardCount" to p.cardCount))
    }

    private fun roomMap(r: Room) = mapOf("roomId" to r.roomId, "userId" to r.userId, "destUserId" to r.destUserId,
        "callType" to r.callType, "cardCount" to r.cardCount, "createTime" to r.createTime, "open" to r.open)

    /** Opens room roomId (a new id when 0); asking again for an open room answers that room. */
    private fun createRoom(p: Profile, d: JsonObject): Any {
        val destUserId = d.int("destUserId")
        if (!profiles.containsKey(destUserId)) return fail("404", "对方不存在")
        val roomId = d.int("roomId").takeIf { it > 0 } ?: ids.incrementAndGet()
        val existing = rooms[roomId]
        if (existing != null) {
            if (existing.open && p.userId in setOf(existing.userId, existing.destUserId)) return ok(roomMap(existing))
            return fail("409", "房间已被占用")
        }
        val room = Room(roomId, p.userId, destUserId, d.int("callType"), d.int("cardCount"),
            LocalDateTime.now().format(TIME))
        rooms[roomId] = room
        return ok(roomMap(room))
    }

    /** Only someone in the room may close it; closing frees the speed-dating claim between them. */
    private fun closeRoom(p: Profile, roomId: Int): Any {
        val room = rooms[roomId] ?: return fail("404", "房间不存在")
        if (p.userId != room.userId && p.userId != room.destUserId) return fail("403", "不在该房间")
        room.open = false
        claims.entries.removeIf { (man, taker) ->
            setOf(man, taker) == setOf(room.userId, room.destUserId)
        }
        return ok(mapOf("data" to roomId.toString()))
    }

    // ---- files ----

    private fun uploadToken(p: Profile): Any {
        val token = UUID.randomUUID().toString().replace("-", "")
        uploadTokens[token] = p.userId
        return ok(mapOf("upToken" to token))
    }

    /** Stores a Base64 file under folder/userId-n.ext; its address is served by serveFile. */
    private fun upload(p: Profile, d: JsonObject, base: String): Any {
        if (uploadTokens[d.str("token")] != p.userId) return fail("401", "上传凭证无效")
        val bytes = try {
            Base64.getDecoder().decode(d.str("content"))
        } catch (e: IllegalArgumentException) {
            return fail("400", "文件内容不是Base64")
        }
        if (bytes.isEmpty()) return fail("400", "文件为空")
        val ext = d.str("fileName").substringAfterLast('.', "").lowercase().filter { it.isLetterOrDigit() }
        val folder = d.str("folder").filter { it.isLetterOrDigit() }.ifEmpty { "file" }
        val key = "$folder/${p.userId}-${ids.incrementAndGet()}" + if (ext.isEmpty()) "" else ".$ext"
        val type = when (ext) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            else -> "application/octet-stream"
        }
        files[key] = StoredFile(bytes, type)
        return ok(mapOf("url" to base + FILE_PATH + key, "key" to key))
    }

    // ---- helpers ----

    /** Ends a handler with [answer] (a refusal). */
    private class Refused(val answer: Any) : RuntimeException()

    private fun ok(result: Any?, status: Int = 1) =
        mapOf("code" to "200", "msg" to "success", "status" to status, "result" to result)

    private fun fail(code: String, msg: String) = mapOf("code" to code, "msg" to msg, "status" to 0)

    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun digest(algorithm: String, text: String): String =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private const val FILE_PATH = "api/upload/file/"
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
