/*
 * Two mountings are seeded on a local UnionServer through MountingSyncApi, and MountingStore is
 * checked as it lists them. Two documents on different days give four rows: each day has a date
 * header above its item, and the newer day comes first. The create and show-detail intents are
 * then checked through the ShowDetail labels they emit, the first with no id and the second with
 * the chosen one.
 */
package ru.ixvelin.union.mountings

import android.os.Looper
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.MountingSyncApi
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.mountings.domain.MountingItem
import ru.ixvelin.union.mountings.domain.MountingStatus
import ru.ixvelin.union.mountings.presentation.store.MountingStore

/** The app (App starts its modules) online on the server replacement, its MountingSyncApiImpl listing two mountings. */
@RunWith(RobolectricTestRunner::class)
class MountingListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theListGroupsMountingsByDayNewestFirstAndCreatesFromTheToolbar() {
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            runBlocking {
                val api = koin.get<MountingSyncApi>()
                // Only the older mounting gets a status, so the mapped status is checked on the
                // last row.
                api.create(true, MountingUpdateSyncEntity("m-old", dateInsert = "2026-12-01T09:00:00", code = "M-1", statusId = "COMPLETED"), emptyList())
                api.create(true, MountingUpdateSyncEntity("m-new", dateInsert = "2026-12-02T09:00:00", code = "M-2"), emptyList())
            }
            val store = koin.get<MountingStore>()
            val labels = mutableListOf<MountingStore.Label>()
            // Subscribed before the intents are sent, so both labels are caught in order.
            store.labels(observer(onNext = { labels += it }))
            idleUntil { store.state.mountings.isNotEmpty() }

            val rows = store.state.mountings
            // Two days with one mounting each give a header and an item for each day.
            assertEquals(4, rows.size)
            assertEquals(listOf("m-new", "m-old"), rows.filterIsInstance<MountingItem.MountingItemView>().map { it.id })
            assertEquals(true, rows[0] is MountingItem.MountingDateView)
            // Row 3 is m-old's item, below its own date header.
            assertEquals(MountingStatus.COMPLETED, (rows[3] as MountingItem.MountingItemView).taskStatus)

            store.accept(MountingStore.Intent.OnCreateClicked)
            store.accept(MountingStore.Intent.ShowDetail("m-new"))
            idleUntil { labels.size == 2 }
            // Create emits ShowDetail with no id, while opening a row passes its id.
            assertEquals(listOf(MountingStore.Label.ShowDetail(), MountingStore.Label.ShowDetail("m-new")), labels)
        } finally {
            server.stop()
        }
    }

    /**
     * Advances the main looper and sleeps until the condition holds or five seconds pass; it does
     * not fail on timeout, so the assertion that follows reports it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
