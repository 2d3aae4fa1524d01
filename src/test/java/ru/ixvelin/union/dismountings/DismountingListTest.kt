/*
 * Runs the app against the local server that AuthTestSupport provides. The first test signs in and
 * seeds two dismountings through DismountingSyncApi. It then checks that DismountingStore lists
 * them under day headers with the newest first, that the screen composes from that state, and that
 * the detail and back intents publish their labels in order. The second test stops the server
 * after sign-in and checks that a failed load still clears isLoading. idleUntil advances the main
 * looper and polls for up to five seconds.
 */
package ru.ixvelin.union.dismountings

import android.os.Looper
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.DismountingSyncApi
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import ru.ixvelin.union.authContainer.AuthTestSupport
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.dismountings.presentation.view.DismountingsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.R
import ru.ixvelin.union.dismountings.domain.DismountingItem
import ru.ixvelin.union.dismountings.presentation.store.DismountingStore
import ru.ixvelin.union.mountings.domain.MountingStatus

/** The app (App starts its modules) online on the server replacement, its DismountingSyncApiImpl listing two dismountings. */
@RunWith(RobolectricTestRunner::class)
class DismountingListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theListGroupsDismountingsByDayNewestFirstAndOpensOrCreatesOne() {
        val server = AuthTestSupport.startServer()
        try {
            // start(0) lets the server choose a free port and returns it, and the app is pointed
            // at that port.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            runBlocking {
                val api = koin.get<DismountingSyncApi>()
                // The older dismounting is COMPLETED and dated a day before the newer one, which
                // has no status given.
                api.create(true, MountingUpdateSyncEntity("d-old", dateInsert = "2026-12-01T09:00:00", code = "D-1", statusId = "COMPLETED"), emptyList())
                api.create(true, MountingUpdateSyncEntity("d-new", dateInsert = "2026-12-02T09:00:00", code = "D-2"), emptyList())
            }
            listShowsAndOpens(koin)
        } finally {
            // The server is stopped in finally, so it does not outlive a failed assertion.
            server.stop()
        }
    }

    /** A list that the server does not answer stops loading, so its spinner hides and the next page may load. */
    @Test
    fun aListThatFailsToLoadStopsLoading() {
        val server = AuthTestSupport.startServer()
        AuthTestSupport.pointAppAt(server.start(0))
        AuthTestSupport.signIn()
        // Stopping the server before the store is created makes the store's first load fail.
        server.stop()
        val store = AuthTestSupport.koin.get<DismountingStore>()
        // The store starts loading as soon as it is created, so isLoading is already true here.
        assertEquals(true, store.state.isLoading)
        idleUntil { !store.state.isLoading }
        assertEquals(false, store.state.isLoading)
    }

    private fun listShowsAndOpens(koin: Koin) {
        val store = koin.get<DismountingStore>()
        val labels = mutableListOf<DismountingStore.Label>()
        // Labels are recorded in the order they are published.
        store.labels(observer(onNext = { labels += it }))
        idleUntil { store.state.dismountings.isNotEmpty() }

        val rows = store.state.dismountings
        // Four rows means two day headers, each followed by its single dismounting, since the two
        // fall on different days.
        assertEquals(4, rows.size)
        assertEquals(listOf("d-new", "d-old"), rows.filterIsInstance<DismountingItem.DismountingItemView>().map { it.id })
        // Row order is header, d-new, header, d-old, so index 3 is the older, completed
        // dismounting.
        assertEquals(MountingStatus.COMPLETED, (rows[3] as DismountingItem.DismountingItemView).taskStatus)
        // Composing the screen from this state checks that it renders; the action callback does
        // nothing.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { DismountingsScreen(store.state, AppInsets(0, 0)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        store.accept(DismountingStore.Intent.ShowDetail("d-new"))
        store.accept(DismountingStore.Intent.OnBackClicked)
        idleUntil { labels.size == 2 }
        assertEquals(DismountingStore.Label.ShowDetail("d-new"), labels[0])
        // Back publishes GoBack, whose directions lead to the documents menu.
        assertEquals(R.id.to_documentsMenu, (labels[1] as DismountingStore.Label.GoBack).directions.actionId)
    }

    /**
     * idleUntil does not fail on timeout; it stops after 5000 ms, and the caller's assertion
     * reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            // Sleeping lets work on background threads progress between looper idles.
            Thread.sleep(10)
        }
    }
}
