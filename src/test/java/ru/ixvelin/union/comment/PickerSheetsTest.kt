/*
 * Opens the comment and count bottom-sheet fragments inside a real MainActivity under Robolectric
 * and drives them with store intents. Each test then checks the Bundle the sheet posts back as a
 * fragment result. open sets the arguments, adds the sheet to the nav host's container and commits
 * synchronously. results registers its listener before the sheet opens, so no result is missed.
 * The texts helpers read what the Compose content shows by walking the view tree down into its
 * semantics nodes.
 */
package ru.ixvelin.union.comment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.comment.presentation.store.CommentStore
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.selectCount.presentation.store.SelectCountArguments
import ru.ixvelin.union.selectCount.presentation.store.SelectCountResult
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore
import ru.ixvelin.union.selectCount.presentation.view.SelectCountComposeFragment
import java.math.BigDecimal

/** The comment and count sheets as the screens open them: added over the main activity's graph. */
@RunWith(RobolectricTestRunner::class)
class PickerSheetsTest {

    @After
    fun tearDown() {
        // Building the activity starts the app's Koin, so it is stopped here for the next test.
        stopKoin()
    }

    /**
     * Being lazy, the activity is built on first use inside a test, not when the test class is
     * made.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

    // As ShowBottomSheetNavigationLabel is handled: the sheet goes into the graph's container.
    private fun open(sheet: Fragment, arguments: Bundle): Fragment {
        sheet.arguments = arguments
        // commitNow runs the transaction at once, so the sheet's view exists as soon as open
        // returns.
        activity.supportFragmentManager.beginTransaction().add(R.id.mainActivityNavHostFragment, sheet).commitNow()
        idle()
        return sheet
    }

    /**
     * The listener is keyed by the request code and bound to the activity's lifecycle, and each
     * result Bundle is appended to the returned list.
     */
    private fun results(code: String): MutableList<Bundle> = mutableListOf<Bundle>().also { list ->
        activity.supportFragmentManager.setFragmentResultListener(code, activity) { _, bundle -> list += bundle }
    }

    /**
     * A Compose root is read through its semantics; other view groups are walked child by child;
     * any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, each node gives its Text entries, then its EditableText if it has one, then its
     * children's texts; the unmerged tree keeps every node separate.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }

    @Test
    fun theCommentSheetShowsTheCommentAndHandsTheEditedOneBack() {
        // The listener is in place before the sheet opens, so a result posted on save is caught.
        val results = results("comment code")
        val sheet = open(
            CommentComposeFragment(),
            bundleOf("comment args" to CommentArguments("record-1", "old comment", CommentType.NOMENCLATURE_RECORD))
        ) as CommentComposeFragment
        // Both the title and the comment from the arguments must be on screen.
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Comment", "old comment")))

        sheet.accept(CommentStore.Intent.OnTextChanged("new comment"))
        sheet.accept(CommentStore.Intent.OnSaveClicked)
        // Idling lets the save's result and the sheet's dismissal run before the checks.
        idle()

        // The result's key must hold a CommentResult equal to the one built here, and single()
        // fails unless exactly one result came back.
        @Suppress("DEPRECATION")
        assertEquals(
            CommentResult("record-1", "new comment", CommentType.NOMENCLATURE_RECORD),
            results.single().getParcelable<CommentResult>("comment result")
        )
        // After saving, no CommentComposeFragment is left in the activity's fragment manager.
        assertNull(activity.supportFragmentManager.fragments.find { it is CommentComposeFragment })
    }

    @Test
    fun theCountSheetHandsTheTypedCountBack() {
        val results = results("select count result code")
        val sheet = open(
            SelectCountComposeFragment(),
            bundleOf("select count arg" to SelectCountArguments("record-1", BigDecimal("2")))
        ) as SelectCountComposeFragment
        // The count passed in the arguments as BigDecimal("2") shows up as the text "2".
        assertTrue(texts(sheet.requireView()).contains("2"))

        // A comma is typed as the decimal separator: "3,5" is expected back as BigDecimal("3.5"),
        // and since BigDecimal equality also compares scale, "3.50" would not match.
        sheet.accept(SelectCountStore.Intent.OnCountChanged("3,5"))
        sheet.accept(SelectCountStore.Intent.OnAcceptClicked)
        idle()

        @Suppress("DEPRECATION")
        assertEquals(
            SelectCountResult("record-1", BigDecimal("3.5")),
            results.single().getParcelable<SelectCountResult>("select count result label")
        )
    }
}
