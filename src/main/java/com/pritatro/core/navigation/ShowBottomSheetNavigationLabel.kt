/*
 * Label naming a fragment, container id and arguments; the handler adds that fragment
 * synchronously.
 */
package com.pritatro.core.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

interface ShowBottomSheetNavigationLabel : NavigationLabel {
    val fragment: Fragment
    val containerId: Int
    val arguments: Bundle?
}
