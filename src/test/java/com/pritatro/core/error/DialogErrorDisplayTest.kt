/*
 * Checks under Robolectric that DialogErrorDisplay turns a DefaultNavigationErrorLabel into a
 * dialog. The dialog's title view carries the label's message, and its OK view closes it. The test
 * hands a bare AppCompatActivity to DialogErrorDisplay, then reads the latest dialog that
 * ShadowDialog recorded.
 */
package com.pritatro.core.error

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.ixvelin.union.R

@RunWith(RobolectricTestRunner::class)
class DialogErrorDisplayTest {

    @After
    fun tearDown() {
        // Stops any global Koin context started while the test ran, so the next test can start its
        // own.
        stopKoin()
    }

    @Test
    fun `an error label shows its message in the error dialog, which OK closes`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        DialogErrorDisplay(activity).displayError(object : DefaultNavigationErrorLabel {
            override val message = "The server is unavailable"
        })

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("The server is unavailable", dialog.findViewById<TextView>(R.id.textViewTitle).text.toString())
        dialog.findViewById<TextView>(R.id.textViewOk).performClick()
        // Advances the main looper's clock by one 16 ms frame, so whatever the click posted runs
        // before isShowing is read.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertFalse(dialog.isShowing)
    }
}
