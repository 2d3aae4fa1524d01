/*
 * Fragment navigation helpers: one inflates a navigation graph and overrides its start destination
 * before installing it, the other attaches a fragment with arguments to a container at once.
 */
package com.pritatro.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.NavHostFragment

fun NavHostFragment.setGraph(
    navigationGraphId: Int,
    startDestinationId: Int
) {
    // The start destination is set on the inflated graph before assignment, so the controller
    // starts there instead of at the graph's declared start.
    navController.graph = navController
        .navInflater
        .inflate(navigationGraphId).also { graph ->
            graph.setStartDestination(startDestinationId)
        }
}

fun FragmentActivity.showBottomSheet(
    containerId: Int,
    bottomSheetFragment: Fragment,
    args: Bundle = bundleOf()
) {
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    bottomSheetFragment.arguments = args
    transaction.add(containerId, bottomSheetFragment)
    // Runs the transaction synchronously, so the fragment is already added when this returns.
    transaction.commitNow()
}
