package com.welratec.bdmy

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IMEventListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.bdmy.service.HUAWEIHmsMessageService
import com.welratec.common.base.BaseActivity
import com.welratec.common.bean.AVCallBean
import com.welratec.common.support.Constants
import com.welratec.common.support.loginInfo
import com.welratec.common.support.logInfo
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.TimeUtils
import com.welratec.common.utils.isUpdateVersionShow
import com.welratec.common.utils.logd
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.common.widget.floatView.FloatViewManager
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseActivity<ActivityMainBinding>() {

    companion object

    private var mySex = 0

    private var messageList = ArrayList<V2TIMMessage>()

    private lateinit var imEventListener: IMEventListener

    // Sets up the screen's initial data and registers the LiveEventBus observers
    // that react to app-wide events.
    override fun initData() {
        // If mBinding is null, no observer is registered and initIntent never runs, but the oaid
        // and imei fallback below still runs.
        mBinding?.run {
            mySex = loginInfo.sex
            laySpeeddatingTip.visibility = View.GONE

            mViewModel?.requestGoldQueryList(1, 2)
            // imEventListener is lateinit, so it must be assigned before initData runs; reading it
            // unassigned throws UninitializedPropertyAccessException.
            TUIKit.addIMEventListener(imEventListener)
            updateProfile()

            ConversationManagerKit.getInstance().addUnreadWatcher { count ->
                // 未读信息数量改变
                chatBadge.setBadgeNumber(count)
                // The launcher badge tracks the same unread count as the in-app chat badge.
                HUAWEIHmsMessageService.updateBadge(mContext, count)
            }
            // 注销登录
            LiveEventBus.get("finishAllActivity").observe(this@MainActivity) {
                // The stored session keys and the in-memory logInfo are cleared before the
                // activities close, so the login screen starts without the old account.
                SpUtils.remove("token")
                SpUtils.remove("myInfo")
                SpUtils.remove("loginInfo")
                SpUtils.remove("lvMember")
                logInfo = null
                ActivityPageManager.getInstance().finishAllActivity()
                ARouter.getInstance().build("/login/LoginActivity").navigation()
            }
            // 刷新导航栏用户信息
            LiveEventBus.get("refreshNavigaUser").observe(this@MainActivity) {
                setNavigationViewUserInfo()
            }
            // 接收音视频通话邀请
            LiveEventBus.get("avCall", AVCallBean::class.java).observe(this@MainActivity) {
                logd("xxlfc", "currentActivity: " + ActivityPageManager.getInstance().currentActivity.javaClass.simpleName)
                val activityName = ActivityPageManager.getInstance().currentActivity.javaClass.simpleName
                // These are substring matches, so "SettingsActivity" also matches names such as
                // ChatSettingsActivity. The listed screens get the invitation through
                // avCall2ChatAct instead of a dialog here.
                if (activityName.contains("ChatActivity")
                    || activityName.contains("PersonalDetailsActivity")
                    || activityName.contains("MyIntegralBillsRecordActivity")
                    || activityName.contains("MyIntegralActivity")
                    || activityName.contains("ChatSettingsActivity")
                    || activityName.contains("SettingsActivity")
                    || activityName.contains("MyWalletBillsRecordActivity")) {
                    LiveEventBus.get("avCall2ChatAct", AVCallBean::class.java).post(it)
                } else if (activityName.contains("MainActivity")) {
                    // Only when this activity is in front are the permissions requested at
                    // runtime. Granting shows the call dialog, and refusing points the user to the
                    // app's system settings page.
                    RxPermissions(this@MainActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe { isSuccess ->
                            if (isSuccess) {
                                showCallDialog(it)
                            } else {
                                OpenPermissionDialog(mContext, "音视频通话需要读取储存卡、相机、录音权限") {
                                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)))
                                }.show()
                            }
                        }
                } else {
                    // With another screen in front, permissions are only checked, never requested.
                    // If any is missing, the user is sent to the app's settings page.
                    if (EasyPermissions.hasPermissions(
                            this@MainActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                        )
                    ) {

                        //有权限
                        showCallDialog(it)
                    } else {
                        OpenPermissionDialog(mContext, "音视频通话需要读取储存卡、相机、录音权限") {
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)))
                        }.show()
                    }
                }

            }
            // 接收音视频通话邀请
            LiveEventBus.get("avCallFromAct", AVCallBean::class.java).observe(this@MainActivity) {
                showCallDialog(it)
            }
            LiveEventBus.get("taskCenterComment").observe(this@MainActivity) {
                navView.postDelayed({
                    // Tabs are picked by menu position, so reordering the navigation menu changes
                    // which tab each event opens.
                    navView.selectedItemId = navView.menu.getItem(1).itemId
                }, 100)
            }
            LiveEventBus.get("taskCenterGreetings").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(0).itemId
                }, 100)
            }
            LiveEventBus.get("taskCenterFriend").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(0).itemId
                }, 100)
            }
            LiveEventBus.get("mineToFriend", Int::class.java).observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(2).itemId
                }, 100)
            }
            LiveEventBus.get("pushToNearby").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(0).itemId
                }, 100)
            }
            LiveEventBus.get("noticeToDynamic", String::class.java).observe(this@MainActivity) {
                // The payload must be a decimal integer string, because toInt throws
                // NumberFormatException otherwise.
                mViewModel.requestGetDynamicDetail(it.toInt(), false)
            }
            LiveEventBus.get("getVersion").observe(this@MainActivity) {
                // No version request is made while the update dialog is already showing.
                if (isUpdateVersionShow()) return@observe
                mViewModel.requestGetNewVersion()
            }
            LiveEventBus.get("firstGetVersion").observe(this@MainActivity) {
                boyAndGirlDialog()
            }
            LiveEventBus.get("toApplyPermission").observe(this@MainActivity) {
                initQCloud()
            }

            LiveEventBus.get("getSDPermission").observe(this@MainActivity) {
                initQCloud()
            }

            LiveEventBus.get("getSDPermission").observe(this@MainActivity) {
                initQCloud()
            }

            LiveEventBus.get("cleanBoyNewMessage", String::class.java).observe(this@MainActivity) {
                // Removing through the iterator lets entries be dropped while walking the list
                // without a ConcurrentModificationException; every message from that user goes,
                // not just the first.
                val iterator = messageList.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    if (message.userID == it) {
                        iterator.remove()
                    }
                }
                // The float view is handed the same list instance after each change, so it always
                // mirrors messageList.
                FloatViewManager.getInstance().setList(messageList)
            }

            LiveEventBus.get("cleanAllBoyNewMessage").observe(this@MainActivity) {
                messageList.clear()
                FloatViewManager.getInstance().setList(messageList)
            }

            LiveEventBus.get("clickBoyNewMessage", Int::class.java).observe(this@MainActivity) {
                logd("float", "index:${it}  messageList.size:${messageList.size}")
                // An index at or past the end is ignored, because the list can shrink through
                // cleanBoyNewMessage or cleanAllBoyNewMessage after the float view showed that
                // entry.
                if (it >= messageList.size) {
                    return@observe
                }
                val message = messageList.get(it)
                val info = ChatInfo()
                info.type = 1
                info.id = message.userID
                info.chatName = message.nickName
                logd("float", "chatInfo:${info}")
                // FLAG_ACTIVITY_NEW_TASK is set because the chat can be opened from the float view
                // while this activity is not in front.
                ARouter.getInstance().build("/message/ChatActivity")
                    .withSerializable("chatInfo", info)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            }

            LiveEventBus.get("mineToMyDynamic").observe(this@MainActivity) {
                navView.postDelayed({
                    navView.selectedItemId = navView.menu.getItem(1).itemId
                }, 100)
            }

            LiveEventBus.get("firstSignOpenGuide").observe(this@MainActivity) {
                // The day-fate data is fetched only on the first such check of the day. Otherwise
                // the flow goes straight to HW_User_SetRandom with a null payload.
                if (TimeUtils.isTodayFirstTodayFate()) {
                    mViewModel.requestDayFateData()
                } else {
                    LiveEventBus.get("HW_User_SetRandom").post(null)
                }
            }
            // 通知个人设置匹配
            LiveEventBus.get("HW_User_SetRandom").observe(this@MainActivity) { onHwUserSetRandom(this@MainActivity, it) }

            LiveEventBus.get("Show_Teen_Dialog").observe(this@MainActivity) { onShowTeenDialog(this@MainActivity, it) }

            LiveEventBus.get("exitIMRoom").observe(this@MainActivity) { onExitImRoom(it) }
            // 面基会退出直播间
            LiveEventBus.get("MAN_MEETING_EXITROOM").observe(this@MainActivity) { onManMeetingExitRoom(this@MainActivity, it) }
            // 速配轮询
            LiveEventBus.get("QuickMating_PollCall").observe(this@MainActivity) { onQuickMatingPollCall(this@MainActivity, it) }
            // 速配 FINISH
            LiveEventBus.get("QuickMating_FINISH").observe(this@MainActivity) { onQuickMatingFinish(this@MainActivity, it) }
            // 支付完成
            LiveEventBus.get("paySuccess").observe(this@MainActivity) { onPaySuccess(this@MainActivity, it) }
            // 速配 接受数据
            LiveEventBus.get("SIGNALR_SPEED_LIST").observe(this@MainActivity) { onSignalrSpeedList(this@MainActivity, this@run, it) }
            // 女生挂断房间
            LiveEventBus.get("Women_hangup_room").observe(this@MainActivity) { onWomenHangupRoom(this@MainActivity, it) }

            LiveEventBus.get("setYueLaoQianXian").observe(this@MainActivity) { onSetYueLaoQianXian(this@MainActivity, it) }

            // The intent is handled after every observer is registered, so events it triggers have
            // listeners.
            initIntent(intent)
        }
        // A null or empty value is filled from SharedPreferences, falling back to "" when nothing
        // is stored.
        if ((Constants.oaid ?: "").isEmpty()) {
            Constants.oaid = SpUtils.getString("OaidInfo", "") ?: ""
        }

        if ((Constants.imei ?: "").isEmpty()) {
            Constants.imei = SpUtils.getString("ImeiInfo", "") ?: ""
        }
        System.out.println("ovtag--- initData oaid: ${Constants.oaid} imei: ${Constants.imei}")

    }


}
