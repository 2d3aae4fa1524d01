package ru.ixvelin.union.quickMark

import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.quickMark.presentation.store.QuickMarkStore

/** Quick marking (job 26): a scanned barcode picks the object, the written tag marks it. */
@RunWith(RobolectricTestRunner::class)
class QuickMarkTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aScannedObjectIsMarkedWithTheWrittenTag() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        runBlocking { dao.insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop", barcodeValue = "B1"))) }
        val store = koin.get<QuickMarkStore>()

        store.accept(QuickMarkStore.Intent.OnNewBarcodeHandled("B1"))
        awaitUntil { store.state.accountingObject != null }
        store.accept(QuickMarkStore.Intent.OnWriteEpcHandled("E2001"))
        awaitUntil { store.state.accountingObject?.rfidValue == "E2001" }

        val stored = runBlocking { dao.getById("a1").accountingObjectDb }
        assertEquals("E2001" to true, stored.rfidValue to stored.marked)
    }
}
