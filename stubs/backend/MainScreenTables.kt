// The server-side tables behind MainScreenBackend: the settings, texts and catalogues that a real
// backend keeps in its database. Everything that changes (users, sign-ins, orders, rooms, ...) is
// state in MainScreenBackend, not here.
package backend

/** A user the server knows from the start: the people the signed-in user can meet. */
internal class SeedUser(
    val userId: Int, val nickName: String, val sex: Int, val lvMember: Int,
    val voicePrice: Int, val videoPrice: Int, val random: Int
)

internal class SetMeal(val id: Int, val type: Int, val price: Double, val gold: Int, val saleType: Int, val isShowSale: Int)

/** A banner of a screen [position]; [nonVipOnly] ones are not shown to VIP members. */
internal class Banner(val position: Int, val id: Int, val image: String, val link: String, val nonVipOnly: Boolean)

internal class Agreement(val code: String, val description: String, val content: (base: String) -> String)

internal class Region(val province: String, val city: String, val district: String, val adcode: String,
                      val lat: String, val lng: String)

internal object MainScreenTables {
    val seedUsers = listOf(
        SeedUser(9001, "清风", 1, 1, 30, 60, 1),
        SeedUser(9002, "远山", 1, 0, 30, 60, 1),
        SeedUser(9003, "阿杰", 1, 0, 20, 50, 0),
        SeedUser(9101, "小鹿", 2, 0, 40, 80, 0),
        SeedUser(9102, "晚晴", 2, 1, 50, 100, 1),
        SeedUser(9103, "糖糖", 2, 0, 30, 60, 0)
    )

    /** Prices of a user who set none: gold per minute of a voice and a video call. */
    const val DEFAULT_VOICE_PRICE = 30
    const val DEFAULT_VIDEO_PRICE = 60

    /** Gold a man needs to turn random matching (speed dating) on. */
    const val RANDOM_MIN_GOLD = 30

    /** Gold a man pays for each greeting. */
    const val GREET_PRICE = 2

    /** The call type speed-dating calls use (1 voice). */
    const val SPEED_CALL_TYPE = 1

    /** Yuan per speed-dating purchase. */
    const val SPEED_ORDER_PRICE = 9.9

    /** Gold for signing in on day 1..7 of the cycle; day 7 also gives a call card. */
    val signInGold = listOf(10, 10, 20, 20, 30, 30, 50)

    /** Free chat messages per day, by sex (1 man, 2 woman). */
    val freeMessages = mapOf(1 to 5, 2 to 20)

    /** Gold packages, by list type (1 the recharge list, 15 the accost list). */
    val setMeals = listOf(
        SetMeal(101, 1, 6.0, 60, 3, 1),
        SetMeal(102, 1, 30.0, 300, 1, 0),
        SetMeal(103, 1, 98.0, 1000, 1, 0),
        SetMeal(104, 1, 298.0, 3100, 1, 0),
        SetMeal(151, 15, 12.0, 120, 1, 0),
        SetMeal(152, 15, 50.0, 520, 1, 0)
    )

    /** Bean packages: id to (beans, gold). */
    val beanProducts = mapOf(1 to (100 to 10), 2 to (550 to 50), 3 to (1200 to 100))

    val rules = listOf(
        "chat_profit" to "0.6",
        "gift_profit" to "0.5",
        "call_profit" to "0.55",
        "withdraw_min" to "100"
    )

    val chatRatio = mapOf(
        "chatA" to 1.0, "chatB" to 2.0, "chatC" to 3.0,
        "chatRate" to 10.0, "chatCardGold" to 20.0, "vipChatRate" to 8.0
    )

    /** Mounts: id to (name, effect file). VIP members ride the second one. */
    val mounts = mapOf(1 to Pair("小单车", "mount_bike.svga"), 2 to Pair("玛莎拉蒂", "mount_maserati.svga"))

    /** Greeting templates by sex of the sender. */
    val greetings = mapOf(
        1 to listOf("你好呀，可以认识一下吗？", "看到你的照片就想打个招呼", "周末一般喜欢做什么呢？"),
        2 to listOf("嗨，在忙什么呢？", "你好，很高兴认识你", "今天过得怎么样呀？")
    )

    /** Banners by screen position (0 the home screen). */
    val banners = listOf(
        Banner(0, 1, "banner_first_recharge.png", "share/recharge.html", false),
        Banner(0, 2, "banner_vip.png", "share/vip.html", true),
        Banner(0, 3, "banner_invite.png", "share/invite.html", false)
    )

    /** Dynamics: id to type (3 a video). */
    val dynamics = mapOf(1 to 1, 2 to 3, 3 to 1, 4 to 3, 5 to 2)

    /** The new-user reward: gold and VIP days. */
    const val NEW_USER_GOLD = 100
    const val NEW_USER_VIP_DAYS = 1

    val agreements = listOf(
        Agreement("31", "缘分提醒", { "遇到心动的人，不要犹豫，主动打个招呼吧！" }),
        Agreement("40", "聊天图片地址", { base -> "${base}api/upload/file/" }),
        Agreement("79", "腾讯IM图片地址", { base -> "${base}api/upload/file/" }),
        Agreement("80", "头像图片地址", { base -> "${base}api/upload/file/" }),
        Agreement("30001", "用户服务协议", { base -> "${base}share/common.html?id=30001" }),
        Agreement("30002", "用户隐私政策", { base -> "${base}share/common.html?id=30002" }),
        Agreement("30003", "金币充值协议", { base -> "${base}share/common.html?id=30003" })
    )

    /** The newest version: code and name, and the channels that must update to it. */
    const val LATEST_VERSION_CODE = 26
    const val LATEST_VERSION_NAME = "1.0.26"
    val forcedUpdateChannels = setOf(21)

    /** Regions by the start of the client's address. */
    val regions = listOf(
        "127." to Region("广东省", "深圳市", "南山区", "440305", "22.53332", "113.93041"),
        "0:0:0:0:0:0:0:1" to Region("广东省", "深圳市", "南山区", "440305", "22.53332", "113.93041"),
        "192.168." to Region("广东省", "广州市", "天河区", "440106", "23.12463", "113.36199"),
        "10." to Region("广东省", "广州市", "天河区", "440106", "23.12463", "113.36199"),
        "" to Region("北京市", "北京市", "朝阳区", "110105", "39.92149", "116.44355")
    )

    /** The payment merchant the WeChat answers name. */
    const val WECHAT_PARTNER_ID = "1600000001"
    const val ALIPAY_APP_ID = "2021000000000001"
}
