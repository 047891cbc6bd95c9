/*
 * Puts a CodePanel in a bare activity and records each listener callback as one string, so a test
 * can check the exact sequence that a run of key taps produces. setUp lays out the panel's grid at
 * 1080 px wide, so view holders exist for all twelve keys before tap() clicks them.
 */
package com.welratec.common.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welratec.common.R
import com.welratec.common.widget.code.CodePanel
import com.welratec.common.widget.code.CodePanelListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CodePanelTest {
    private val calls = mutableListOf<String>()
    private lateinit var panel: CodePanel
    private lateinit var rv: RecyclerView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        panel = CodePanel(activity)
        activity.setContentView(panel)
        panel.setListener(object : CodePanelListener {
            override fun onClearPanel() { calls += "clear" }
            override fun onInputNumber(numbers: List<String>) { calls += "input " + numbers.joinToString("") }
            override fun onInputComplete(numbers: List<String>) { calls += "complete " + numbers.joinToString("") }
            override fun onBackspace(numbers: List<String>) { calls += "back " + numbers.joinToString("") }
        })
        // Measured and laid out by hand so that the view holder for every key exists when tap()
        // looks it up by adapter position.
        rv = panel.content!!.findViewById(R.id.rv)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
    }

    /** Taps key [position] of the grid: 0..8 are 1..9, 9 the blank clear cell, 10 is 0, 11 backspace. */
    private fun tap(position: Int) {
        // Advances the main looper 600 ms first, so each tap counts as a new click rather than
        // falling inside a click guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        rv.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.ll_content).performClick()
    }

    @Test
    fun keysReportDigitsCompletionBackspaceAndClear() {
        assertEquals(12, rv.adapter!!.itemCount)
        // Trace: key 0 gives 1 ("input 1"), key 10 appends 0 ("input 10"), key 11 drops it ("back
        // 1"), and key 9, the blank cell, adds no call.
        tap(0); tap(10); tap(11); tap(9)
        assertEquals(listOf("input 1", "input 10", "back 1"), calls)
        // Removing the last remaining digit reports clear instead of back. A backspace on an empty
        // code adds no call, which leaves four calls.
        tap(11)
        assertEquals("clear", calls.last())
        tap(11)
        assertEquals(4, calls.size)

        calls.clear()
        // Of seven keys, the sixth digit reports "complete 123456" in place of an input call, and
        // the seventh tap adds nothing.
        for (key in listOf(0, 1, 2, 3, 4, 5, 6)) tap(key)
        assertEquals(listOf("input 1", "input 12", "input 123", "input 1234", "input 12345", "complete 123456"), calls)

        panel.clearPassword()
        assertEquals("clear", calls.last())
        panel.clearPassword()
        // After clearPassword the next digit starts a new code, so key 8 reports "input 9" on its
        // own.
        tap(8)
        assertEquals(listOf("clear", "input 9"), calls.takeLast(2))
    }
}
