/*
 * Shows a nomenclature group's details by passing the state's info list and a fixed title to the
 * shared detail info screen. The back callback goes through unchanged.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore
import ru.ixvelin.union.ui.DetailInfoScreen

@Composable
fun NomenclatureGroupDetailScreen(
    state: NomenclatureGroupDetailStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit
) {
    // The title comes from resources, not from the item, so it is the same for every group.
    DetailInfoScreen(
        title = stringResource(id = R.string.nomenclature_group_title),
        listInfo = state.item.listInfo,
        appInsets = appInsets,
        onBackClicked = onBackClick
    )
}
