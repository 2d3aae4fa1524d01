/*
 * Shows the action sheet. Each new state is rendered by replacing the ComposeView content with the
 * screen, whose click callback sends the picked action to the store as OnTypeClicked. The base
 * sheet is given the module's qualifier for its view model.
 */
package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeBottomSheet
import ru.ixvelin.union.selectActionWithValuesBottomMenu.SelectActionWithValuesBottomMenuModule
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore

/** The sheet of actions for one identified object. */
class SelectActionWithValuesBottomMenuComposeFragment : BaseComposeBottomSheet<
    SelectActionWithValuesBottomMenuStore.Intent,
    SelectActionWithValuesBottomMenuStore.State,
    SelectActionWithValuesBottomMenuStore.Label>(
    SelectActionWithValuesBottomMenuModule.SELECT_ACTION_WITH_VALUES_BOTTOM_MENU_VIEW_MODEL_QUALIFIER
) {
    override fun renderState(
        state: SelectActionWithValuesBottomMenuStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            SelectActionWithValuesBottomMenuScreen(state, appInsets) {
                // The callback's argument is the clicked action type, wrapped unchanged into the
                // intent.
                accept(SelectActionWithValuesBottomMenuStore.Intent.OnTypeClicked(it))
            }
        }
    }
}
