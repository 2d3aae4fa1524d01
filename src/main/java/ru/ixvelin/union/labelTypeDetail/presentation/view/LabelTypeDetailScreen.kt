/*
 * Draws the detail rows through the shared detail info screen under the label type title, and
 * passes back clicks up.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.labelTypeDetail.presentation.store.LabelTypeDetailStore
import ru.ixvelin.union.ui.DetailInfoScreen

@Composable
fun LabelTypeDetailScreen(
    state: LabelTypeDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    // The rows are passed in the order the repository built them: name, then code, then
    // description.
    DetailInfoScreen(
        title = stringResource(id = R.string.label_type_title),
        listInfo = state.item.listInfo,
        appInsets = appInsets,
        onBackClicked = onBackClickListener
    )
}
