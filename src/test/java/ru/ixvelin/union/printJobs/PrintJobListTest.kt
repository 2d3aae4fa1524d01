/*
 * Runs the print jobs list store against the local server after signing in. Two jobs are posted a
 * second apart, then the test checks their newest-first order, searching by code, leaving the
 * search, and opening a job as a navigation label. Both tests post the jobs through
 * PrintJobControllerApi before the store is first fetched from Koin. tearDown stops Koin after
 * each test.
 */
package ru.ixvelin.union.printJobs

import android.os.Looper
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_impl.utils.getServerFormatFromMillis
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.openapitools.client.apis.PrintJobControllerApi
import org.openapitools.client.models.PrintJobDtoV2
import ru.ixvelin.union.authContainer.AuthTestSupport
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.printJobs.presentation.view.PrintJobsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailArgument
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore
import ru.ixvelin.union.printJobs.presentation.view.PrintJobView

/** The app (App starts its modules) online on the server replacement, its PrintJobSyncApiImpl listing two jobs. */
@RunWith(RobolectricTestRunner::class)
class PrintJobListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theListShowsTodaysJobsNewestFirstSearchesAndOpensAJob() {
        val server = AuthTestSupport.startServer()
        try {
            // The app is pointed at the port that server.start returned, before signing in, so
            // sign-in and every later call go to this server.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            postTwoJobs()
            // Runs inside try so that the finally block stops the server even when an assertion
            // fails.
            listSearchesAndOpens(koin)
        } finally {
            server.stop()
        }
    }

    @Test
    fun backFromTheSearchShowsAllJobsAgain() = AuthTestSupport.signedIn {
        postTwoJobs()
        val store = AuthTestSupport.koin.get<PrintJobsStore>()
        // Two jobs make three entries, and search leaves two. So besides the PrintJobItemView rows
        // the list holds one more entry, which the id checks filter out.
        idleUntil { store.state.printJobs.size == 3 }
        // Search mode is opened before the text is typed, as it is on screen.
        store.accept(PrintJobsStore.Intent.OnSearchClicked)
        store.accept(PrintJobsStore.Intent.OnSearchTextChanged("P-1"))
        idleUntil { store.state.printJobs.size == 2 }

        // Back leaves search, and the list returns to all three entries.
        store.accept(PrintJobsStore.Intent.OnBackClicked)
        idleUntil { store.state.printJobs.size == 3 }
        // Newest first: p2 was created at now and p1 one second earlier.
        assertEquals(listOf("p2", "p1"), store.state.printJobs.filterIsInstance<PrintJobView.PrintJobItemView>().map { it.id })
    }

    private fun postTwoJobs() {
        // Both creation dates come from one reading of the clock, so their order is fixed and both
        // fall in the current day's list.
        val now = System.currentTimeMillis()
        runBlocking {
            val api = AuthTestSupport.koin.get<PrintJobControllerApi>()
            // Search matches the code P-1, which only this job has.
            api.apiPrintJobsPost(PrintJobDtoV2("p1", code = "P-1", creationDate = getServerFormatFromMillis(now - 1_000)))
            api.apiPrintJobsPost(PrintJobDtoV2("p2", code = "P-2", creationDate = getServerFormatFromMillis(now)))
        }
    }

    private fun listSearchesAndOpens(koin: Koin) {
        val store = koin.get<PrintJobsStore>()
        val labels = mutableListOf<PrintJobsStore.Label>()
        // The observer is subscribed before any intent, so the ShowDetail label from the click is
        // kept.
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.printJobs.isNotEmpty() }
        assertEquals(3, store.state.printJobs.size)
        assertEquals(listOf("p2", "p1"), store.state.printJobs.filterIsInstance<PrintJobView.PrintJobItemView>().map { it.id })
        // The list composes with the app's strings and components.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { PrintJobsScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        store.accept(PrintJobsStore.Intent.OnSearchTextChanged("P-1"))
        idleUntil { store.state.printJobs.size == 2 }
        assertEquals(listOf("p1"), store.state.printJobs.filterIsInstance<PrintJobView.PrintJobItemView>().map { it.id })

        store.accept(PrintJobsStore.Intent.OnPrintJobClicked("p1"))
        idleUntil { labels.isNotEmpty() }
        val directions = (labels.single() as PrintJobsStore.Label.ShowDetail).directions
        // The label carries directions to the detail destination with the clicked job id.
        assertEquals(R.id.to_print_job_detail, directions.actionId)
        // The argument is read back from the bundle under the key PrintJobDetailArgument and must
        // equal the one for p1.
        assertEquals(PrintJobDetailArgument("p1"), directions.arguments.getParcelable<PrintJobDetailArgument>("PrintJobDetailArgument"))
    }

    /**
     * Polls for up to 5 seconds, advancing the main looper and sleeping between checks. It returns
     * silently on timeout, so the next assertion shows the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
