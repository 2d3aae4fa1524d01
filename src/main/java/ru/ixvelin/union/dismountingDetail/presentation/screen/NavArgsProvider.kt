package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Отдаёт аргументы навигации фрагмента; без аргументов бросает [IllegalStateException].
 */
class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Arguments are read on each call, so invoke only after they have been set.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
