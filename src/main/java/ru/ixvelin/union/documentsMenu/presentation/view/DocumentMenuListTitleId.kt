/*
 * Property reference object for DocumentMenuDomain.titleId, returning that field of whatever item
 * it is given.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import kotlin.jvm.internal.PropertyReference1Impl
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain

internal object DocumentMenuListTitleId : PropertyReference1Impl(
        DocumentMenuDomain::class.java,
        "titleId",
        "getTitleId()I",
        0
    ) {
        override fun get(receiver: Any?): Any? {
            // The cast fails with ClassCastException for other receiver types, and the Int result
            // is boxed.
            return (receiver as DocumentMenuDomain).titleId
        }
    }
