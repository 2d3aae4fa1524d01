/*
 * Callbacks for toggling the next button, the loading indicator, and back/next navigation.
 */
package ru.ixvelin.union.authContainer.presentation.view

interface AuthContainer {

  fun isButtonEnable(enabled: Boolean)
  fun isLoading(isLoading: Boolean)
  fun onNextFinished()
  fun onNextClick()
  fun onBackClick()
}
