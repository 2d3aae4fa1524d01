/*
 * Checks the image interactor as built by the app's Koin modules, with an in-memory Room database
 * and a sync event repository on it added next to them. One test has a picked photo saved with the
 * same bytes and found again by its id. The other has a download from a server at port 1 fail and
 * show up as an error sync event. Koin is restarted in the field initializer, so each test
 * instance has its own container, and tearDown stops it.
 */
package ru.ixvelin.union.image

import android.app.Application
import android.net.Uri
import androidx.room.Room
import com.example.union_sync_api.entity.AccountingObjectUnionImageSyncEntity
import com.example.union_sync_api.entity.SyncEvent
import com.example.union_sync_impl.UnionDatabase
import com.example.union_sync_impl.data.logging.SyncEventRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.di.Modules
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.ImageInteractor
import java.io.File

/** The images module as the card, the tasks and the sync screen use it, built by its Koin module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageInteractorTest {

    /**
     * stopKoin runs first so a container left by another test class does not block startKoin.
     */
    private val koin = stopKoin().let { startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The extra module is listed after the app's modules and supplies an in-memory database
        // plus a sync event repository built from two of its DAOs.
        modules(Modules.modules + module {
            single { Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnionDatabase::class.java).build() }
            single { SyncEventRepository(get<UnionDatabase>().syncEventDao(), get<UnionDatabase>().syncInfoDao()) }
        })
    }.koin }
    private val images = koin.get<ImageInteractor>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pickedPhotoIsKeptAndFoundAgainById() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The camera is handed a file of the app's provider.
        assertEquals("${app.packageName}.provider", images.getTmpFileUri().authority)
        // Three known bytes are written so the saved copy can be compared byte for byte.
        val picked = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val saved = images.saveImageFromContentUri(Uri.fromFile(picked))
        assertArrayEquals(byteArrayOf(1, 2, 3), saved.imageFile!!.readBytes())
        assertFalse(saved.isMainImage)

        // The lookup passes isMainImage as true although the saved image reports false. Only the
        // file is compared, so the match is checked on the id.
        val found = images.getImagesFromImagesDomain(listOf(ImageDomain(saved.imageId, isMainImage = true))).single()
        assertEquals(saved.imageFile, found.imageFile)
    }

    @Test
    fun aFailedDownloadIsReportedToTheSyncScreen() = runBlocking {
        // Port 1 is used so the download below fails.
        AuthTestSupport.pointAppAt(port = 1)
        // UNDISPATCHED starts collecting on this thread at once, so the collector is waiting
        // before the download emits. Without it the error could be emitted before first()
        // subscribes.
        val event = async(start = CoroutineStart.UNDISPATCHED) { images.getFileSyncEventFlow().first() }
        images.downloadAccountingObjectImages(
            listOf(AccountingObjectUnionImageSyncEntity("p1.jpg", true, "ao1", null, url = "/api/files/accounting-objects/ao1/p1.jpg"))
        )
        // The error event carries the entity's file name and accounting object id.
        assertEquals(SyncEvent.Error(name = "p1.jpg", id = "ao1"), event.await())
    }
}
