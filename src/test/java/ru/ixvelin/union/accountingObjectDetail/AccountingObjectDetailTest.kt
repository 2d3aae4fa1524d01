package ru.ixvelin.union.accountingObjectDetail

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore
import ru.ixvelin.union.accountingObjectDetail.presentation.view.AccountingObjectDetailComposeFragmentArgs
import ru.ixvelin.union.accountingObjectDetail.presentation.view.AccountingObjectDetailComposeFragment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.presentation.MainActivity

/** The accounting object's card (job 14), its write-off and needs-repair actions (job 17) and the quick mark it stores (job 26), offline. */
@RunWith(RobolectricTestRunner::class)
class AccountingObjectDetailTest {

    @After
    fun tearDown() = stopKoin()

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun theCardShowsTheStoredObjectAndAQuickMarkIsStored() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        runBlocking {
            dao.insertAll(listOf(AccountingObjectDb("a1", false, "Laptop", name = "Laptop", factoryNumber = "SN-7", forWriteOff = true)))
        }
        val fragment = AccountingObjectDetailComposeFragment().apply {
            arguments = bundleOf("AccountingObjectDetailArguments" to AccountingObjectDetailArguments(AccountingObjectDomain(id = "a1", comment = null, marked = false, requiresRepair = false)))
        }
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainActivityNavHostFragment, fragment).commitNow()
        awaitUntil { "Laptop" in texts(fragment.requireView()) }
        // the object's name row, and its write-off flag above the tabs
        val shown = texts(fragment.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Name", "Laptop", "For write-off", "Characteristics")))

        runBlocking { koin.get<AccountingObjectDetailInteractor>().updateAccountingObjectMarked(aoId = "a1", rfidValue = "E2001") }
        val stored = runBlocking { dao.getById("a1").accountingObjectDb }
        assertEquals("E2001" to true, stored.rfidValue to stored.marked)
        assertEquals("SN-7", stored.factoryNumber)
    }

    @Test
    fun theCardsWriteOffAndNeedsRepairAreStored() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        AuthTestSupport.pointAppAt(port = 1, isOnlineMode = false)
        val koin = GlobalContext.get()
        val dao = koin.get<UnionDatabase>().accountingObjectDao()
        runBlocking { dao.insertAll(listOf(AccountingObjectDb("a2", false, "Drill", name = "Drill"))) }
        val args = AccountingObjectDetailComposeFragmentArgs.fromBundle(
            bundleOf("AccountingObjectDetailArguments" to AccountingObjectDetailArguments(AccountingObjectDomain(id = "a2", comment = null, marked = false, requiresRepair = false)))
        )
        val store = koin.get<AccountingObjectDetailStore> { parametersOf(args) }
        store.accept(AccountingObjectDetailStore.Intent.OnWriteOffClicked)
        store.accept(AccountingObjectDetailStore.Intent.OnRepairNeedClicked)
        awaitUntil { runBlocking { dao.getById("a2").accountingObjectDb }.let { it.forWriteOff && it.requiresRepair == true } }
    }
}
