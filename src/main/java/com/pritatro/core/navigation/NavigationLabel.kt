/*
 * Marker type for every label passed to a NavigationHandler.
 */
package com.pritatro.core.navigation

interface NavigationLabel
