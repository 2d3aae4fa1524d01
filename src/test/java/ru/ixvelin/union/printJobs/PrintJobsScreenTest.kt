package ru.ixvelin.union.printJobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.example.union_sync_api.data.PrintJobSyncApi
import com.example.union_sync_api.entity.PrintJobSyncEntity
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.utils.getStringDateFromMillis

/** The print job list as the menu opens it in the app's activity. */
@RunWith(RobolectricTestRunner::class)
class PrintJobsScreenTest {

    @After
    fun tearDown() = stopKoin()

    // Stands in for PrintJobSyncApiImpl, which SyncModule binds once it is built.
    private inline fun <reified T> answering(crossinline answer: (offset: Long?) -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args ->
            answer(args.filterIsInstance<Long>().firstOrNull())
        } as T

    @Test
    fun theMenusPrintJobsDestinationListsTheJobs() {
        loadKoinModules(module {
            single<PrintJobSyncApi> { answering { if (it == 0L) listOf(PrintJobSyncEntity("p1", code = "P-1", creationDate = 0L)) else emptyList() } }
        })
        val activity = openPrintJobs()
        awaitUntil { text(activity.window.decorView).containsAll(listOf(activity.getString(R.string.main_print_jobs), "P-1")) }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aFirstPageThatFitsTheScreenStillLoadsTheNextPage() {
        loadKoinModules(module {
            single<PrintJobSyncApi> {
                answering { offset ->
                    when (offset) {
                        0L -> (1..10).map { PrintJobSyncEntity("p$it", code = "P-$it", creationDate = 0L) }
                        10L -> listOf(PrintJobSyncEntity("p11", code = "P-11", creationDate = 0L))
                        else -> emptyList()
                    }
                }
            }
        })
        // All ten rows of the first page are on screen, so the list cannot scroll; the next page
        // must come anyway and the count takes in its job. Both pages are of one day, whose date
        // header shows once.
        val activity = openPrintJobs()
        awaitUntil { text(activity.window.decorView).contains(activity.getString(R.string.tasks_count, 11)) }
        assertEquals(1, text(activity.window.decorView).count { it == getStringDateFromMillis(0L) })
    }

    /** Starts the app offline and opens the print jobs once the splash has gone on to the login steps (no login is saved). */
    private fun openPrintJobs(): MainActivity {
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment).navController
        val splashEnd = System.currentTimeMillis() + 5_000
        while (navController.currentDestination?.id == navController.graph.startDestinationId && System.currentTimeMillis() < splashEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        navController.navigate(R.id.print_jobs)
        return activity
    }

    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")) +
            node.children.flatMap { text(it) }
}
