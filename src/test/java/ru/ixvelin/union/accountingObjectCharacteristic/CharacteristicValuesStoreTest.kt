/*
 * Tests the vocabulary characteristic values store, built from the app's Koin modules.
 * AccountingObjectsCharacteristicSyncApi is given by a java.lang.reflect.Proxy that answers
 * getVocabularyCharacteristicValues for one characteristic id and returns an empty list otherwise.
 * The first test checks that the listed values come from that call, and that clicking one emits a
 * GoBack label with the value and characteristic ids. The second checks that asking for the next
 * page after all twelve values show keeps the same twelve, in order. Waits advance the main looper
 * in 16 ms steps with short real sleeps, until a condition holds or a deadline passes.
 */
package ru.ixvelin.union.accountingObjectCharacteristic

import android.app.Application
import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.entity.AccountingObjectVocabularyCharacteristicSyncEntity
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicArguments
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicResult
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicStore
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.view.AccountingObjectVocabularyCharacteristicFragmentArgs
import ru.ixvelin.union.di.Modules

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharacteristicValuesStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun valuesOfTheCharacteristicAreListedAndAPickedOneGoesBack() {
        // the database's characteristic values, until the sync part gives its implementation
        val syncApi = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(AccountingObjectsCharacteristicSyncApi::class.java)
        ) { _, method, args ->
            if (method.name == "getVocabularyCharacteristicValues" && args[1] == "colour") {
                listOf(AccountingObjectVocabularyCharacteristicSyncEntity("red", "Red", "colour", null, "red"))
            } else emptyList<Any>()
        } as AccountingObjectsCharacteristicSyncApi
        val store = store(syncApi, "colour")
        val labels = mutableListOf<AccountingObjectVocabularyCharacteristicStore.Label>()
        // The Unconfined dispatcher starts collecting at once in this thread, so labels the store
        // emits are appended without waiting for another dispatcher.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to five seconds, because the store's first load completes on the main
        // looper.
        while (store.state.characteristics.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        // Passing the labels as the failure message shows any label the store emitted instead of
        // listing values.
        assertEquals(labels.toString(), listOf("Red"), store.state.characteristics.map { it.catalogItemName })

        store.accept(AccountingObjectVocabularyCharacteristicStore.Intent.OnItemClicked("colour", "red"))
        // single() also fails if the click produced no label or more than one.
        assertEquals(
            AccountingObjectVocabularyCharacteristicResult(vocabularyCharacteristicValueId = "red", characteristicId = "colour"),
            (labels.single() as AccountingObjectVocabularyCharacteristicStore.Label.GoBack).result
        )
    }

    @Test
    fun theWholeListStaysWhenTheScreenAsksForTheNextPage() {
        // twelve values, more than a page of ten, given by offset and limit as the database does
        val values = (1..12).map { AccountingObjectVocabularyCharacteristicSyncEntity("v$it", "Value $it", "size", null, "v$it") }
        val syncApi = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(AccountingObjectsCharacteristicSyncApi::class.java)
        ) { _, method, args ->
            if (method.name == "getVocabularyCharacteristicValues" && args[1] == "size") {
                // Pages by offset and limit, with 0 and 100 taken when they are null. For example,
                // offset 10 with limit 10 drops v1 to v10 and returns v11 and v12.
                values.drop(((args[2] as Long?) ?: 0L).toInt()).take(((args[3] as Long?) ?: 100L).toInt())
            } else emptyList<Any>()
        } as AccountingObjectsCharacteristicSyncApi
        val store = store(syncApi, "size")
        val idle = { millis: Long ->
            val deadline = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
            }
        }
        val deadline = System.currentTimeMillis() + 5_000
        // The loop stops once all twelve rows show, or after five seconds, and the assertion below
        // tells which.
        while (store.state.characteristics.size < 12 && System.currentTimeMillis() < deadline) idle(20)
        assertEquals(12, store.state.characteristics.size)

        // the list scrolled to its end asks for the next page
        store.accept(AccountingObjectVocabularyCharacteristicStore.Intent.OnLoadNext)
        // Gives any page load started by OnLoadNext half a second to finish before the list is
        // compared.
        idle(500)
        // Comparing the full ordered names fails on duplicated, lost or reordered rows alike.
        assertEquals((1..12).map { "Value $it" }, store.state.characteristics.map { it.catalogItemName })
    }

    private fun store(syncApi: AccountingObjectsCharacteristicSyncApi, characteristicId: String): AccountingObjectVocabularyCharacteristicStore {
        // startKoin throws when a context is already running, so any earlier one is stopped first.
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The proxy is registered as a single after the app's own modules.
            modules(Modules.modules + module {
                single { syncApi }
            })
        }.koin
        // Builds the same generated args type that the screen's fragment receives.
        val args = AccountingObjectVocabularyCharacteristicFragmentArgs.Builder(
            AccountingObjectVocabularyCharacteristicArguments(characteristicId, isSelectMode = true)
        ).build()
        // parametersOf hands the args to the store's Koin definition as its parameter.
        return koin.get { parametersOf(args) }
    }
}
