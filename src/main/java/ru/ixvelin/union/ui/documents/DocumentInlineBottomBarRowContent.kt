/*
 * Holds the settings and actions of a document's inline bottom bar and serves as its row content.
 * Each time it is invoked, it forwards them together with the row scope, composer and changed
 * flags to DocumentInlineBottomBar$lambda$0.
 */
package ru.ixvelin.union.ui.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

import reader.ReadMode

class DocumentInlineBottomBarRowContent(
    val readMode: ReadMode,
    val firstFlag: Boolean,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val secondFlag: Boolean,
    val thirdAction: () -> Unit,
    val fourthAction: () -> Unit,
    val thirdFlag: Boolean,
    val fourthFlag: Boolean,
    val fifthFlag: Boolean,
    val sixthFlag: Boolean,
) :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The arguments follow the constructor's order, so adding or reordering a property means
        // changing this call to match.
        return `DocumentInlineBottomBar$lambda$0`(
            readMode, firstFlag, firstAction, secondAction, secondFlag, thirdAction, fourthAction,
            thirdFlag, fourthFlag, fifthFlag, sixthFlag, scope, composer, changed
        )
    }
}
