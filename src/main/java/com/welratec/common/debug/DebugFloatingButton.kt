/*
 * Puts a small draggable overlay button on screen that toggles the API log list. init checks the
 * overlay permission and then calls show. show builds a 40dp-square window and attaches a touch
 * listener that moves the window while the finger drags. On release, a short movement counts as a
 * tap that opens or closes ApiLogListActivity, and a longer one snaps the button to the nearer
 * side edge. isShowing is set only after the view is added, so a refused permission or a failed
 * addView lets later init calls try again.
 */
package com.welratec.common.debug

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.welratec.common.R

/**
 * Android 8.0+ 使用 [WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY]
 */
object DebugFloatingButton {
    /** 点击判定阈值：按钮位移小于此值（像素）视为点击而非拖动 */
    private const val CLICK_THRESHOLD = 20

    private var isShowing = false

    /**
     * 初始化悬浮按钮：应用启动后调用一次即可。
     * - Android 6.0+ 检查悬浮窗权限
     * - Android 8.0+ 使用新的 Overlay 类型
     *
     * @param application 任意 Application 引用
     */
    fun init(application: Application) {
        if (isShowing) return
        // 权限检查：未授权时直接返回，不强制弹窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android 6.0 no check is made, since the runtime overlay permission does not
            // exist there.
            if (!Settings.canDrawOverlays(application)) return
        }
        show(application)
    }


    /**
     * 真正创建悬浮按钮到屏幕。
     * 按钮拖动规则：
     * - **ACTION_DOWN**：记录按下位置到 sX/sY，同时记下当前 WindowManager.LayoutParams 坐标 sPX/sPY
     * - **ACTION_MOVE**：计算手指移动偏移量，设置到 params.x/params.y 并实时更新
     * - **ACTION_UP**：判断是否属于“点击”还是“拖动”——
     *   - 点击：进入日志列表页（若已开启则 finish 关闭）
     *   - 拖动：按钮自动吸附到屏幕左右边缘（离左边缘和右边缘距离较近时，吸到最近的边）
     */
    private fun show(context: Context) {
        if (isShowing) return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 26+（Android 8.0）必须使用新的 Overlay 类型。
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            // TYPE_PHONE is used only below Android 8.0, where TYPE_APPLICATION_OVERLAY is
            // unavailable.
            WindowManager.LayoutParams.TYPE_PHONE
        }

        val params = WindowManager.LayoutParams(
            dp2px(context, 40),
            dp2px(context, 40),
            type,
            // FLAG_NOT_FOCUSABLE：不抢夺焦点，touch 事件仍能穿透到下层窗口
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        params.gravity = Gravity.TOP or Gravity.START
        // 初始位置：右侧、屏幕高度 1/3 处
        params.x = context.resources.displayMetrics.widthPixels - dp2px(context, 50)
        params.y = context.resources.displayMetrics.heightPixels / 3

        val view = View.inflate(context, R.layout.layout_debug_float, null)

        var lastX = 0f; var lastY = 0f
        // These locals are captured by the listener and persist between events, holding the touch
        // start and window start of the current gesture.
        var pX = 0; var pY = 0

        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX; lastY = event.rawY
                    pX = params.x; pY = params.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // The window follows the total offset from the down point. For example, down
                    // at rawX 300 with x 900, then a move to rawX 250, gives x 850.
                    params.x = pX + (event.rawX - lastX).toInt()
                    params.y = pY + (event.rawY - lastY).toInt()
                    windowManager.updateViewLayout(view, params)
                }
                MotionEvent.ACTION_UP -> {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // Both axes must stay under 20 from the down point, measured in raw pixels,
                    // not dp.
                    if (Math.abs(dx) < CLICK_THRESHOLD && Math.abs(dy) < CLICK_THRESHOLD) {
                        // The screen's static flag decides the toggle, so a tap while the list is
                        // open closes it rather than starting another copy.
                        if (ApiLogListActivity.isOpen()) {
                            ApiLogListActivity.finishInstance()
                        } else {
                            // The context is the Application, not an Activity, so
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from it.
                            context.startActivity(
                                Intent(context, ApiLogListActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    } else {
                        // ─── 吸附逻辑 ──────────────────────────────
                        val screenW = context.resources.displayMetrics.widthPixels
                        val btnW = dp2px(context, 40)
                        // Snapping compares the button's centre with the screen centre. On a 1080
                        // px screen with a 120 px button, x 400 gives centre 460 < 540, so x
                        // becomes 0; x 500 gives 560 and becomes 960. Only x changes; y stays
                        // where the drag ended.
                        val target = if (params.x + btnW / 2 < screenW / 2) 0 else screenW - btnW
                        params.x = target
                        windowManager.updateViewLayout(view, params)
                    }
                }
                // 其他事件不消费
                else -> return@setOnTouchListener false
            }
            // Returning true consumes down, move and up, so the rest of the gesture keeps arriving
            // at this listener.
            true
        }

        try {
            windowManager.addView(view, params)
            isShowing = true
        } catch (e: Exception) {
            // On failure the error is only printed, and isShowing stays false.
            e.printStackTrace()
        }
    }

    /**
     * dp 转像素（供悬浮按钮位置/尺寸计算）。
     */
    private fun dp2px(context: Context, dp: Int): Int {
        // The product is truncated to an int, so 40dp at density 2.75 gives 110 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
