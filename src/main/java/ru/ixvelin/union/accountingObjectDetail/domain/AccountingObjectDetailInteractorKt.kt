/*
 * Chooses print error text: result message, then printer state description, suggested action, else
 * fixed fallback.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintResult

internal fun SelderixK388ProPrintResult.getErrorMessage(): String =
    message
        ?: printerState.description
        ?: printerState.suggestedAction
        ?: "Ошибка печати"
