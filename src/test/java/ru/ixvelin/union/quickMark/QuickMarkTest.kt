/*
 * Drives the quick-mark screen end to end under Robolectric and offline. The test stores one
 * accounting object with a barcode through the Room DAO and opens the quick-mark destination. It
 * then feeds the Koin reader a barcode and an RFID value, and polls the stored row until it
 * changes. Each step waits for the reader mode that the previous step produced. Koin's global
 * context is stopped after each test, so no module state carries into the next one.
 */
package ru.ixvelin.union.quickMark

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.quickMark.presentation.view.QuickMarkComposeFragment

/** Quick marking: on its screen, a scanned barcode picks the object, the written tag marks it. */
@RunWith(RobolectricTestRunner::class)
class QuickMarkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aScannedObjectIsMarkedWithTheWrittenTag() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        // The DAO and the reader come from this global Koin context, and the test relies on them
        // being the ones the screen resolves.
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        // The object's barcodeValue "B1" is the value scanned below. Marked starts as false, so
        // the final wait can only end after the tag has been stored.
        runBlocking { dao.insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop", barcodeValue = "B1"))) }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        navHost.navController.navigate(R.id.quickMark)
        // Navigation commits the fragment asynchronously, so the test polls until the quick-mark
        // fragment is the nav host's top child.
        awaitUntil { navHost.childFragmentManager.fragments.lastOrNull() is QuickMarkComposeFragment }
        // The screen starts the reader in barcode mode.
        val reader = koin.get<ReaderManager>()
        awaitUntil { reader.readMode.value == ReadMode.BARCODE }
        // Twenty rounds of advancing the main looper by 16 ms and sleeping 20 ms of real time let
        // posted main-thread and background work run before the barcode is sent.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(20) }

        // The reader scans the barcode: the object is picked and the reader turns to RFID to write its tag.
        reader.changeBarcodeData("B1")
        // Waiting for RFID mode puts the tag write after the scan has been handled.
        awaitUntil { reader.readMode.value == ReadMode.RFID }
        reader.writeRfidValue("E2001")
        // getById suspends, so runBlocking wraps it inside the polling condition. The poll ends
        // when the marked flag turns true.
        awaitUntil { runBlocking { dao.getById("a1").accountingObjectDb }.marked == true }

        val stored = runBlocking { dao.getById("a1").accountingObjectDb }
        // Comparing a pair checks the tag and the flag in one assertion, expecting ("E2001",
        // true).
        assertEquals("E2001" to true, stored.rfidValue to stored.marked)
    }
}
