/*
 * Checks RecyclerCoverFlow together with CoverFlowAdapter and MirrorView in a plain activity.
 * flowOf() sets the adapter, turns on looping and lays the flow out at a fixed 1080 by 400. The
 * tests then drive it with scrollBy, scrollToPosition, the layout manager's idle callback, and
 * start/stop against the main looper clock. Images are compared by their centre pixel only,
 * against the same mipmap decoded afresh. Each test builds its own flow, but all of them share the
 * one activity field.
 */
package com.welratec.common.widget

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.common.R
import com.welratec.common.widget.auto_recyclerview.CoverFlowAdapter
import com.welratec.common.widget.auto_recyclerview.MirrorView
import com.welratec.common.widget.auto_recyclerview.RecyclerCoverFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * NATIVE graphics mode gives bitmaps real pixel data, which the centre-pixel comparisons depend
 * on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverFlowTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun centreColour(view: ImageView): Int {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /**
     * Decodes the resource separately, so a match means the view shows that mipmap, at least at
     * its centre.
     */
    private fun resourceColour(resId: Int): Int {
        val bitmap = BitmapFactory.decodeResource(activity.resources, resId)
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    /**
     * The third argument of CoverFlowAdapter picks the avatar set; tests use 1 and 2. The layout
     * pass in layOut is what places the children that the tests then read.
     */
    private fun flowOf(type: Int, adapter: RecyclerView.Adapter<*> = CoverFlowAdapter(activity, true, type)): RecyclerCoverFlow {
        val flow = RecyclerCoverFlow(activity)
        flow.adapter = adapter
        flow.setLoop()
        activity.setContentView(flow)
        layOut(flow)
        return flow
    }

    private fun layOut(flow: RecyclerCoverFlow) {
        flow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        flow.layout(0, 0, 1080, 400)
    }

    @Test
    fun adapterWithACallbackShowsAvatarsAndReportsTaps() {
        val taps = mutableListOf<Int>()
        // The callback form of the adapter, called with false, still shows avatars. Tapping the
        // item at position 1 passes 1 to clickItem.
        val flow = flowOf(0, CoverFlowAdapter(activity, object : CoverFlowAdapter.onItemClick {
            override fun clickItem(pos: Int) { taps += pos }
        }, false))
        val first = flow.findViewHolderForAdapterPosition(1) as CoverFlowAdapter.ViewHolder
        assertEquals(resourceColour(R.mipmap.ic_home_avatar_12), centreColour(first.img))
        first.itemView.performClick()
        assertEquals(listOf(1), taps)
    }

    @Test
    fun scrollsKeepOnlyVisibleItemsAndSelectByPosition() {
        val flow = flowOf(1)
        val width = flow.getChildAt(0).width
        // Half a child's width. The selection checks below treat one step as one item.
        val step = Math.round(width * 0.5f)
        flow.scrollBy(-step, 0)
        // The idle notice makes the layout manager settle on a selection. Going back one step from
        // position 0 selects Int.MAX_VALUE - 1, so the loop wraps to its last index.
        flow.getCoverFlowLayout().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(Int.MAX_VALUE - 1, flow.getSelectedPos())

        // Each item left is where its index puts it; none stays from before the scroll.
        flow.scrollBy(step * 29, 0)
        // index() maps positions above Int.MAX_VALUE / 2 to negatives, so Int.MAX_VALUE - 1 counts
        // as -1. After a net 28 steps, item 28 is centred. Example: with a 400 px child the step
        // is 200, item 28's left is 340 and item 29's is 540.
        fun index(v: View) = flow.getChildAdapterPosition(v).let { if (it > Int.MAX_VALUE / 2) it - Int.MAX_VALUE else it }
        assertTrue((0 until flow.childCount).map { flow.getChildAt(it) }.all { it.left == Math.round((1080 - width) / 2f) + (index(it) - 28) * step })

        // scrollToPosition takes effect on the next layout, so layOut runs before the selection is
        // read.
        flow.scrollToPosition(20)
        layOut(flow)
        assertEquals(20, flow.getSelectedPos())
        assertTrue((0 until flow.childCount).any { flow.getChildAdapterPosition(flow.getChildAt(it)) == 20 })
    }

    @Test
    fun emptiedAdapterLeavesNoItems() {
        val items = mutableListOf(1, 2, 3)
        // A bare adapter with fixed 300 by 300 children, so the flow's handling of an empty list
        // is tested apart from CoverFlowAdapter.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply { layoutParams = RecyclerView.LayoutParams(300, 300) }) {}
        }
        val flow = flowOf(0, adapter)
        assertTrue(flow.childCount > 0)
        items.clear()
        // After the list is cleared and laid out again, no child from before may remain.
        adapter.notifyDataSetChanged()
        layOut(flow)
        assertEquals(0, flow.childCount)
    }

    @Test
    fun showsTheAvatarsOfTheTypeAndLoops() {
        val women = flowOf(1)
        // Looping makes the adapter report Int.MAX_VALUE items, so the flow can be scrolled either
        // way without reaching an end.
        assertEquals(Int.MAX_VALUE, women.adapter!!.itemCount)
        val first = women.findViewHolderForAdapterPosition(0)!!.itemView as MirrorView
        assertEquals(resourceColour(R.mipmap.ic_home_avatar_01), centreColour(first))

        val adapter = women.adapter as CoverFlowAdapter
        val holder = adapter.onCreateViewHolder(women, 0)
        // Binding position 7 by hand gives the same avatar as position 0 of this set.
        adapter.onBindViewHolder(holder, 7)
        assertEquals(resourceColour(R.mipmap.ic_home_avatar_01), centreColour(holder.img))

        val men = flowOf(2)
        val other = men.findViewHolderForAdapterPosition(0)!!.itemView as MirrorView
        assertEquals(resourceColour(R.mipmap.ic_home_avatar_11), centreColour(other))
    }

    @Test
    fun startScrollsByItselfUntilStopped() {
        val flow = flowOf(1)
        fun lefts() = (0 until flow.childCount).map { flow.getChildAt(it).left }
        val before = lefts()
        // start() scrolls the flow on the main looper. Two 500 ms advances move the children each
        // time, and after stop() a further advance moves nothing.
        flow.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val moved = lefts()
        assertNotEquals(before, moved)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotEquals(moved, lefts())
        flow.stop()
        val stopped = lefts()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(stopped, lefts())
    }

    @Test
    fun mirrorViewShowsTheImageItIsGiven() {
        val mirror = MirrorView(activity)
        // A 30 by 20 bitmap in one colour, so any pixel shows whether it came through unchanged.
        val source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        source.eraseColor(0xFF336699.toInt())
        mirror.setImageBitmap(source)
        val shown = (mirror.drawable as BitmapDrawable).bitmap
        assertEquals(30, shown.width)
        assertEquals(20, shown.height)
        assertEquals(0xFF336699.toInt(), shown.getPixel(15, 10))

        mirror.setImageResource(R.mipmap.ic_home_avatar_12)
        assertEquals(resourceColour(R.mipmap.ic_home_avatar_12), centreColour(mirror))
    }
}
