/*
 * Runs the one-to-one chat screen on top of the IM chat layout, and gates everything a user pays
 * for or must be verified for. init reads the ChatInfo and registers giftListener, which onDestroy
 * removes. initData first fills the profile fields from the cached info, then asks the server,
 * whose answers overwrite them through the observers of initViewModel. A paid text or emoji runs
 * in two steps: mediaContent and awardType must be set before the fee request, because
 * sendPaidMessage reads them when chatFeeData answers. A gift order runs the same way: success
 * sets giftOrderPending, and only a later "paySuccess" sends groupGiftMessage and plays its
 * animation.
 */
package com.welratec.message.ui

import android.Manifest
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.login.UserModel
import com.tencent.qcloud.tim.BaseChatActivity
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.welratec.common.bean.AVCallBean
import com.welratec.common.bean.AVDialBean
import com.welratec.common.bean.DialogMenuBean
import com.welratec.common.bean.TXCloudRequestInfo
import com.welratec.common.bean.UserBean
import com.welratec.common.helper.awardText.CustomAwardTextMessage
import com.welratec.common.helper.gift.CustomGiftMessage
import com.welratec.common.helper.groupGift.CustomGroupGiftMessage
import com.welratec.common.network.BaseResp
import com.welratec.common.network.DataState
import com.welratec.common.support.loginInfo
import com.welratec.common.support.myInfo
import com.welratec.common.utils.DownloadUtil
import com.welratec.common.utils.PictureSelectorUtils
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.CompleteAuthenticationDialog
import com.welratec.common.widget.dialog.MoreMenuDialog
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.message.R
import com.welratec.message.databinding.ActivityChatBinding
import com.welratec.message.ui.call.ActivityViewModelStoreProvider
import com.welratec.message.viewModel.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * The chat with one user: route "/message/ChatActivity", extra "chatInfo" (a ChatInfo; without
 * it the screen closes). Texts, emojis and voice go out through ChatSendMessageListener's gates,
 * pictures through the picture menu; "通话" calls the user and "再送一个" sends again the gift last
 * received here. mySex, userIsReal, userStatus and myLv come from my info (the cached copy until
 * the server answers), otherSex, userBean and bothIsFocus from the other user's detail.
 */
class ChatActivity : BaseChatActivity<ActivityChatBinding>() {
    /**
     * Koin gives a view model scoped to this activity.
     */
    val mCommonViewModel by viewModel<CommonViewModel>()
    /**
     * Kept in the store that ActivityViewModelStoreProvider gives rather than the activity's own,
     * and created by the default factory.
     */
    val mViewModel: MessageViewModel by ViewModelLazy(
        MessageViewModel::class, ActivityViewModelStoreProvider(this), { defaultViewModelProviderFactory })
    val gson = Gson()

    /**
     * Set in init before any other callback uses it; a blank ChatInfo stands in when the extra is
     * missing while the screen finishes.
     */
    lateinit var mChatInfo: ChatInfo
    var userBean = UserBean()

    /** 1 a man, 2 a woman, 0 not known yet. */
    var mySex = 0
    var otherSex = 0

    /** userIsReal 1: real-person verified; userStatus 2: personal details verified. */
    var userIsReal = 0
    var userStatus = 0
    var myLv = 0
    var bothIsFocus = 0

    /** My role in this chat, as the message item menu takes it (0 a member). */
    var role = 0
    /**
     * 1 opens the audio call screen in onDial; any other value opens video.
     */
    var callType = 0

    /** The medium being sent: its local path, a voice's seconds, its kind (2 voice, 3 picture) and a picture's size. */
    var mediaUri = ""
    var duration = 0
    /**
     * Passed as the type of requestSendMsg2S; duration, imgWidth and imgHeight go with it, so all
     * must be set before SendMsg2S.
     */
    var qiNiuType = 0
    var imgWidth = 0
    var imgHeight = 0

