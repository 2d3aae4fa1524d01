package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Возвращает навигационные аргументы фрагмента; если их нет,
 * бросает IllegalStateException.
 */
class NavArgsBundleProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    /**
     * Arguments are read on each call, so ones set after construction are still seen.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: error("Fragment ${fragment} has null arguments")
}
