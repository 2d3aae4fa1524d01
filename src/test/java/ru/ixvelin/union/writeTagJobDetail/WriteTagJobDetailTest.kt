/*
 * Exercises the write-tag job detail store and its choose sheet in several setups: a test server
 * started here, a signed-in setup, a records API that fails, and offline on the local database.
 * The store is built from Koin with parametersOf of the fragment's args, and its labels are
 * gathered with collectLabels. writeTag hosts the choose sheet in MainActivity and has the reader
 * report a written EPC until a given check passes. Each result is confirmed where it is stored: on
 * the server through sync APIs, or in the object's row through the DAO.
 */
package ru.ixvelin.union.writeTagJobDetail

import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.WriteTagJobRecordSyncApi
import com.example.union_sync_api.data.WriteTagJobSyncApi
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reader.ReaderManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailArgument
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore
import ru.ixvelin.union.writeTagJobDetail.presentation.view.WriteTagJobDetailComposeFragmentArgs
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseActionType
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.view.WriteTagJobDetailChooseFragment

/** A write-tag job's objects, a comment on one, its completion, and a tag written for one object, offline and online. */
@RunWith(RobolectricTestRunner::class)
class WriteTagJobDetailTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aJobListsItsObjectsAndIsCompletedOnTheServer() {
        val server = AuthTestSupport.startServer()
        try {
            // start(0) lets the system pick a free port, and the port it returns is the one the
            // app is pointed at.
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            // Job wtj-1 with object and reserve counts 2 and 0, in the order the list test passes
            // them.
            val args = WriteTagJobDetailComposeFragmentArgs.Builder(WriteTagJobDetailArgument("wtj-1", 2, 0)).build()
            val store = koin.get<WriteTagJobDetailStore> { parametersOf(args) }
            // Labels are collected before anything is sent, so GoBack is not missed.
            val labels = store.collectLabels()
            // Both the objects and the job itself must be loaded before acting.
            awaitUntil { store.state.accountingObjects.isNotEmpty() && store.state.writeTagJobDomain != null }
            assertEquals(listOf("ao-2", "ao-3"), store.state.accountingObjects.map { it.id })
            // the comment sheet's result goes onto the server's object
            store.accept(WriteTagJobDetailStore.Intent.OnCommentResultHandled(CommentResult("ao-2", "tag comment online", CommentType.ACCOUNTING_OBJECT)))
            // Polls the server's object until the comment arrives, since the save is not awaited
            // here.
            awaitUntil { runBlocking { koin.get<AccountingObjectSyncApi>().getAccountingObjectById("ao-2", true) }?.comment == "tag comment online" }

            // Completion is asked for and then accepted in the dialog; GoBack then marks it done.
            store.accept(WriteTagJobDetailStore.Intent.CompleteButtonClicked)
            store.accept(WriteTagJobDetailStore.Intent.OnCompleteDialogAccepted)
            awaitUntil { labels.any { it is WriteTagJobDetailStore.Label.GoBack } }
            assertEquals("COMPLETED", runBlocking { koin.get<WriteTagJobSyncApi>().getJobDetails("wtj-1", true) }.statusId)
        } finally {
            // Stopped even when an assertion fails.
            server.stop()
        }
    }

    /** The job opens but its records can't be fetched (the network drops): the user is told, not shown an empty list. */
    @Test
    fun aFirstPageThatFailsToLoadIsShownAsAnError() = AuthTestSupport.signedIn {
        // Replaces the records API with a proxy that throws on every call. As a factory, each
        // resolution gets a new proxy.
        loadKoinModules(module {
            factory<WriteTagJobRecordSyncApi> {
                Proxy.newProxyInstance(WriteTagJobRecordSyncApi::class.java.classLoader, arrayOf(WriteTagJobRecordSyncApi::class.java)) { _, _, _ -> error("network down") } as WriteTagJobRecordSyncApi
            }
        })
        val args = WriteTagJobDetailComposeFragmentArgs.Builder(WriteTagJobDetailArgument("wtj-1", 2, 0)).build()
        val store = AuthTestSupport.koin.get<WriteTagJobDetailStore> { parametersOf(args) }
        val labels = store.collectLabels()
        // The failure must surface as an Error label.
        awaitUntil { labels.any { it is WriteTagJobDetailStore.Label.Error } }
        assertTrue(store.state.accountingObjects.isEmpty())
    }

    @Test
    fun theEpcThatTheReaderWritesMarksTheChosenObject() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val dao = GlobalContext.get().get<UnionDatabase>().accountingObjectDao()
        // One object, ao-2 named Monitor, for the sheet to mark.
        runBlocking { dao.insertAll(listOf(AccountingObjectDb("ao-2", false, "Monitor", name = "Monitor"))) }
        // Done when the stored row holds the EPC as its rfidValue and is marked.
        writeTag(activity) { runBlocking { dao.getById("ao-2").accountingObjectDb }.let { it.rfidValue == EPC && it.marked } }
    }

    @Test
    fun aTagWrittenOnlineIsOnTheServersObjectAndCountedOnTheJob() {
        // The activity is built before signing in, so the sheet can be hosted in it inside the
        // block.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.signedIn {
            val koin = AuthTestSupport.koin
            writeTag(activity) {
                // Checked on the server's copy of ao-2, which must exist, hence !!.
                runBlocking { koin.get<AccountingObjectSyncApi>().getAccountingObjectById("ao-2", true) }!!.let { it.rfidValue == EPC && it.marked }
            }
            val args = WriteTagJobDetailComposeFragmentArgs.Builder(WriteTagJobDetailArgument("wtj-1", 2, 0)).build()
            val job = koin.get<WriteTagJobDetailStore> { parametersOf(args) }
            awaitUntil { job.state.accountingObjects.isNotEmpty() }
            // The job counts the written object as marked.
            assertEquals(1, job.state.markedCount)
        }
    }

    /** The job's sheet for ao-2, shown as the app shows the detail store's label; the reader writes [EPC] until [written]. */
    private fun writeTag(activity: MainActivity, written: () -> Boolean) {
        // Built as the detail store emits it, so the sheet gets the fragment, arguments and
        // container that the label supplies.
        val label = WriteTagJobDetailStore.Label.ShowWriteTagJobDetailChoose(
            accountingObject = AccountingObjectDomain(id = "ao-2", catalogItemName = "Monitor", comment = null, marked = false, requiresRepair = false)
        )
        // The label's fragment is cast to the choose sheet, and its arguments are set before it is
        // added.
        val sheet = label.fragment as WriteTagJobDetailChooseFragment
        sheet.arguments = label.arguments
        // commitNow adds the sheet at once, so it can take the intent right after.
        activity.supportFragmentManager.beginTransaction().add(label.containerId, sheet).commitNow()
        // Choosing WRITE_RFID starts the write.
        sheet.accept(WriteTagJobDetailChooseStore.Intent.OnActionClicked(WriteTagJobDetailChooseActionType.WRITE_RFID))

        // The reader reports the written tag; the sheet's collector may start a moment later.
        awaitUntil {
            // The report repeats on every poll until written() sees the result.
            GlobalContext.get().get<ReaderManager>().writeRfidValue(EPC)
            // The pause gives the sheet time to handle the report and store it before written()
            // checks.
            Thread.sleep(100)
            written()
        }
    }

    private companion object {
        /**
         * The single tag value that is both written and checked for.
         */
        const val EPC = "3034257BF7194E4000001A85"
    }
}