    /** The text, or the emoji's "group|filter", being paid for; awardType 1 a text, 2 an emoji. */
    var mediaContent = ""
    var awardType = 0
    var groupGiftMessage = CustomGroupGiftMessage()

    /** The gift last received in this chat. */
    var lastGift: CustomGiftMessage? = null

    /** Whether the order of groupGiftMessage awaits its payment ("paySuccess"). */
    private var giftOrderPending = false

    /**
     * Receives every new IM message, from any conversation, and keeps only gift messages from the
     * user of this chat.
     */
    private val giftListener = object : IMEventListener() {
        override fun onNewMessage(msg: V2TIMMessage?) {
            // Messages without a custom element return here; the payload bytes are read as a
            // string.
            val data = msg?.customElem?.data?.let { String(it) } ?: return
            // A cheap text check before parsing JSON; messages from other senders are ignored.
            if (msg.sender != mChatInfo.id || !data.contains("\"businessID\":\"gift\"")) return
            val gift = gson.fromJson(data, CustomGiftMessage::class.java)
            // IM callbacks may arrive off the main thread, so the field and the view change on the
            // UI thread.
            runOnUiThread {
                lastGift = gift
                mBinding?.tvGoOnSend?.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_chat

    override fun init() {
        initImmersionBar()
        // as? gives null both when the extra is missing and when it is another type.
        val info = intent.getSerializableExtra("chatInfo") as? ChatInfo
        mChatInfo = info ?: ChatInfo()
        // finish does not stop the lifecycle calls that follow, so initData checks isFinishing.
        if (info == null) finish()
        // Paired with the removal in onDestroy; without it the listener would outlive the screen.
        TUIKit.addIMEventListener(giftListener)
    }

    override fun initViewModel() {
        // The spinner shows only when the request wants one and is still loading.
        mCommonViewModel.loadingLiveData.observe(this) { showLoading(it.needLoading && it.loading) }
        mCommonViewModel.myInfoData.observe(this) { resp ->
            val info = resp.result
            // On failure the cached values set in initData stay.
            if (resp.dataState == DataState.STATE_SUCCESS && info != null) {
                mySex = info.sex
                userIsReal = info.isReal
                userStatus = info.status
                myLv = info.lvMember
            }
        }
        mCommonViewModel.userDetailData.observe(this) { resp ->
            val bean = resp.result
            // The title moves from chatName to the server's nickname only on success.
            if (resp.dataState == DataState.STATE_SUCCESS && bean != null) {
                userBean = bean
                otherSex = bean.sex
                bothIsFocus = bean.bothIsFocus
                mBinding?.tvTitle?.text = bean.nickName
            }
        }
        mCommonViewModel.aVDialC2CData.observe(this) { onDial(it) }
        mCommonViewModel.createGiftOrderData.observe(this) {
            // The flag waits for "paySuccess"; a failed order shows the server's message instead.
            if (it.dataState == DataState.STATE_SUCCESS) giftOrderPending = true else showToast(it.msg)
        }
        mViewModel.chatFeeData.observe(this) { resp ->
            val fee = resp.result
            // The fee string goes into the message itself; any failure, or a success with no
            // result, only shows a toast.
            if (resp.dataState == DataState.STATE_SUCCESS && fee != null) sendPaidMessage(fee.feegold) else showToast(resp.msg)
        }
        // Success needs nothing more here, so only failures are reported.
        mViewModel.sendMsg2SData.observe(this) { if (it.dataState != DataState.STATE_SUCCESS) showToast(it.msg) }
        // A call invitation while this chat is in front: the call permissions are asked for here, then
        // the main screen shows the call.
        LiveEventBus.get("avCall2ChatAct", AVCallBean::class.java).observe(this) { call ->
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                if (granted) LiveEventBus.get("avCallFromAct", AVCallBean::class.java).post(call)
                else OpenPermissionDialog(mContext, "音视频通话需要读取储存卡、相机、录音权限", PermissionSettingsHandler(this)).show()
            }
        }
        // "paySuccess" may follow any payment; the flag lets only a gift order from this chat
        // send, and clearing it stops a second post from sending twice.
        LiveEventBus.get<Any>("paySuccess").observe(this) {
            if (giftOrderPending) {
                giftOrderPending = false
                // "[礼物]" is the summary text of the custom message.
                publicSendMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(groupGiftMessage), "[礼物]", null), false)
                downAnimationMp4(groupGiftMessage.groupGiftAnimation)
            }
        }
    }

