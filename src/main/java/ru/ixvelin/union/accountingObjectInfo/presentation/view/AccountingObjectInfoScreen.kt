/*
 * Renders an information sheet for an accounting object from a store state: a white panel with
 * rounded top corners, pinned to the bottom of the inset-padded area, holding a title row with a
 * close icon and one row per entry in state.listInfo. AccountingObjectInfoScreen lays out the
 * sheet and the dividers, while the private Item draws a single entry. The only outward
 * interaction is the close icon calling onBackClicked. The screen keeps no state of its own, so it
 * redraws entirely from the State it is given.
 */
package ru.ixvelin.union.accountingObjectInfo.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.clickableUnbounded

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

@Composable
fun AccountingObjectInfoScreen(
    state: AccountingObjectInfoStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit
) {
    AppTheme {
        // The Column inside wraps its content height, so BottomStart alignment places the sheet at
        // the bottom and leaves the space above empty. The top and bottom inset padding keeps the
        // sheet within the inset-padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        white, RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.accounting_object_info_title),
                        style = AppTheme.typography.h6
                    )
                    // The weighted spacer takes all remaining width, which pushes the cross icon
                    // to the right edge whatever the title's length.
                    Spacer(modifier = Modifier.weight(1f))
                    // Tapping the cross only forwards to onBackClicked; any closing or navigation
                    // is left to the caller.
                    Image(
                        modifier = Modifier.clickableUnbounded(onClick = onBackClicked),
                        painter = painterResource(id = R.drawable.ic_cross),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(psb4)
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Each entry gets its own Column so that its divider stacks directly below it.
                state.listInfo.forEachIndexed { index, item ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Item(domain = item)
                        // Dividers go only between entries. With three entries, indices 0 and 1
                        // get one and index 2 (lastIndex) does not; an empty list draws no rows
                        // and no divider.
                        if (index < state.listInfo.lastIndex)
                            Spacer(
                                modifier = Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .background(psb4)
                            )
                    }
                }
            }
        }
    }
}

@Composable
private fun Item(domain: ObjectInfoDomain) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional. When objectInfoIconId is null no image is drawn, but the 8dp
        // spacer below still applies, so the text starts 8dp in.
        domain.objectInfoIconId?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null
            )
        }
        Spacer(Modifier.width(8.dp))
        // title holds a string resource id; when it is null, the value_not_defined string is shown
        // instead.
        Text(
            text = stringResource(id = domain.title ?: R.string.value_not_defined),
            fontWeight = FontWeight.Medium,
            style = AppTheme.typography.body1
        )
    }
}


@Composable
@Preview
fun AccountingObjectInfoScreenPreview() {
    // With an empty list, the preview shows only the header row and its spacer.
    val state = AccountingObjectInfoStore.State(listOf())
    AccountingObjectInfoScreen(
        state = state,
        appInsets = AppInsets(),
        onBackClicked = {}
    )
}
