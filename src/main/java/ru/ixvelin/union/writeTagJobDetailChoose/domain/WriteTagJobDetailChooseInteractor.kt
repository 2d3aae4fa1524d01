/*
 * Supplies the header text and the action list for the detail chooser, based on whether an
 * accounting object or a reserve is shown.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

class WriteTagJobDetailChooseInteractor {

    fun getTitle(
        accountingObjectDomain: AccountingObjectDomain? = null,
        reservesDomain: ReservesDomain? = null
    ): String {
        // Prefers the accounting object's title, then the reserve's name, then an empty string
        // when neither yields a value.
        return accountingObjectDomain?.title ?: reservesDomain?.name ?: ""
    }

    fun getActions(
        isAO: Boolean
    ): List<WriteTagJobDetailChooseActionType> {
        // Accounting objects get three actions, including the comment change; reserves get two.
        return if (isAO) {
            listOf(
                WriteTagJobDetailChooseActionType.WRITE_RFID,
                WriteTagJobDetailChooseActionType.OPEN_AO_CARD,
                WriteTagJobDetailChooseActionType.CHANGE_COMMENT_TO_AO
            )
        } else {
            listOf(
                WriteTagJobDetailChooseActionType.WRITE_RFID,
                WriteTagJobDetailChooseActionType.OPEN_RESERVE_CARD
            )
        }
    }
}
