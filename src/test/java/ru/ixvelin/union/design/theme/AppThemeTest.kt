/*
 * Checks that AppTheme turns server colour settings into its design colours. colorsUnder composes
 * AppTheme in a ComposeView inside a Robolectric activity, captures AppTheme.colors from within
 * the content, and runs the main looper so that composition happens before the value is read. With
 * a light yellow brand, text on the brand and on the app bar must be black; with no settings, the
 * theme equals DefaultAppDesignColors and puts white text on the brand.
 */
package ru.ixvelin.union.design.theme

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.theme.domain.entity.ColorSettings

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    @After
    fun tearDown() {
        // Clears any Koin context so the next test does not inherit it.
        stopKoin()
    }

    private fun colorsUnder(settings: ColorSettings?): AppDesignColors {
        // This is assigned only when the composition runs; reading it before that throws.
        lateinit var colors: AppDesignColors
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply {
            setContent { AppTheme(state = settings) { colors = AppTheme.colors } }
        })
        // Idling the main looper for one frame lets the composition run, which sets colors before
        // it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        return colors
    }

    @Test
    fun `the server's colours brand the theme, with text on the brand colour kept readable`() {
        val yellow = Color(0xFFFFEB3B)
        val branded = colorsUnder(ColorSettings(mainColor = yellow, appBarBackgroundColor = yellow))
        assertEquals(yellow, branded.brand)
        assertEquals(yellow, branded.mainColor)
        // Yellow is a light colour, so black text is used on it for contrast.
        assertEquals(Color.Black, branded.onBrand)
        assertEquals(Color.Black, branded.appBarTextColor)

        // Null settings fall back entirely to the defaults.
        val plain = colorsUnder(null)
        assertEquals(DefaultAppDesignColors, plain)
        assertEquals(Color.White, plain.onBrand)
    }
}