    override fun initView() {
        // Without a binding nothing is wired.
        val binding = mBinding ?: return
        binding.tvTitle.text = mChatInfo.chatName
        binding.chatLayout.chatInfo = mChatInfo
        binding.chatLayout.inputLayout.setSendMessageListener(ChatSendMessageListener(this))
        binding.chatLayout.messageLayout.setOnItemLongClickListener(ChatMessageClickListener(binding.chatLayout, this))
        binding.giftVideoView.callBack = ChatGiftVideoCallback()
    }

    override fun initListener() {
        val binding = mBinding ?: return
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCall.setOnClickListener {
            // An unverified woman must verify before calling; anyone else picks voice (1) or video
            // (2).
            if (unverifiedWoman()) CompleteAuthenticationDialog(mContext, RealAuthChoiceA(this)).show()
            else MoreMenuDialog(mContext, arrayListOf(DialogMenuBean("语音通话", 1), DialogMenuBean("视频通话", 2)),
                AvDialMenuCallback(this)).show()
        }
        binding.tvPicture.setOnClickListener {
            MoreMenuDialog(mContext, arrayListOf(DialogMenuBean("拍照", 1), DialogMenuBean("从相册选择", 2))) {
                // clickType 1 means the camera, 2 the album.
                pickPicture(it.clickType == 1)
            }.show()
        }
        binding.tvGoOnSend.setOnClickListener {
            // The button becomes visible only once giftListener sets lastGift; the guard covers a
            // null anyway.
            val gift = lastGift ?: return@setOnClickListener
            if (unverifiedWoman()) CompleteAuthenticationDialog(mContext, RealAuthChoiceC(this)).show()
            else GoOnSendGiftAction(this)(gift, userBean)
        }
    }

    override fun initData() {
        // Skips all requests when init found no ChatInfo.
        if (isFinishing) return
        // Seeds the gates from cached info, so unverifiedWoman answers correctly before the server
        // does.
        val cached = myInfo
        mySex = cached.sex
        userIsReal = cached.isReal
        userStatus = cached.status
        myLv = cached.lvMember
        mCommonViewModel.requestGetMyInfo(false)
        // Only type 1 chats whose id parses as an Int ask for the partner's detail; otherwise
        // userBean stays default.
        if (mChatInfo.type == 1) mChatInfo.id?.toIntOrNull()?.let { mCommonViewModel.requestGetUserDetail(it) }
        ChatInitDataAction()
    }

    override fun onDestroy() {
        // Removed first so no gift arrives while the chat is torn down.
        TUIKit.removeIMEventListener(giftListener)
        mBinding?.chatLayout?.exitChat()
        super.onDestroy()
    }

    /**
     * Example: mySex 2, userIsReal 1, userStatus 1 gives true, because both checks must pass; men
     * (mySex 1) and unknown (0) are never gated.
     */
    private fun unverifiedWoman() = mySex == 2 && (userIsReal != 1 || userStatus != 2)

