package ru.ixvelin.union.design.feature.inspectionDetails

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to InspectionIndicatorUi::id, used as the list item key.
private object InspectionIndicatorIdGetter : PropertyReference1Impl(
    InspectionIndicatorUi::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0
) {
    /**
     * The cast is unchecked, so any receiver that is not an InspectionIndicatorUi fails at
     * runtime.
     */
    override fun get(receiver: Any?): Any? = (receiver as InspectionIndicatorUi).id

}
