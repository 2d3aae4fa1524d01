/*
 * Checks the quick info sheet's store. Built from Koin with the rows passed as its arguments, the
 * store exposes them unchanged in its state. When the back intent arrives, it emits exactly one
 * GoBack label. Labels are collected on an unconfined coroutine that starts before the intent is
 * sent. The main looper is then advanced so that any posted work runs before the check.
 */
package ru.ixvelin.union.accountingObjects

import android.app.Application
import android.os.Looper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoArguments
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.di.Modules

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountingObjectInfoStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun quickInfoSheetShowsTheRowsItIsGivenAndGoesBack() {
        stopKoin()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Modules.modules)
        }.koin
        val rows = listOf(ObjectInfoDomain(title = 1, value = "SN-1"))
        // parametersOf hands the arguments to the store's Koin definition.
        val store = koin.get<AccountingObjectInfoStore> { parametersOf(AccountingObjectInfoArguments(rows)) }
        val labels = mutableListOf<AccountingObjectInfoStore.Label>()
        // Dispatchers.Unconfined runs the collector on this thread at once, so it is subscribed
        // before the back intent below is accepted.
        CoroutineScope(Dispatchers.Unconfined).launch { store.labels.collect { labels += it } }

        assertEquals(rows, store.state.listInfo)
        store.accept(AccountingObjectInfoStore.Intent.OnBackClicked)
        // Advances the main looper by 16 ms so that any work the store posts there runs before the
        // labels are checked.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(listOf(AccountingObjectInfoStore.Label.GoBack), labels)
    }
}
