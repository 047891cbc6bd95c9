/*
 * Checks the mine module under Robolectric: its generated data-binding mapper for every layout it
 * knows, the about-us screen's links, permission handling and update check, the invite screens'
 * bindings, and the mine tab inside MainActivity. Activities are built with
 * Robolectric.buildActivity(...).setup(). Started intents, dialogs and toasts are read back
 * through Robolectric's shadows, while the mapper test needs no activity at all.
 */
package com.welratec.mine

import android.Manifest
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.welratec.AppTestRule
import com.welratec.bdmy.MainActivity
import com.welratec.common.ui.WebViewActivity
import com.welratec.common.utils.SpUtils
import com.welratec.common.widget.dialog.OpenPermissionDialog
import com.welratec.clickText
import com.welratec.mine.ui.MineFragment
import com.welratec.mine.ui.invite.InviteActivity
import com.welratec.mine.ui.invite.InviteRecordActivity
import com.welratec.mine.ui.settings.AboutUsActivity
import com.welratec.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule
    val app = AppTestRule()
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun mapperBindsEachLayoutAndRejectsWrongTags() {
        val mapper = DataBinderMapperImpl()
        // A layout counts when the mapper knows its tag layout/<name>_0, and the module must have
        // exactly 79 such layouts.
        val layouts = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        assertEquals(79, layouts.size)
        for (name in layouts) {
            val id = mapper.getLayoutId("layout/${name}_0")
            val view = LayoutInflater.from(context).inflate(id, null)
            val binding = mapper.getDataBinder(null, view, id)!!
            // The binding's class name is the layout name camel-cased plus BindingImpl; for
            // example, activity_about_us would give ActivityAboutUsBindingImpl.
            assertEquals(name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl",
                binding.javaClass.simpleName)
            assertSame(view, binding.root)
            val other = LayoutInflater.from(context).inflate(id, null)
            // A view tagged for another layout is refused with an IllegalArgumentException whose
            // message names the expected layout. An untagged view is refused with a
            // RuntimeException.
            other.tag = "layout/other_0"
            assertTrue(assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, other, id) }
                .message!!.contains(name))
            other.tag = null
            assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, other, id) }
        }
        // A layout id from the common module is not handled by this mapper, so it gives null
        // rather than a binding.
        assertNull(mapper.getDataBinder(null, View(context), com.welratec.common.R.layout.layout_common_toolbar))
        assertEquals(0, mapper.getLayoutId(null))
        // BR id 1 is the variable named activity, the one checked on the invite binding below.
        assertEquals("activity", mapper.convertBrIdToString(1))
        // The dependencies are expected in this order: the base-adapters mapper first, then the
        // common module's.
        assertEquals(listOf("androidx.databinding.library.baseAdapters.DataBinderMapperImpl", "com.welratec.common.DataBinderMapperImpl"),
            mapper.collectDependencies().map { it.javaClass.name })
    }

    @Test
    fun aboutUsShowsTheVersionLinksAndChecksForUpdates() {
        val controller = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.mBinding!!
        assertEquals("1.0.25", binding.tvVersionValue.text.toString())
        binding.tvXy2.performClick()
        val web = shadowOf(context).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The agreement link opens WebViewActivity on the share/common.html page with id 30002,
        // the path BackendServer answers through agreementPage.
        assertTrue(web.getStringExtra("KEY_WEBVIEW_PATH")!!.endsWith("share/common.html?id=30002"))

        shadowOf(context).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        binding.tvVersion.performClick()
        waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Every requested permission is answered with -1, PackageManager.PERMISSION_DENIED, which
        // must bring up OpenPermissionDialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        waitUntil { ShadowDialog.getLatestDialog() is OpenPermissionDialog }
        clickText(ShadowDialog.getLatestDialog(), "去设置")
        // The dialog's settings button must open the app's details screen in the system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(context).nextStartedActivity.action)

        // Installed as the newest version: nothing to update.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "99.0.0"
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Advances the main looper's clock by 600 ms, so delayed work posted so far runs before
        // the second click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        binding.tvVersion.performClick()
        // With versionName 99.0.0 installed, the update check must report that this is already the
        // newest version.
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前版本已是最新版本" }
        binding.toolbarLayout.toolbar.getChildAt(0).performClick()
        // Clicking the toolbar's first child must finish the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inviteScreensOpenOnTheirBindings() {
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        val binding = invite.mBinding!!
        assertSame(invite, binding.activity)
        val clickable = listOf(binding.imgExAwardRule, binding.imgShareCodeInvite, binding.tvAward, binding.tvCopy,
            binding.tvCopyCode2, binding.tvCopyCodeName, binding.tvInvite, binding.tvInviteCode, binding.tvQQ,
            binding.tvQrCode, binding.tvWechat)
        // Every listed view of the invite screen must have a click listener once the activity is
        // set up.
        assertTrue(clickable.all { it.hasOnClickListeners() })
        binding.tvAward.performClick()
        assertEquals(InviteRecordActivity::class.java.name, shadowOf(invite).nextStartedActivity.component!!.className)
        val record = Robolectric.buildActivity(InviteRecordActivity::class.java).setup().get()
        // setup() shows the activity's window, so the refresh layout must already be attached.
        assertTrue(record.mBinding!!.smartRefreshLayout.isAttachedToWindow)
    }

    @Test
    fun mineTabOpensInTheMainPager() {
        SpUtils.put("loginInfo", "{\"userId\":9001,\"sex\":1}")
        SpUtils.put("myInfo", "{\"userId\":9001,\"sex\":1}")
        // MainActivity starts with the same user written under both keys.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBinding!!.navView.selectedItemId = com.welratec.bdmy.R.id.navigation_mine
        // Idling the main looper runs the fragment transaction scheduled by the tab change.
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertTrue(mine.isResumed)
        // The mine binding's fragment variable must be the fragment itself.
        assertSame(mine, mine.mBinding!!.fragment)
    }
}
