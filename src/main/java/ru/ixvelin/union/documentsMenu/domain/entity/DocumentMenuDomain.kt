package ru.ixvelin.union.documentsMenu.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One main-menu item. permissions lists the action codes that open it; an empty list shows it to
 * everyone.
 */
data class DocumentMenuDomain(
    @StringRes val titleId: Int,
    @DrawableRes val icon: Int,
    val documentType: Int? = null,
    val permissions: List<String> = emptyList(),
    val iconBackgroundColors: DocumentMenuIconBackgroundColors? = null,
)
