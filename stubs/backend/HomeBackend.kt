// The part of the backend stand-in that answers the home tab (HomeViewModel): the "推荐" and "新人"
// user lists, the voice / video speed matching (who waits, joining and leaving) and greetings from
// a user card. Its users are MainScreenBackend's profiles (a man's greeting costs their gold, joining
// speed matching sets their random flag, so what MainScreenBackend answers follows), plus what a
// home card shows beyond the profile (city, job, height, photos), kept here. Every answer is computed
// from the request, those profiles and what earlier requests stored here: greetings, the speed
// matching each user joined and when each user last opened the home tab (which makes them online).
// BackendServer hands it the paths that LoginBackend does not answer, before MainScreenBackend.
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeParseException

class HomeBackend(private val mainScreen: MainScreenBackend) {
    /** What a home card shows beyond the profile; [birthday] is used when the profile has none. */
    private class Details(
        val cityName: String, val jobs: String, val height: Int, val remark: String,
        val photos: List<String>, val birthday: String
    )

    private class Greeting(val from: Int, val to: Int, val day: LocalDate)

    private val greetings = ArrayList<Greeting>()
    /** The speed matching each user last joined: 1 voice, 2 video. */
    private val speedTypes = HashMap<Int, Int>()
    /** When each user last asked the home tab for something, in ms. */
    private val lastSeen = HashMap<Int, Long>()

    private val profiles get() = mainScreen.profiles

    /** The answer to [request], or null when its path is not one of the home tab's. */
    fun answer(request: ApiRequest): Any? {
        val q = request.query
        val d = request.data
        // Profiles are MainScreenBackend's: read and changed under its lock, like its own requests do.
        return synchronized(mainScreen) {
            try {
                when (request.path) {
                    "api/home/hotPush" -> hotPush(seen(q["userId"]?.toIntOrNull() ?: 0), q["onlineOnly"] == "1")
                    "api/home/newStar" -> newStar(seen(q["userId"]?.toIntOrNull() ?: 0))
                    "api/home/speedMatch" -> ok(speedMatch(seen(q["userId"]?.toIntOrNull() ?: 0)))
                    "api/home/speedMatch/join" -> join(seen(d.int("userId")), d.int("type"))
                    "api/home/sayHello" -> sayHello(seen(d.int("userId")), d.int("toUserId"))
                    else -> null
                }
            } catch (e: Refused) {
                e.answer
            }
        }
    }

    // ---- users ----

    /**
     * The signed-in user, known from now on and online from this request on; user 0 (nobody
     * signed in) is refused.
     */
    private fun seen(userId: Int): MainScreenBackend.Profile {
        if (userId <= 0) throw Refused(fail("401", "请先登录"))
        val p = profiles.getOrPut(userId) { MainScreenBackend.Profile(userId, "用户$userId", 0, 0) }
        lastSeen[userId] = System.currentTimeMillis()
        return p
    }

    private fun oppositeSex(p: MainScreenBackend.Profile) = if (p.sex == 2) 1 else 2

    /** The users [p] may meet: completed profiles of the other sex (of either sex while [p]'s is unknown). */
    private fun others(p: MainScreenBackend.Profile) = profiles.values.filter {
        it.userId != p.userId && it.status != -2 && it.sex != 0 && (p.sex == 0 || it.sex == oppositeSex(p))
    }

    private fun details(u: MainScreenBackend.Profile) = SEED_DETAILS[u.userId] ?: Details("", "", 0, "", emptyList(), "")

    /** Online: in speed matching, or asked the home tab for something in the last ONLINE_MS. */
    private fun isOnline(u: MainScreenBackend.Profile) =
        u.random == 1 || (lastSeen[u.userId]?.let { System.currentTimeMillis() - it < ONLINE_MS } ?: false)

    private fun age(u: MainScreenBackend.Profile): Int {
        val text = u.birthday.ifEmpty { details(u).birthday }
        val birthday = try {
            LocalDate.parse(text.take(10))
        } catch (e: DateTimeParseException) {
            return 0
        }
        return Period.between(birthday, LocalDate.now()).years.coerceAtLeast(0)
    }

    /** Popularity: the greetings received, VIP membership and being online. */
    private fun activeNum(u: MainScreenBackend.Profile): Long =
        greetings.count { it.to == u.userId } * HOT_PER_GREETING +
            (if (u.lvMember > 0) HOT_VIP else 0L) + (if (isOnline(u)) HOT_ONLINE else 0L)

    private fun card(viewer: MainScreenBackend.Profile, u: MainScreenBackend.Profile): Map<String, Any?> {
        val d = details(u)
        return mapOf(
            "userId" to u.userId, "headPortrait" to u.headPortrait, "nickName" to u.nickName,
            "remark" to u.sayHi.ifEmpty { d.remark }, "cityName" to d.cityName, "jobs" to d.jobs,
            "resource" to d.photos.joinToString("|"), "sex" to u.sex, "age" to age(u), "height" to d.height,
            "isReal" to u.isReal, "isOnLine" to if (isOnline(u)) 1 else 0,
            "isSayHi" to if (greetings.any { it.from == viewer.userId && it.to == u.userId }) 1 else 0,
            "lvMember" to u.lvMember, "activeNum" to activeNum(u))
    }

