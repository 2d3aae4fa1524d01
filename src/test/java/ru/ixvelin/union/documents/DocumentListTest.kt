package ru.ixvelin.union.documents

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.arkivanov.mvikotlin.rx.observer
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.ixvelin.union.authContainer.AuthTestSupport
import ru.ixvelin.union.network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.ixvelin.union.R
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.documents.presentation.view.DocumentView

@RunWith(RobolectricTestRunner::class)
class DocumentListTest {

    private val db = DocumentTestSupport.database()

    @After
    fun tearDown() {
        stopKoin()
        db.close()
    }

    private fun storeTwoDocuments() = DocumentTestSupport.startOffline(db).also { koin ->
        runBlocking {
            val api = koin.get<DocumentSyncApi>()
            api.createDocument(false, DocumentCreateSyncEntity("GIVE", "CREATED", number = "G-1", accountingObjectsId = listOf("a1")))
            api.createDocument(false, DocumentCreateSyncEntity("RETURN", "CREATED", number = "R-1"))
        }
    }

    @Test
    fun theListShowsTheStoredDocumentsOfItsTypeAndCreatesANewOne() {
        val koin = storeTwoDocuments()
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.GIVE)) }
        val labels = mutableListOf<DocumentStore.Label>()
        store.labels(observer(onNext = { labels += it }))
        DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }

        val items = store.state.documents.filterIsInstance<DocumentView.DocumentItemView>()
        assertEquals(listOf("G-1"), items.map { it.number })
        assertEquals(1, items.single().recordsCount)

        store.accept(DocumentStore.Intent.OnDocumentCreateClicked)
        DocumentTestSupport.idleUntil { labels.isNotEmpty() }
        val created = (labels.single() as DocumentStore.Label.ShowDocumentCreate).document
        assertEquals(DocumentTypeDomain.GIVE to DocumentStatus.CREATED, created.documentType to created.documentStatus)
    }

    @Test
    fun theTransitListWithoutFiltersShowsEveryTransit() {
        val koin = DocumentTestSupport.startOffline(db)
        runBlocking {
            koin.get<TransitSyncApi>().createTransit(DocumentCreateSyncEntity("TRANSIT", "CREATED", number = "T-1"), isOnlineMode = false)
        }
        val store = koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.TRANSIT)) }
        DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }
        assertEquals(listOf("T-1"), store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.number })
    }

    @Test
    fun theDocumentsDestinationShowsTheIssueDocuments() {
        storeTwoDocuments()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainActivityNavHostFragment) as NavHostFragment
        host.navController.navigate(R.id.documents, bundleOf("DocumentComposeFragmentArgs" to DocumentArguments(DocumentTypeDomain.GIVE)))
        DocumentTestSupport.idleUntil { "G-1" in text(activity.window.decorView) }
        assertFalse("R-1" in text(activity.window.decorView))
    }

    /** Job 30: online, the confirmation list holds the server's documents that await confirmation. */
    @Test
    fun theConfirmationListShowsTheDocumentsAwaitingConfirmation() {
        val server = AuthTestSupport.startServer()
        try {
            val port = server.start(0)
            AuthTestSupport.pointAppAt(port)
            AuthTestSupport.signIn()
            val client = AuthTestSupport.koin.get<OkHttpClient>(NetworkModule.AUTHORIZED_CLIENT_QUALIFIER)
            listOf("conf-1" to true, "plain-1" to false).forEach { (id, needConfirmation) ->
                val body = """{"id": "$id", "actionTypeId": "GIVE", "needConfirmation": $needConfirmation}"""
                client.newCall(Request.Builder().url("http://127.0.0.1:$port/api/documents/actions")
                    .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
            }
            val store = AuthTestSupport.koin.get<DocumentStore> { parametersOf(DocumentArguments(DocumentTypeDomain.ALL, needConfirmation = true)) }
            DocumentTestSupport.idleUntil { store.state.documents.isNotEmpty() }
            assertEquals(listOf("conf-1"), store.state.documents.filterIsInstance<DocumentView.DocumentItemView>().map { it.id })
        } finally {
            server.stop()
        }
    }

    private fun text(view: View): List<String> = when (view) {
        is ViewRootForTest -> text(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { text(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { text(it) }
}
