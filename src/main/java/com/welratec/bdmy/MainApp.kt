package com.welratec.bdmy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.welratec.common.debug.DebugFloatingButton
import com.welratec.common.network.config.NetWorkConstants
import com.welratec.common.ui.WebViewActivity
import com.welratec.common.utils.ActivityPageManager
import com.welratec.common.utils.SpUtils
import com.welratec.common.utils.ToastUtil
import com.welratec.common.viewModel.CommonViewModel
import com.welratec.home.viewModel.HomeViewModel
import com.welratec.login.ui.LoginActivity
import com.welratec.login.ui.PerfectDataActivity
import com.welratec.login.viewModel.LoginViewModel
import com.welratec.message.ui.ChatActivity
import com.welratec.mine.ui.invite.InviteActivity
import com.welratec.mine.ui.settings.AboutUsActivity
import com.welratec.message.viewModel.MessageViewModel
import com.welratec.mine.viewModel.MineViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The view models that screens get through Koin. */
val appModule = module {
    viewModel { CommonViewModel() }
    viewModel { MessageViewModel() }
    viewModel { MineViewModel() }
    viewModel { LoginViewModel() }
    viewModel { HomeViewModel() }
}

/**
 * The application: sets up storage, the router with the routes of this program's screens, Koin,
 * and the debug tools when NetWorkConstants.isDeBug().
 */
class MainApp : Application() {
    /** How many of the app's activities are started (visible) now. */
    var foregroundActivities = 0

    override fun onCreate() {
        super.onCreate()
        app = this
        SpUtils.init(this)
        ToastUtil.init(this)
        registerActivityLifecycleCallbacks(ActivityPageManager.getInstance())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { foregroundActivities++ }
            override fun onActivityStopped(activity: Activity) { foregroundActivities-- }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        if (NetWorkConstants.isDeBug()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        addRoute("/common/WebViewActivity", WebViewActivity::class.java)
        addRoute("/app/MainActivity", MainActivity::class.java)
        addRoute("/login/LoginActivity", LoginActivity::class.java)
        addRoute("/login/PerfectDataActivity", PerfectDataActivity::class.java)
        addRoute("/message/ChatActivity", ChatActivity::class.java)
        addRoute("/mine/InviteActivity", InviteActivity::class.java)
        addRoute("/mine/AboutUsActivity", AboutUsActivity::class.java)
        startKoin {
            androidContext(this@MainApp)
            modules(appModule)
        }
        if (NetWorkConstants.isDeBug()) {
            DebugFloatingButton.init(this)
        }
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    /** Registers an activity of this program under its route path ("/group/Name"). */
    private fun addRoute(path: String, activity: Class<out Activity>) {
        val group = path.split("/")[1]
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas[path] = RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Int.MIN_VALUE)
        }
    }

    companion object {
        private var app: MainApp? = null

        val instance: MainApp
            get() = app!!
    }
}
