/*
 * Describes one titled group of object info entries, keyed by section, collapsed by default.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class DetailInfoView(
    val id: InfoParams,
    val title: String,
    val listInfo: List<ObjectInfoDomain>,
    val expanded: Boolean = false
)
