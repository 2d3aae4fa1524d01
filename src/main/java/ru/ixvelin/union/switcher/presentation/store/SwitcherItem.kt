/*
 * Serializable contract that exposes a text string and a nullable integer textId.
 */
package ru.ixvelin.union.switcher.presentation.store

import java.io.Serializable

interface SwitcherItem : Serializable {

    val text: String

    val textId: Int?
}
