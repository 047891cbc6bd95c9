package com.welratec.bdmy

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.gyf.immersionbar.ImmersionBar
import com.signalR.ReliableClient
import com.signalR.SpeedDatingUsersItemData
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.liteav.model.ITRTCAVCall
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.liteav.model.TRTCAVCallListener
import com.tencent.qcloud.tim.uikit.utils.FileUtil
import com.welratec.bdmy.adapter.viewpager.BnvVp2Mediator
import com.welratec.bdmy.adapter.viewpager.MainVpAdapter
import com.welratec.bdmy.databinding.ActivityMainBinding
import com.welratec.common.base.BaseActivity
import com.welratec.common.callback.OnCommonCallBack
import com.welratec.common.support.Constants
import com.welratec.common.support.myInfo
import com.welratec.common.utils.AppUtil
import com.welratec.common.utils.DemoLog
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.StatisticsUtil
import com.welratec.common.utils.ViewUtils
import com.welratec.common.utils.loadImage
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.common.widget.floatView.FloatViewManager
import com.welratec.home.ui.dialog.SpeedDatingMenListDialog
import com.welratec.message.viewModel.MessageViewModel
import com.welratec.mine.viewModel.MineViewModel
import org.json.JSONObject
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView
import java.util.Timer

@SuppressLint("StaticFieldLeak")
class MainActivity: BaseActivity<ActivityMainBinding>() {

    var manListDialog : SpeedDatingMenListDialog? = null
    var listUsers : List<SpeedDatingUsersItemData> = mutableListOf()
    var reliableClient : ReliableClient? = null
    lateinit var chatBadge: Badge
    lateinit var speedDatingBadge: Badge
    private var statusBarHeight = 0
    var judgeShowTeenDialog = false
    private var isFirstCreat = true
    var timer_quickDating: Timer = Timer()
    var timer_CallQuickDating: Timer = Timer()
    private lateinit var mITRTCAVCall : ITRTCAVCall
    private val mMineViewModel: MineViewModel by viewModels()
    val mViewModel: CommonViewModel by viewModels()
    val mVMMessage: MessageViewModel by viewModels()
    private val mTRTCAudioCallListener: TRTCAVCallListener

    override fun init() {
        isFirstCreat = true
        initImmersionBar()
        initConfig()
    }

