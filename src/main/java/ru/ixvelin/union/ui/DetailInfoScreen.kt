/*
 * Lays out a reference-book detail card. AppTheme wraps a Scaffold offset by the system insets,
 * with a toolbar whose cross calls onBackClicked and a lazy list of the info entries.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.labelTypeDetail.presentation.view.ListInfoItemContent

/** The card that the reference-book detail screens share: a closing toolbar under [title] and the item's fields. */
@Composable
fun DetailInfoScreen(
    title: String,
    listInfo: List<ObjectInfoDomain>,
    appInsets: AppInsets,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // The insets padding keeps the toolbar and list clear of the status and navigation bars.
        Scaffold(
            modifier = Modifier.padding(
                top = appInsets.topInset.dp,
                bottom = appInsets.bottomInset.dp
            ),
            topBar = {
                BaseToolbar(
                    title = title,
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = onBackClicked
                )
            }
        ) { paddingValues ->
            val content = ListInfoItemContent(listInfo)
            // The Scaffold's padding values keep the first rows from sliding under the toolbar.
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                // ListInfoItemContent is built once per composition. Each position calls it with
                // the lazy item scope, so the list shows exactly listInfo.size rows.
                items(count = listInfo.size) { position -> content(this, position) }
            }
        }
    }
}
