/*
 * Hides the soft keyboard using the window token of whichever view in this activity currently
 * holds focus.
 */
package com.pritatro.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun Activity.closeKeyboard() {
    val imm = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    var view = currentFocus
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}
