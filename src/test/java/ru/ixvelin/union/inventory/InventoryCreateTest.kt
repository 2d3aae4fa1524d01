package ru.ixvelin.union.inventory

import android.os.Looper
import androidx.navigation.NavDirections
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.entity.AccountingObjectDb
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.openapitools.client.custom_api.AuthApi
import org.openapitools.client.models.AuthRequest
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Intent
import ru.ixvelin.union.inventory.presentation.view.InventoryComposeFragmentArgs
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain

/** Job 38: the create screen, opened from the inventory list, fills a MOL's objects and creates the document (offline, in the database). */
@RunWith(RobolectricTestRunner::class)
class InventoryCreateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aMolsObjectsAreFilledAndTheCreatedInventoryIsStored() {
        val server = AuthTestSupport.startServer()
        try {
            val koin = AuthTestSupport.koin
            AuthTestSupport.pointAppAt(server.start(0), isOnlineMode = false)
            runBlocking {
                val auth = koin.get<AuthApi>().signIn(AuthRequest("ivanov", "ivanov1"))
                koin.get<AuthMainRepository>().saveAuthCredentials(AuthDomain(auth.accessToken!!, auth.refreshToken, auth.userLogin, false))
                koin.get<UnionDatabase>().accountingObjectDao().insertAll(listOf(
                    AccountingObjectDb("ao-1", false, "Laptop", "Laptop", molId = "emp-1"), AccountingObjectDb("ao-2", false, "Monitor", "Monitor", molId = "emp-1"),
                    AccountingObjectDb("ao-3", false, "Printer", "Printer", molId = "emp-2")
                ))
            }
            val directions: NavDirections = InventoriesStore.Label.CreateInventoryDocument.directions
            val store = koin.get<InventoryStore> { parametersOf(InventoryComposeFragmentArgs.fromBundle(directions.arguments)) }
            val labels = store.collectLabels()
            AuthTestSupport.awaitUntil { store.state.params.isNotEmpty() }
            // the start's permission reads end it, then its params stand
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS); Thread.sleep(10) }

            store.accept(Intent.OnParamsChanged(listOf(
                ParamDomain("emp-1", "Ivanov", ManualType.MOL),
                BooleanParamDomain(manualType = ManualType.INVENTORY_CATEGORY, inventoryCategory = listOf(InventoryCategory.FixedAsset))
            )))
            store.accept(Intent.OnFillClicked)
            AuthTestSupport.awaitUntil { labels.isNotEmpty() || store.state.accountingObjectList.isNotEmpty() && !store.state.isLoading }
            assertEquals(emptyList<InventoryStore.Label>(), labels)
            assertEquals(listOf("ao-1", "ao-2"), store.state.accountingObjectList.map { it.id }.sorted())

            store.accept(Intent.OnCreateClicked)
            AuthTestSupport.awaitUntil { labels.isNotEmpty() }
            val created = labels.single().let { it as? InventoryStore.Label.ShowInventoryAccountingObject ?: error("$it") }.inventory
            val stored = runBlocking { koin.get<InventoryRepository>().getInventoryById(created.id) }!!
            assertEquals(InventoryType.ACCOUNTING_OBJECTS, stored.inventoryType)
            assertEquals(listOf("ao-1", "ao-2"), runBlocking {
                koin.get<InventoryRepository>().getAccountingObjectsByInventoryId(created.id).map { it.id }.sorted()
            })
            store.dispose()
        } finally {
            server.stop()
        }
    }
}
