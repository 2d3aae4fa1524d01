/*
 * Checks the comment store's cancel flow, then the interactor's update of an object list, under
 * Robolectric with Koin started from the app's modules. The store is built from arguments that
 * hold an old comment, and its labels are gathered into a list. Intents go in with the main looper
 * idled after each step, so the store's work runs before the asserts. Cancelling an edited comment
 * first raises an alert and emits nothing; accepting the cancel clears it and emits one GoBack.
 */
package ru.ixvelin.union.comment

import java.util.concurrent.TimeUnit
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.comment.domain.CommentInteractor
import android.app.Application
import android.os.Looper
import com.arkivanov.mvikotlin.rx.observer
import com.pritatro.core.base.CoreDispatchers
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
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentStoreTest {

    /**
     * Koin is global, so stopping it after the test lets the next test start its own context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun anEditedCommentIsDroppedOnlyAfterConfirming() {
        val koin = startKoin {
            // The added CoreDispatchers object overrides nothing, so it keeps whatever defaults
            // the interface gives.
            modules(ru.ixvelin.union.di.Modules.modules + module { single<CoreDispatchers> { object : CoreDispatchers {} } })
        }.koin
        // parametersOf hands the arguments to the store's definition: object "ao-1", current text
        // "old", accounting-object type.
        val store = koin.get<CommentStore> { parametersOf(CommentArguments("ao-1", "old", CommentType.ACCOUNTING_OBJECT)) }
        val labels = mutableListOf<CommentStore.Label>()
        // Every label emitted from here on is appended, so the list shows the order and the count
        // of labels.
        store.labels(observer(onNext = { labels += it }))

        // The text now differs from "old", so cancelling leaves an unsaved edit behind.
        store.accept(CommentStore.Intent.OnTextChanged("new"))
        store.accept(CommentStore.Intent.OnCancelClicked)
        // Advancing the main looper 16 ms lets posted work run before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(AlertType.CANCEL_WITHOUT_SAVE, store.state.alertType)
        assertEquals(emptyList<CommentStore.Label>(), labels)

        store.accept(CommentStore.Intent.OnCancelAcceptClicked)
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
        assertEquals(AlertType.NONE, store.state.alertType)
        // The label is compared by equality with a fresh GoBack(), and the list must hold exactly
        // that one.
        assertEquals(listOf(CommentStore.Label.GoBack()), labels)

        // A saved comment lands on its own object of the screen's list alone.
        fun accountingObject(id: String, comment: String?) =
            AccountingObjectDomain(id, comment = comment, marked = false, requiresRepair = false)
        // Only "ao-1" matches the id passed below; "ao-2" must pass through untouched.
        val objects = listOf(accountingObject("ao-1", null), accountingObject("ao-2", "kept"))
        val changed = koin.get<CommentInteractor>().changeAccountingObjectComment("ao-1", "new", objects)
        // "ao-1" goes from null to "new", "ao-2" keeps "kept", and the order is kept.
        assertEquals(listOf("new", "kept"), changed.map { it.comment })
    }
}
