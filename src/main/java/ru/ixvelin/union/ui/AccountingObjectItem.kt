/*
 * Draws one accounting-object row as a Column holding a header row, optional detail rows and an
 * optional status label, with a Divider after it. Each action is an optional callback, and its
 * control appears or becomes tappable only when that callback is non-null. isEnabled can switch
 * off every tap at once.
 */
package ru.ixvelin.union.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.Status
import ru.ixvelin.union.design.theme.AppTheme

/**
 * One accounting object in a list: its name, the info rows its card settings chose (unless
 * hideDetails), its status label, and the actions a screen passes: open, status click, EPC tag
 * search (for an object with an RFID value) and delete; a non-null checked shows whether a picker
 * has chosen it.
 */
@Composable
fun AccountingObjectItem(
    accountingObject: AccountingObjectDomain,
    status: Status? = null,
    statusText: String? = null,
    isShowBottomLine: Boolean = true,
    isEnabled: Boolean = true,
    hideDetails: Boolean = false,
    onAccountingObjectClickListener: (() -> Unit)? = null,
    onStatusClickListener: (() -> Unit)? = null,
    onSearchEpcTagClicked: ((String) -> Unit)? = null,
    onDeleteClickListener: (() -> Unit)? = null,
    checked: Boolean? = null
) {
    // The whole row reacts to taps only when it is enabled and a click listener was passed;
    // otherwise it lays out the same but ignores them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled && onAccountingObjectClickListener != null) {
                // The listener's type is nullable, so it is invoked through ?. even though the
                // enabled check already requires a non-null listener.
                onAccountingObjectClickListener?.invoke()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null checked hides the box. A non-null one shows it with onCheckedChange null, so
            // tapping the box does nothing by itself.
            if (checked != null) Checkbox(checked = checked, onCheckedChange = null)
            // An empty title falls back to the catalog item name: title "" with catalogItemName
            // "Chair" shows "Chair". weight(1f) gives the text the width left over by the icons.
            Text(
                text = accountingObject.title.ifEmpty { accountingObject.catalogItemName },
                fontWeight = FontWeight.Medium,
                style = AppTheme.typography.body1,
                modifier = Modifier.weight(1f)
            )
            // The value is held in a local val so the non-null smart cast after the check still
            // holds inside the click lambda.
            val rfid = accountingObject.rfidValue
            // The search icon needs both a callback and a non-empty RFID; a null or "" value hides
            // it.
            if (onSearchEpcTagClicked != null && !rfid.isNullOrEmpty()) {
                Image(
                    painter = painterResource(R.drawable.ic_search_epc),
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = isEnabled) { onSearchEpcTagClicked(rfid) }
                )
            }
            // The delete icon exists only when a delete listener is passed, and its taps obey
            // isEnabled.
            if (onDeleteClickListener != null) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    modifier = Modifier.clickable(enabled = isEnabled) { onDeleteClickListener() }
                )
            }
        }
        // hideDetails drops every info row and leaves only the header and status.
        if (!hideDetails) {
            accountingObject.listMainInfo.forEach { info ->
                Row(modifier = Modifier.padding(top = 4.dp)) {
                    // A title resource wins over the plain name; with neither, the label is empty.
                    Text(
                        text = info.title?.let { stringResource(it) } ?: info.name.orEmpty(),
                        style = AppTheme.typography.caption
                    )
                    Spacer(Modifier.width(8.dp))
                    // A plain value wins over the valueRes string; with neither, the value text is
                    // empty.
                    Text(
                        text = info.value ?: info.valueRes?.let { stringResource(it) }.orEmpty(),
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
        // Without a status, neither the spacer nor the label is drawn.
        if (status != null) {
            Spacer(Modifier.height(8.dp))
            // The label is tappable only when the row is enabled and a status listener exists.
            SmallStatusLabel(
                status = status,
                text = statusText,
                onClick = { onStatusClickListener?.invoke() },
                enabled = isEnabled && onStatusClickListener != null
            )
        }
    }
    // The divider sits outside the Column, so it is not part of the row's tap area or its padding.
    if (isShowBottomLine) Divider(color = graphite3)
}