    /** Takes a photo ([isCamera]) or picks one, then sends it as PickedMediaCallback / PickedMediaFocusCallback decide. */
    private fun pickPicture(isCamera: Boolean) {
        if (unverifiedWoman()) {
            // Each source has its own RealAuthChoice for after verification.
            CompleteAuthenticationDialog(mContext, if (isCamera) RealAuthChoiceB(this) else RealAuthChoiceD(this)).show()
            return
        }
        // The camera needs CAMERA plus storage writing; the album needs only storage reading.
        val permissions = if (isCamera) arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        RxPermissions(this).request(*permissions).subscribe { granted ->
            if (granted) {
                // The callback depends on the source: PickedMediaCallback for the camera,
                // PickedMediaFocusCallback for the album.
                PictureSelectorUtils().selectPic(this, isCamera,
                    callback = if (isCamera) PickedMediaCallback(this) else PickedMediaFocusCallback(this))
            } else {
                OpenPermissionDialog(mContext, "发送图片需要相机、储存卡权限", PermissionSettingsHandler(this)).show()
            }
        }
    }

    /** The server's answer to a call (AvDialMenuCallback): status 1 opens the call screen, 2 has too little gold. */
    private fun onDial(resp: BaseResp<AVDialBean>) {
        val bean = resp.result
        // showToast returns Unit, so one line both reports and leaves.
        if (resp.dataState != DataState.STATE_SUCCESS || bean == null) return showToast(resp.msg)
        // Any status other than 1 is reported as too little gold.
        if (bean.status != 1) return showToast("金币不足，请先充值")
        val model = UserModel()
        // The name and avatar come from userBean, so they are empty defaults if the detail has not
        // arrived.
        model.userId = mChatInfo.id
        model.userName = userBean.nickName
        model.userAvatar = userBean.headPortrait
        // The field callType picks the screen; the "callType" extra is always 1 here, whatever the
        // field holds.
        ARouter.getInstance()
            .build(if (callType == 1) "/message/TRTCAudioCallActivity" else "/message/TRTCVideoCallActivity")
            .withInt("cardCount", bean.cardCount)
            .withInt("callType", 1)
            .withSerializable("user_model", model)
            .navigation()
    }

    /** Sends the text or emoji whose fee ([feegold]) the server took. */
    private fun sendPaidMessage(feegold: String) {
        val message = CustomAwardTextMessage()
        message.setContent(mediaContent)
        message.setTypea(awardType.toString())
        message.setFeegold(feegold)
        message.setSendUserID(myInfo.userId)
        message.setEquality("0")
        message.setIMAuditContent(mediaContent)
        // An emoji's content is "group|filter", so it gets a fixed summary; a text summarises as
        // itself.
        val description = if (awardType == 2) "[表情]" else mediaContent
        publicSendMessage(MessageInfoUtil.buildCustomMessage(gson.toJson(message), description, null), false)
    }

    /** Sends [info] in this chat. */
    fun publicSendMessage(info: MessageInfo, retry: Boolean) {
        // A message without a sender is marked as from the logged-in user.
        if (info.fromUser == null) info.fromUser = loginInfo.userId.toString()
        mBinding?.chatLayout?.sendMessage(info, retry)
    }

    /** Hands the server the medium just stored in the cloud (qiNiuType says which), to check and send on. */
    fun SendMsg2S(info: TXCloudRequestInfo) {
        // The chat id must be a decimal number, since toInt throws otherwise; the other values
        // come from the fields set for this medium.
        mViewModel.requestSendMsg2S(mChatInfo.id.toInt(), qiNiuType, info.strUrl, duration, imgWidth, imgHeight)
    }

    /** Plays the gift video at [animation]: a copy kept in the cache, else downloaded first. */
    fun downAnimationMp4(animation: String?) {
        val view = mBinding?.giftVideoView ?: return
        // Null or empty plays nothing.
        if (animation.isNullOrEmpty()) return
        val dir = File(cacheDir, "gift").path
        // Drops any query, then keeps the last path part: ".../gift/rose.mp4?v=2" gives
        // "rose.mp4".
        val name = animation.substringBefore('?').substringAfterLast('/')
        val local = File(dir, name)
        // A cached file plays at once; otherwise it is downloaded to the same dir and name, so the
        // next call finds it.
        if (local.isFile) view.setVideoFromSD(local.path)
        else DownloadUtil.get().download(animation, dir, name, GiftDownloadListener(view, dir, name, animation))
    }
}
