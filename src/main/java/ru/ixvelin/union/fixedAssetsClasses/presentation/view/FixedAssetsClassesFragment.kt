/*
 * Shows the fixed-asset-class list screen in Compose and turns each user action into a store
 * intent through accept. The base class looks up the view model by the qualifier given in the
 * constructor. Every renderState call sets the content again with the newest state. No screen
 * logic lives here: back presses, item taps, search and paging all become intents.
 */
package ru.ixvelin.union.fixedAssetsClasses.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.fixedAssetsClasses.FixedAssetsClassesModule
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain
import ru.ixvelin.union.fixedAssetsClasses.presentation.store.FixedAssetsClassesStore

class FixedAssetsClassesFragment : BaseComposeFragment<
        FixedAssetsClassesStore.Intent,
        FixedAssetsClassesStore.State,
        FixedAssetsClassesStore.Label>(
    viewModelQualifier = FixedAssetsClassesModule.FIXED_ASSETS_CLASSES_VIEW_MODEL_QUALIFIER
) {

    /**
     * The callback is enabled from the start, so the system back press never runs its default
     * action here; it is routed to the store as OnBackClicked. The lazy delegate creates the
     * callback only once per fragment.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(FixedAssetsClassesStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: FixedAssetsClassesStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            // Inside setContent, this is the fragment, so each callback is made once per fragment
            // and survives recomposition. The screen then gets the same lambda instances each time
            // and is not recomposed because its callbacks changed.
            val onBackClick: () -> Unit = remember(this) {
                { accept(FixedAssetsClassesStore.Intent.OnBackClicked) }
            }
            // The intent carries only the clicked item's id, not the whole domain object.
            val onItemClick: (FixedAssetsClassDomain) -> Unit = remember(this) {
                { item -> accept(FixedAssetsClassesStore.Intent.OnItemClicked(item.id)) }
            }
            // Typing and pressing search are separate intents, so text changes reach the store
            // even when no search is started.
            val onSearchTextChanged: (String) -> Unit = remember(this) {
                { text -> accept(FixedAssetsClassesStore.Intent.OnSearchTextChanged(text)) }
            }
            val onSearchClick: () -> Unit = remember(this) {
                { accept(FixedAssetsClassesStore.Intent.OnSearchClicked) }
            }
            val onLoadNext: () -> Unit = remember(this) {
                { accept(FixedAssetsClassesStore.Intent.OnLoadNext) }
            }
            FixedAssetsClassesScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = onBackClick,
                onItemClickListener = onItemClick,
                onSearchTextChanged = onSearchTextChanged,
                onSearchClickListener = onSearchClick,
                onLoadNext = onLoadNext
            )
        }
    }

}
