/*
 * Base for Compose screens shown as a bottom sheet. onCreateView inflates a shared layout, and
 * onViewCreated hands its ComposeView to the parent fragment class and attaches a
 * BottomSheetBehavior that starts expanded. Back press, swiping the sheet to hidden and close all
 * end in dismiss, which removes the fragment from the activity's fragment manager. Subclasses may
 * tint the coordinator through backgroundColor or override dismiss and initBottomSheet.
 */
package com.pritatro.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pritatro.core.navigation.NavigationCloseable
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.R

abstract class BaseComposeBottomSheet<Intent : Any, State : Any, Label : Any>(
    viewModelQualifier: Qualifier,
) : BaseComposeFragment<Intent, State, Label>(viewModelQualifier), NavigationCloseable {

    /**
     * Null leaves the coordinator's background as the layout sets it.
     */
    open val backgroundColor: Int? = null

    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
    }

    private val bottomSheetCallback by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With skipCollapsed set, dragging the sheet down hides it instead of stopping
                // collapsed, so the drag reaches this branch.
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.base_bottom_sheet, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        // The parent class receives the ComposeView, not the inflated root.
        super.onViewCreated(composeView, savedInstanceState)
        backgroundColor?.let {
            view.findViewById<CoordinatorLayout>(R.id.coordinator).setBackgroundColor(it)
        }
        // from throws unless composeView's layout params carry a BottomSheetBehavior, so the
        // layout must keep it as a coordinator child with that behavior.
        val bottomSheetBehavior = BottomSheetBehavior.from<View>(composeView)
        initBottomSheet(bottomSheetBehavior)
    }

    override fun close() {
        dismiss()
    }

    open fun dismiss() {
        val manager = requireActivity().supportFragmentManager
        // commitNow removes the fragment synchronously, so it is gone by the time dismiss returns.
        manager.beginTransaction().remove(this@BaseComposeBottomSheet).commitNow()
    }

    open fun initBottomSheet(
        bottomSheetBehavior: BottomSheetBehavior<View>
    ) {
        bottomSheetBehavior.apply {
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
            setBottomSheetCallback(bottomSheetCallback)
        }
    }
}
