/*
 * Drives the running MainActivity to the identify screen and checks two paths of its labels.
 * First, an intent there opens the reading-mode bottom sheet, whose settings intent opens the
 * reader power sheet over it, and each sheet is expanded. Second, a DefaultNavigationHandler built
 * from that screen shows a toast label's text as a Snackbar. Every step waits through awaitUntil,
 * because navigation, sheet display and the Snackbar all complete later on the main looper.
 */
package com.pritatro.core.navigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documentsMenu.presentation.view.DocumentMenuComposeFragmentDirections
import ru.ixvelin.union.identify.presentation.store.IdentifyArguments
import ru.ixvelin.union.identify.presentation.store.IdentifyStore
import ru.ixvelin.union.identify.presentation.view.IdentifyComposeFragment
import ru.ixvelin.union.readerPower.presentation.view.ReaderPowerComposeFragment
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore

/** The bottom sheet and toast labels of a screen, as the running program shows them. */
@RunWith(RobolectricTestRunner::class)
class NavigationLabelsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aScreenOpensItsBottomSheetAndShowsAToast() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        // Waits until the start destination has been left, so the navigations below begin from the
        // screen the app settled on.
        awaitUntil { host.navController.currentDestination?.id != R.id.splash }
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        // The menu is opened first because the toIdentify action belongs to that destination and
        // is resolved from the current one.
        host.navController.navigate(R.id.documentsMenu)
        host.navController.navigate(DocumentMenuComposeFragmentDirections.toIdentify(IdentifyArguments(emptyList())))
        // Waits until the nav host's last child is the identify fragment and resumed, so the
        // intent below reaches a running screen.
        awaitUntil { (host.childFragmentManager.fragments.lastOrNull() as? IdentifyComposeFragment)?.isResumed == true }
        val screen = host.childFragmentManager.fragments.last() as IdentifyComposeFragment

        screen.accept(IdentifyStore.Intent.OnReadingModeClicked)
        awaitUntil { activity.supportFragmentManager.fragments.any { it is ReadingModeComposeFragment && it.view?.isShown == true } }
        // The sheets are added to the activity's fragment manager, not the nav host's child
        // manager, so they are looked up there.
        val sheet = activity.supportFragmentManager.fragments.first { it is ReadingModeComposeFragment }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behaviorOf(sheet).state)
        // the sheet's settings open the reader power sheet over it
        (sheet as ReadingModeComposeFragment).accept(ReadingModeStore.Intent.OnSettingsClicked)
        awaitUntil { activity.supportFragmentManager.fragments.any { it is ReaderPowerComposeFragment && it.view?.isShown == true } }
        // The reader power sheet is taken as the last fragment added, above the reading-mode
        // sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behaviorOf(activity.supportFragmentManager.fragments.last()).state)

        // the handler that each screen hands its labels to, as BaseComposeFragment makes it
        DefaultNavigationHandler(host.navController, activity.supportFragmentManager, screen, screen)
            .handle(WriteTagJobDetailStore.Label.ShowToast("Tag written", R.color.green))
        // The Snackbar appears later inside the window's view tree, so its text is polled from the
        // decor view down.
        awaitUntil { snackbarText(activity.window.decorView) == "Tag written" }
    }

    /**
     * BottomSheetBehavior.from reads the behavior from the composeView's layout params and throws
     * when that view carries none.
     */
    private fun behaviorOf(sheet: Fragment) = BottomSheetBehavior.from(sheet.requireView().findViewById<View>(R.id.composeView))

    /**
     * Depth-first walk that returns the text of the first shown SnackbarLayout, visiting each
     * ViewGroup's children in order. It returns null when no such layout is found.
     */
    private fun snackbarText(view: View): String? = when {
        view is Snackbar.SnackbarLayout && view.isShown ->
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbarText(view.getChildAt(it)) }
        else -> null
    }
}