    // ---- lists ----

    /** The most popular first; with [onlineOnly] only those online. */
    private fun hotPush(p: MainScreenBackend.Profile, onlineOnly: Boolean): Any = ok(others(p)
        .filter { !onlineOnly || isOnline(it) }
        .sortedWith(compareByDescending<MainScreenBackend.Profile> { activeNum(it) }.thenBy { it.userId })
        .take(PAGE_SIZE)
        .map { card(p, it) })

    /** The newest registered first (createTime is "yyyy-MM-dd HH:mm:ss", so its text sorts by time). */
    private fun newStar(p: MainScreenBackend.Profile): Any = ok(others(p)
        .sortedWith(compareByDescending<MainScreenBackend.Profile> { it.createTime }.thenByDescending { it.userId })
        .take(PAGE_SIZE)
        .map { card(p, it) })

    // ---- speed matching ----

    /** The speed matching [u] is in; one who never chose is in MainScreenTables.SPEED_CALL_TYPE's. */
    private fun speedType(u: MainScreenBackend.Profile) = speedTypes[u.userId] ?: MainScreenTables.SPEED_CALL_TYPE

    /** Per type: how many users [p] may meet wait in it, and whether [p] is in it. */
    private fun speedMatch(p: MainScreenBackend.Profile): List<Map<String, Any>> = SPEED_TYPES.map { type ->
        mapOf("type" to type,
            "onlineCounts" to others(p).count { it.random == 1 && speedType(it) == type },
            "isJoin" to if (p.random == 1 && speedType(p) == type) 1 else 0)
    }

    /**
     * Type 1 or 2 joins that speed matching (a man needs MainScreenTables.RANDOM_MIN_GOLD: code
     * "8" otherwise); type 0 leaves it. Answers the entries as api/home/speedMatch does.
     */
    private fun join(p: MainScreenBackend.Profile, type: Int): Any {
        when (type) {
            0 -> p.random = 0
            in SPEED_TYPES -> {
                if (p.sex == 1 && p.gold < MainScreenTables.RANDOM_MIN_GOLD) {
                    return fail("8", "金币不足${MainScreenTables.RANDOM_MIN_GOLD}，请先充值")
                }
                p.random = 1
                speedTypes[p.userId] = type
            }
            else -> return fail("400", "不支持的速配类型: $type")
        }
        return ok(speedMatch(p))
    }

    // ---- greetings ----

    /**
     * Greets [toUserId] once: a man pays MainScreenTables.GREET_PRICE (code "8" when he has too
     * little gold); greeting again costs nothing. data is the greeted user's id.
     */
    private fun sayHello(p: MainScreenBackend.Profile, toUserId: Int): Any {
        val to = profiles[toUserId] ?: return fail("404", "对方不存在")
        if (to.userId == p.userId) return fail("400", "不能给自己打招呼")
        if (greetings.none { it.from == p.userId && it.to == to.userId }) {
            val price = if (p.sex == 1) MainScreenTables.GREET_PRICE else 0
            if (p.gold < price) return fail("8", "金币不足，打招呼需要${price}金币")
            p.gold -= price
            greetings.add(Greeting(p.userId, to.userId, LocalDate.now()))
        }
        return ok(mapOf("data" to to.userId.toString()))
    }

    // ---- helpers ----

    /** Ends a handler with [answer] (a refusal). */
    private class Refused(val answer: Any) : RuntimeException()

    private fun ok(result: Any?) = mapOf("code" to "200", "msg" to "success", "status" to 1, "result" to result)

    private fun fail(code: String, msg: String) = mapOf("code" to code, "msg" to msg, "status" to 0)

    private fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0

    companion object {
        private val SPEED_TYPES = listOf(1, 2)
        private const val PAGE_SIZE = 20
        /** A user who asked the home tab for something within this time is online. */
        private const val ONLINE_MS = 10 * 60_000L
        private const val HOT_PER_GREETING = 100L
        private const val HOT_VIP = 500L
        private const val HOT_ONLINE = 200L

        /** The home cards of the seed users (MainScreenTables.seedUsers), as the server keeps them. */
        private val SEED_DETAILS = mapOf(
            9001 to Details("深圳", "工程师", 178, "认真找一个能一起看海的人", listOf("photo/seed-9001-1.jpg", "photo/seed-9001-2.jpg"), "1994-05-12"),
            9002 to Details("广州", "摄影师", 182, "周末喜欢爬山和拍照", listOf("photo/seed-9002-1.jpg"), "1992-09-03"),
            9003 to Details("杭州", "", 175, "", emptyList(), "1997-01-20"),
            9101 to Details("深圳", "设计师", 165, "喜欢猫，也喜欢安静的午后", listOf("photo/seed-9101-1.jpg", "photo/seed-9101-2.jpg", "photo/seed-9101-3.jpg", "photo/seed-9101-4.jpg"), "1998-03-08"),
            9102 to Details("广州", "教师", 162, "希望遇到温柔的你", listOf("photo/seed-9102-1.jpg", "photo/seed-9102-2.jpg"), "1996-11-15"),
            9103 to Details("成都", "", 160, "", listOf("photo/seed-9103-1.jpg"), "")
        )
    }
}
