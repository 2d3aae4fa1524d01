/*
 * Checks that SelectCountStore, given count text that is not a number, answers the accept click
 * with a single GoBack label that carries null. The arguments are put into a Bundle and read back
 * under the same key before the store is built. Only the labels emitted after subscription are
 * checked.
 */
package ru.ixvelin.union.selectCount

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import com.arkivanov.mvikotlin.rx.observer
import com.pritatro.core.base.CoreDispatchers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.selectCount.presentation.store.SelectCountArguments
import ru.ixvelin.union.selectCount.presentation.store.SelectCountStore
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCountStoreTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun textThatIsNoNumberClosesTheSheetWithoutACount() {
        val koin = startKoin {
            // This CoreDispatchers object overrides nothing, so it carries only the interface's
            // default members.
            modules(Modules.modules + module { single<CoreDispatchers> { object : CoreDispatchers {} } })
        }.koin
        // the Bundle as the inventory screen's ShowSelectCount label builds it
        val bundle = bundleOf("select count arg" to SelectCountArguments("record-1", BigDecimal.ONE))
        // The read uses the key the arguments were put under. Any other key would give the store
        // null arguments.
        val store = koin.get<SelectCountStore> {
            parametersOf(bundle.getParcelable<SelectCountArguments>("select count arg"))
        }
        val labels = mutableListOf<SelectCountStore.Label>()
        // Labels are collected from this subscription on, so the store must exist and be
        // subscribed before any intent is sent.
        store.labels(observer(onNext = { labels += it }))

        // The text "abc" cannot be read as a count.
        store.accept(SelectCountStore.Intent.OnCountChanged("abc"))
        store.accept(SelectCountStore.Intent.OnAcceptClicked)
        // One 16 ms step of the main looper lets any posted work from both intents run.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)

        // The list must be exactly one GoBack with a null result, so the sheet closes without
        // passing a count.
        assertEquals(
            listOf(SelectCountStore.Label.GoBack(null)),
            labels
        )
    }
}
