/*
 * Turns a tap on an IM offline push into a screen start. The extension JSON is parsed, its entity
 * becomes an OfflineMessageBean through Gson, and the entity's action decides whether the intent
 * carries that bean or a ChatInfo built from it. intInside reads the integer fields with a
 * fallback, so a bad action or chatType never stops the start.
 */
package com.welratec.common.utils.push

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean
import com.welratec.common.utils.logd

/** Handling of the IM offline pushes. */
object TUIUtils {
    /** The "action" of a push that opens a chat, and of one that is a call invitation. */
    private const val ACTION_CHAT = 1
    private const val ACTION_CALL = 2

    /**
     * Opens what the tapped push notification points at. [ext] is the push's extension JSON,
     * {"entity": {"action", "chatType", "sender", "nickname", "faceUrl", "content", "sendTime"}}:
     * [startClass] is started with the call invitation as the extra "result" (an
     * OfflineMessageBean) for a call, or with the chat as the extra "chatInfo" (a ChatInfo of
     * type chatType, 1 single and 2 group) for a message. [callback] runs once the screen has
     * been asked to open. Nothing happens for a push without that entity.
     */
    @JvmStatic
    fun handleOfflinePush(ext: String?, context: Context, startClass: Class<*>, callback: (() -> Unit)?) {
        if (ext.isNullOrEmpty()) return
        // Malformed JSON, or a root that is not an object, throws and is logged. A missing or
        // non-object entity gives null. Either way the method returns before anything starts.
        val entity = try {
            JsonParser.parseString(ext).asJsonObject.get("entity")?.takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            logd("TUIUtils", "unreadable push ext: $ext")
            null
        } ?: return
        val bean = Gson().fromJson(entity, OfflineMessageBean::class.java)
        val intent = Intent(context, startClass)
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TOP closes the
        // screens above an instance of it already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A missing or unreadable action falls back to ACTION_CHAT, so only an explicit 2 takes
        // the call path.
        if (intInside(entity, "action", ACTION_CHAT) == ACTION_CALL) {
            intent.putExtra("result", bean)
        } else {
            val chatInfo = ChatInfo()
            chatInfo.type = intInside(entity, "chatType", 1)
            chatInfo.id = bean.sender
            chatInfo.chatName = bean.nickname
            intent.putExtra("chatInfo", chatInfo)
        }
        context.startActivity(intent)
        callback?.invoke()
    }

    private fun intInside(json: JsonObject, key: String, default: Int): Int = try {
        // Returns the default when the key is missing, is not a primitive, or cannot be read as an
        // int, as with "abc".
        json.get(key)?.takeIf { it.isJsonPrimitive }?.asInt ?: default
    } catch (e: Exception) {
        default
    }
}
