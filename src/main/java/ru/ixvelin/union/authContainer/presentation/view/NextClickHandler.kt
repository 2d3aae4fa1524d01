/*
 * Single-method callback interface for reacting to a next action.
 */
package ru.ixvelin.union.authContainer.presentation.view

interface NextClickHandler {
  fun onNext()
}
