/*
 * Hosts a Compose document screen and turns every user action, back press and returned result into
 * a DocumentStore intent passed to accept. The base fragment, configured with the document
 * view-model qualifier, supplies each new state to renderState, which redraws DocumentScreen.
 * Results from other screens arrive through the handlers in fragmentResultList.
 */
package ru.ixvelin.union.documents.presentation.view

import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.documents.DocumentModule
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.documents.presentation.store.DocumentStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class DocumentComposeFragment : BaseComposeFragment<DocumentStore.Intent, DocumentStore.State, DocumentStore.Label>(
    DocumentModule.DOCUMENT_VIEW_MODEL_QUALIFIER,
) {
    /**
     * Enabled from creation, so while registered, system back is handled like the toolbar arrow
     * and sent to the store instead of popping the fragment directly.
     */
    override val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(DocumentStore.Intent.OnArrowBackClicked)
            }
        }
    }

    /**
     * The getter builds a new list on each read. Each entry pairs a result code and label with a
     * handler. A payload of the wrong type throws on the cast, and a null params or documentDomain
     * sends no intent.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "filter result code",
                "filter result label"
            ) { it: Parcelable ->
                (it as SelectParamsResult).params?.let { params -> accept(DocumentStore.Intent.OnFilterResult(params)) }
            },
            FragmentResult(
                "document create result code",
                "document create result label",
            ) { it: Parcelable ->
                (it as DocumentArguments).documentDomain?.let { document -> accept(DocumentStore.Intent.UpdateDocumentInList(document)) }
            }
        )

    /**
     * The navArgs delegate reads DocumentComposeFragmentArgs from the fragment's arguments on
     * first access.
     */
    override val navArgs by navArgs<DocumentComposeFragmentArgs>()

    override fun renderState(state: DocumentStore.State, composeView: ComposeView, appInsets: AppInsets) {
        // Each state calls setContent again with the whole screen. Every callback maps to exactly
        // one intent.
        composeView.setContent {
            DocumentScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(DocumentStore.Intent.OnArrowBackClicked) },
                onSearchClickListener = { accept(DocumentStore.Intent.OnSearchClicked) },
                onFilterClickListener = { accept(DocumentStore.Intent.OnFilterClicked) },
                onDocumentClickListener = { accept(DocumentStore.Intent.OnDocumentClicked(item = it)) },
                onCreateClickListener = { accept(DocumentStore.Intent.OnDocumentCreateClicked) },
                onDateArrowClickListener = { accept(DocumentStore.Intent.OnDateArrowClicked(value = it)) },
                onSearchTextChanged = { accept(DocumentStore.Intent.OnSearchTextChanged(value = it)) },
                onLoadNext = { accept(DocumentStore.Intent.OnLoadNext) },
                onRefresh = { accept(DocumentStore.Intent.OnRefresh) }
            )
        }
    }
}
