package ru.ixvelin.union.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.dp

/** Corner shapes for document blocks, objects, controls and footer buttons. */
@Stable
object AppDesignShape {
    /**
     * Control corners (13.dp) sit between objects and blocks. Footer buttons share the block
     * radius.
     */
    val documentBlock = RoundedCornerShape(14.dp)
    val documentObject = RoundedCornerShape(12.dp)
    val documentControl = RoundedCornerShape(13.dp)
    val documentFooterButton = RoundedCornerShape(14.dp)
}
