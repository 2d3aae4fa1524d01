package ru.ixvelin.union.quickTaskCreate

import android.net.Uri
import com.example.union_sync_api.data.QuickTaskImageTypeSync
import com.example.union_sync_api.data.QuickTasksSyncApi
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.authContainer.AuthTestSupport.awaitUntil
import ru.ixvelin.union.authContainer.AuthTestSupport.collectLabels
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore.Intent
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentArgs
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentDirections

/** Job 57: a repair request with its object, place, comment and a photo is created on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class QuickTaskCreateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aTaskCreatedWithAPhotoIsOnTheServerWithItsFile() {
        val server = AuthTestSupport.startServer()
        try {
            AuthTestSupport.pointAppAt(server.start(0))
            AuthTestSupport.signIn()
            val koin = AuthTestSupport.koin
            val laptop = AccountingObjectDomain(id = "ao-1", catalogItemName = "Laptop", comment = null, marked = false, requiresRepair = false)
            val args = QuickTasksCreateFragmentArgs.Builder(CreateQuickTaskArguments(accountingObject = laptop)).build()
            val store = koin.get<QuickTasksCreateStore> { parametersOf(args) }
            val labels = store.collectLabels()
            awaitUntil { store.state.creator.employeeId == "emp-1" }

            store.accept(Intent.OnPlaceClicked)
            awaitUntil { store.state.placeRoots.isNotEmpty() }
            store.accept(Intent.OnPlaceSelected("bld-1"))
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "leak.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            store.accept(Intent.OnImageSelected(Uri.fromFile(photo)))
            store.accept(Intent.OnCommentChanged("Pump leaks"))
            awaitUntil { store.state.photoPaths.size == 1 }
            store.accept(Intent.OnCreateClicked)
            awaitUntil { labels.any { it is QuickTasksCreateStore.Label.OpenQuickTask } }

            val opened = labels.filterIsInstance<QuickTasksCreateStore.Label.OpenQuickTask>().single().directions
            val id = (opened as QuickTasksCreateFragmentDirections.ToQuickTaskDetail).quickTaskArguments.quickTask.id
            val api = koin.get<QuickTasksSyncApi>()
            val stored = runBlocking { api.getQuickTask(id, true) }
            assertEquals(listOf("Pump leaks", "bld-1", "CREATED"), listOf(stored.comment, stored.locationId, stored.statusId))
            val names = runBlocking { api.getImageNames(true, id, QuickTaskImageTypeSync.BEFORE) }
            assertEquals(1, names.size)
            assertArrayEquals(byteArrayOf(1, 2, 3), runBlocking { api.getImageFile(true, id, names.single(), QuickTaskImageTypeSync.BEFORE) })
        } finally {
            server.stop()
        }
    }
}
