package ru.ixvelin.union.accountingObjects.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.manual.ParamDomain

/**
 * How the accounting objects list opens: with a screen's filter params, the objects it already
 * holds, and whether it picks objects (one only with single) rather than opening their cards.
 */
@Parcelize
data class AccountingObjectArguments(
    val params: List<ParamDomain> = emptyList(),
    val selectedAccountingObjectIds: List<String> = emptyList(),
    val isSelectable: Boolean = false,
    val single: Boolean = false,
    val isNewAccountingObjectChoose: Boolean = false,
    val isDismantle: Boolean = false
) : Parcelable
