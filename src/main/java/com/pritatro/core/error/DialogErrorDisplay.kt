/*
 * Shows a DefaultNavigationErrorLabel's message in an AlertDialog built from a custom layout. The
 * title and OK text take their text appearances from two theme attributes read off the CoreTheme
 * style, with AppCompat styles as fallbacks. Tapping OK dismisses the dialog.
 */
package com.pritatro.core.error

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import ru.ixvelin.union.R

class DialogErrorDisplay(private val context: Context) : ErrorDisplay {
    override fun displayError(error: DefaultNavigationErrorLabel) {
        val dialog = AlertDialog.Builder(context)
            .setView(R.layout.dialog_error)
            .create()
        // show() comes before the lookups because the layout passed to setView is only inflated
        // once the dialog is created, so findViewById would return null earlier.
        dialog.show()

        val title = dialog.findViewById<TextView>(R.id.textViewTitle)
        val cancel = dialog.findViewById<TextView>(R.id.textViewOk)
        // Either view may be null if the layout lacks that id, so styling and text are applied
        // with safe calls and a missing view is skipped.
        updateStyle(title, cancel)

        title?.text = error.message
        cancel?.setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("ResourceType")
    private fun updateStyle(title: TextView?, cancel: TextView?) {
        val typedArray = getThemeAttrs()
        // getResourceId returns the given fallback style when the attribute is not set.
        val titleStyle = typedArray.getResourceId(
            R.styleable.CoreTheme_dialogTitleTextErrorStyle,
            androidx.appcompat.R.style.TextAppearance_AppCompat_Body1
        )

        val cancelStyle = typedArray.getResourceId(
            R.styleable.CoreTheme_dialogCancelTextErrorStyle,
            R.style.TextAppearance_AppCompat_Body1_DialogCancelStyle
        )
        title?.setTextAppearance(titleStyle)
        cancel?.setTextAppearance(cancelStyle)

        // The TypedArray is recycled only after both ids are read, because it must not be used
        // after recycle().
        typedArray.recycle()
    }

    /**
     * Reads the attributes from the CoreTheme style resource itself, not from the theme attributes
     * of the current context.
     */
    private fun getThemeAttrs(): TypedArray = context.theme.obtainStyledAttributes(
        R.style.CoreTheme,
        intArrayOf(
            R.attr.dialogCancelTextErrorStyle,
            R.attr.dialogTitleTextErrorStyle
        )
    )
}
