/*
 * Start and end color resources for a menu icon's background.
 */
package ru.ixvelin.union.documentsMenu.domain.entity

import androidx.annotation.ColorRes

data class DocumentMenuIconBackgroundColors(
    @ColorRes val startColorId: Int,
    @ColorRes val endColorId: Int,
)
