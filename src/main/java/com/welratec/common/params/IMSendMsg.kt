/*
 * Gson maps these classes to the JSON of the IM REST API's sendmsg through @SerializedName, so the
 * Kotlin property names never reach the wire and only the annotation strings do. IMSendMsgParams
 * holds a list of MsgBody, and each MsgBody pairs a MsgType with its MsgContent.
 */
package com.welratec.common.params

import com.google.gson.annotations.SerializedName

/** A message sent through the IM REST API on a user's behalf, field names as that API has them. */
class IMSendMsgParams(
    @SerializedName("From_Account") val fromAccount: String,
    @SerializedName("To_Account") val toAccount: String,
    @SerializedName("CloudCustomData") val cloudCustomData: String,
    @SerializedName("MsgBody") val msgBody: ArrayList<MsgBody>,
    @SerializedName("MsgRandom") val msgRandom: Int,
    @SerializedName("SyncOtherMachine") val syncOtherMachine: Int
)

class MsgBody(@SerializedName("MsgContent") val msgContent: MsgContent, @SerializedName("MsgType") val msgType: String)

class MsgContent(
    @SerializedName("Data") val data: String,
    @SerializedName("Desc") val desc: String,
    @SerializedName("Ext") val ext: String,
    @SerializedName("Sound") val sound: String
)