    //region 基础参数配置
    @SuppressLint("MissingPermission")
    private fun initConfig() {
        // Values are written by initQCloud: "1" after the storage grant, "-1" after a denial, and
        // "0" by default when the request has not run.
        val strPermissioin = SpUtils.getString("permission_request", "0")
        DemoLog.d(TAG,"strPermissioin:$strPermissioin ${strPermissioin != "1"} && ${strPermissioin != "-1"}  ${strPermissioin != "1" && strPermissioin != "-1"}   Constants.channelCode=${Constants.channelCode}")

        //region 上报root统计
        val isRootStr = try {
            // "1" means rooted and "2" not rooted. "0" is used when the check itself throws, so a
            // failed check is never reported as rooted.
            if(AppUtil.isPhoneRoot()) "1" else "2"
        }catch (e:Exception){
            e.printStackTrace()
            "0"
        }
        DemoLog.d("xxlfc","initConfig--isRoot:$isRootStr")
        try {
            // Only rooted devices are reported. Any JSON or upload exception is caught here so
            // that startup goes on.
            if("1" == isRootStr) {
                val jsonObject = JSONObject()
                jsonObject.put(
                    "RootType",
                    if (isRootStr == "1") "已root手机" else if (isRootStr == "2") "正常" else "未知"
                )
                // A missing user still produces the report, with empty id and name.
                jsonObject.put("userID", myInfo?.userId ?: "")
                jsonObject.put("userName", myInfo?.nickName ?: "")
                StatisticsUtil.uploadCLickCounts("RootTagTest", jsonObject)

                StatisticsUtil.uploadCLickDetail(jsonObject)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        //endregion

        //初始化腾讯云信
        mITRTCAVCall= TRTCAVCallImpl.sharedInstance(mContext)
        mITRTCAVCall!!.addListener(mTRTCAudioCallListener)
        // myInfo must already be set before this runs. The !! throws if it is null.
        CrashReport.setUserId(myInfo!!.userId.toString())
        CrashReport.putUserData(this,"userID",myInfo!!.userId.toString());
        CrashReport.putUserData(this,"channelCode",Constants.channelCode.toString())

    }

    fun isForeground(activity: Activity): Boolean {
        return isForeground(activity, activity.javaClass.name)
    }

    fun isForeground(context: Activity?, className: String): Boolean {
        // A null activity or an empty class name always gives false.
        if (context != null && !TextUtils.isEmpty(className)) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the most recent task is read, and its top activity is compared by class name.
            val list = am.getRunningTasks(1)

            if (list != null && list.size > 0) {
                val cpn = list[0].topActivity
                if (className == cpn!!.className)
                    return true
            }
        }
        return false
    }

    //申请存储权限后初始化腾讯云文件目录
    private fun initQCloud() {
        RxPermissions(this).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe {
                // A grant is stored before the paths are created. An exception from initPath is
                // swallowed, so the flag stays "1".
                if (it) {
                    try {
                        SpUtils.put("permission_request", "1")
                        FileUtil.initPath()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A denial is stored, and the dialog sends the user to this app's system
                    // settings page.
                    SpUtils.put("permission_request", "-1")
                    OpenPermissionDialog(
                        mContext, "为了更好的提供服务，应用需要读取储存卡权限，存储应用配置信息"
                    ) {
                        AppUtil.startApplicationDetailsSettings(this@MainActivity)
                    }.show()
                }
            }
    }

    //endregion

    //region 绑定view
    @SuppressLint("InflateParams")
    override fun initView() {
        mBinding?.run {
            activity = this@MainActivity
            statusBarHeight = ImmersionBar.getStatusBarHeight(this@MainActivity)
            ViewUtils.clearToast(navView,
                arrayListOf(
                    R.id.navigation_home,
                    R.id.navigation_dynamic,
                    R.id.navigation_message,
                    R.id.navigation_mine,
                )
            )
            setNavigationViewUserInfo()
            navView.itemIconTintList = null
            // Swiping is off, so pages change only through the bottom navigation via the mediator.
            viewPager2.isUserInputEnabled = false
            // The limit equals the page count, so every tab page stays alive when switching.
            viewPager2.offscreenPageLimit = fragments.size
            viewPager2.adapter = MainVpAdapter(
                this@MainActivity,
                fragments
            )
            BnvVp2Mediator(
                navView,
                viewPager2,
                callBack = object : OnCommonCallBack {
                    override fun onAchieve(strId: String, strUrl: String, type: Int) {
                        // type carries the selected menu item id. The message tab hides the
                        // avatar, and every other tab refreshes it.
                        when(type){
                            R.id.navigation_home,
                            R.id.navigation_dynamic,
                            R.id.navigation_mine -> setNavigationViewUserInfo()
                            R.id.navigation_message -> {
                                imgUserAlert.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            ).attach()

            //Badge  未读小红点
            val bnvItemViewMessage = navView.getChildAt(0) as BottomNavigationMenuView
            // This relies on the first child being the menu view and on the third item. Reordering
            // the menu moves the count view to another tab, or makes the cast fail.
            bnvItemViewMessage.getChildAt(2)
                .apply {
                    val itemView = this as BottomNavigationItemView
                    // With attachToRoot false, the inflated view is added only to this item view,
                    // not to navView.
                    itemView.addView(LayoutInflater.from(mContext).inflate(R.layout.msg_num,navView, false))
                }
            //用户头像小红点
            chatBadge = QBadgeView(mContext).bindTarget(layUserAlert as View)
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.main_txt))
                .setShowShadow(false)
                .setGravityOffset( 10F, 1F, true);
            //速配入口己预约小标记
            speedDatingBadge = QBadgeView(mContext).bindTarget(mBinding?.imgBgSpeeddating)
                .setBadgeBackground(getDrawable(R.drawable.bg_ff67b3_r17))
                .setBadgeTextColor(Color.parseColor("#FF67B3"))
                .setBadgeTextSize(12F,true)
                .setShowShadow(false)
                .setGravityOffset( -3F, true);

            try {
                // 页面未销毁时添加绑定悬浮遮罩
                if (!isDestroyed) {
                    FloatViewManager.getInstance().attach(this@MainActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            initPush()
        }

    }
    //endregion

    //导航栏头像：显示第一条未读会话的头像
    private fun setNavigationViewUserInfo(){
        // The avatar is shown first and hidden again below when nothing is unread.
        mBinding?.imgUserAlert?.visibility = View.VISIBLE
        val headerView = mBinding?.imgUserAlert?.tag
        Constants.conversationList.filter {
            it.unRead > 0
        }.apply {
            if (isNotEmpty()){
                first().apply {
                    // The tag holds the id of the conversation whose avatar is shown, so the same
                    // image is not loaded again.
                    if(this.id != headerView){
                        mBinding?.imgUserAlert?.tag = this.id
                        // This needs a non-empty iconUrlList, because index 0 throws on an empty
                        // list.
                        this@MainActivity.loadImage(mBinding?.imgUserAlert, this.iconUrlList[0].toString())
                    }
                }
            } else {
                mBinding?.imgUserAlert?.visibility = View.INVISIBLE
            }
        }
    }
}
