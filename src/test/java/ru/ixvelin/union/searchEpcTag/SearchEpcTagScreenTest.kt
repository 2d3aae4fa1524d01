/*
 * Checks on Robolectric that the EPC search screen, once it sits in the main activity and is
 * handed an object through a fragment result, shows that object's title among the texts its
 * Compose tree exposes. The test builds MainActivity, adds a NetworkSyncApi binding to the running
 * Koin context, and swaps the search fragment into the nav host container. It then posts the
 * result and drives the main looper before reading any text. The two texts helpers walk the view
 * tree down to each Compose root and then through its semantics nodes, gathering every Text value
 * in pre-order.
 */
package ru.ixvelin.union.searchEpcTag

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.example.union_sync_api.data.NetworkSyncApi
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectsResult
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments
import ru.ixvelin.union.searchEpcTag.presentation.view.SearchEpcTagComposeFragment

/** The EPC search screen as the object list hands it a picked object. */
@RunWith(RobolectricTestRunner::class)
class SearchEpcTagScreenTest {

    /**
     * Stopping Koin after each test means the next test does not inherit the binding that
     * loadKoinModules added here.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A Compose root hands over to its unmerged semantics tree, a ViewGroup recurses into its
     * children in index order, and any other view adds nothing. Reading the unmerged tree keeps
     * texts that a merging parent would otherwise fold into one node.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node with no Text property gives an empty list through orEmpty. A node with several Text
     * entries gives all of them, ahead of its children's texts.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun aPickedObjectIsShownAsTheSearchedOne() {
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // container exists before the replace below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the sync module's NetworkSyncApi, until that module is built
        loadKoinModules(module {
            // The binding answers with fixed values: changing the sync-files flag does nothing,
            // and reading it always gives false.
            single<NetworkSyncApi> {
                object : NetworkSyncApi {
                    override suspend fun changeSyncFilesEnabled(enabled: Boolean) = Unit
                    override suspend fun getSyncFileEnabled() = false
                }
            }
        })
        // The fragment starts with no object chosen (the null argument), so the title asserted
        // below can only come from the result sent later.
        val fragment = SearchEpcTagComposeFragment().apply {
            arguments = bundleOf("SearchEpcTagArguments" to SearchEpcTagArguments(null))
        }
        // commitNow applies the replace at once instead of on a later looper pass, so the fragment
        // is attached with its view created before the test goes on.
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainActivityNavHostFragment, fragment).commitNow()
        // Advances the main looper by 16 ms so that work posted during the attach runs.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // Only the title is asserted; the other fields just fill the constructor.
        val ao = AccountingObjectDomain(
            id = "ao-1", title = "Laptop 15", rfidValue = "E200001", comment = null, marked = true, requiresRepair = false
        )
        // The request key, the bundle key and the AccountingObjectsResult type must match what the
        // fragment listens for. With any mismatch the title never shows up and the assertion
        // fails.
        activity.supportFragmentManager.setFragmentResult(
            "accounting objects result code", bundleOf("accounting objects result" to AccountingObjectsResult(listOf(ao)))
        )
        // Each of the 20 rounds moves the looper 16 ms and sleeps 5 ms of real time, so work on
        // other threads can post back to the main thread. That comes to 320 ms of looper time and
        // about 100 ms of wall time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(5) }

        // The failure message is the full list of texts found, so a failing run shows what the
        // screen did render.
        assertTrue(texts(fragment.requireView()).toString(), "Laptop 15" in texts(fragment.requireView()))
    }
}
