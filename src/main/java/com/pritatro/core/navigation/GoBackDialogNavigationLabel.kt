/*
 * Back label that DefaultNavigationHandler handles exactly like GoBackNavigationLabel.
 */
package com.pritatro.core.navigation

interface GoBackDialogNavigationLabel : GoBackNavigationLabel
