/*
 * Adapts a three-argument content callback, taking inner padding, a Composer and change flags,
 * into a call of InventoryCreateScreenKt.Content with the UI state, pager state and six callbacks
 * captured at construction. The boxed invoke unboxes the flags and delegates to the primitive
 * overload. That overload records whether the padding changed and may skip the whole body.
 * Otherwise it repacks bits from the three captured dirty words into the flag layout Content
 * reads.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.google.accompanist.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain;
import ru.ixvelin.union.inventory.domain.entity.InventoryNomenclatureDomain;

/**
 * Содержимое Scaffold экрана создания инвентаризации.
 */
final class InventoryCreateScreenContentLambda extends Lambda<Unit>
        implements Function3<PaddingValues, Composer, Integer, Unit> {
    private final InventoryCreateUiState state;
    private final PagerState pagerState;
    private final Function0<Unit> onAddNewChanged;
    private final Function0<Unit> onHideFoundAccountingObjectChanged;
    private final Function1<AccountingObjectDomain, Unit> onAccountingObjectClickListener;
    private final Function1<AccountingObjectDomain, Unit> onStatusClickListener;
    private final Function1<Integer, Unit> onTabClickListener;
    private final Function1<InventoryNomenclatureDomain, Unit> onInventoryNomenclatureClicked;
    /**
     * Change-flag words captured from the enclosing composition; only the bit ranges selected in
     * the flag expression passed to Content are read.
     */
    private final int dirty;
    private final int dirty1;
    private final int dirty2;

    @SuppressWarnings("unchecked")
    InventoryCreateScreenContentLambda(InventoryCreateUiState state, PagerState pagerState,
            Function0<Unit> onAddNewChanged, Function0<Unit> onHideFoundAccountingObjectChanged,
            Function1<? super AccountingObjectDomain, Unit> onAccountingObjectClickListener,
            Function1<? super AccountingObjectDomain, Unit> onStatusClickListener,
            Function1<? super Integer, Unit> onTabClickListener,
            Function1<? super InventoryNomenclatureDomain, Unit> onInventoryNomenclatureClicked,
            int dirty, int dirty1, int dirty2) {
        // Arity 3 matches the Function3 interface this lambda implements.
        super(3);
        this.state = state;
        this.pagerState = pagerState;
        this.onAddNewChanged = onAddNewChanged;
        this.onHideFoundAccountingObjectChanged = onHideFoundAccountingObjectChanged;
        // The casts only drop the wildcard from the declared type; generics are erased, so no
        // check happens at run time.
        this.onAccountingObjectClickListener = (Function1<AccountingObjectDomain, Unit>) onAccountingObjectClickListener;
        this.onStatusClickListener = (Function1<AccountingObjectDomain, Unit>) onStatusClickListener;
        this.onTabClickListener = (Function1<Integer, Unit>) onTabClickListener;
        this.onInventoryNomenclatureClicked = (Function1<InventoryNomenclatureDomain, Unit>) onInventoryNomenclatureClicked;
        this.dirty = dirty;
        this.dirty1 = dirty1;
        this.dirty2 = dirty2;
    }

    @Override
    public Unit invoke(PaddingValues innerPadding, Composer composer, Integer changed) {
        // Unboxing means a null changed would throw NullPointerException before any composition
        // work.
        invoke(innerPadding, composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(PaddingValues innerPadding, Composer composer, int changed) {
        int passedChanged = changed;
        int baseChanged = passedChanged;
        // Bits 1 to 3 (mask 14) carry the padding argument's state; when the caller left them
        // zero, the composer is asked, adding 4 if the padding differs from last time and 2 if
        // not.
        if ((passedChanged & 14) == 0) {
            baseChanged |= composer.changed(innerPadding) ? 4 : 2;
        }
        // Skipping needs the masked bits to equal exactly 18 and a composer that reports skipping.
        // Example: changed 16 with unchanged padding gives 16|2 = 18, so the body is skipped;
        // changed 16 with new padding gives 20, and 20 & 91 = 16, so Content runs.
        if ((baseChanged & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -2010571471,
                    baseChanged,
                    -1,
                    "ru.ixvelin.union.inventoryCreate.presentation.view.InventoryCreateScreen.<anonymous>.<anonymous> (InventoryCreateScreen.kt:160)");
        }
        // Each argument of Content has a three-bit field starting at bit 1. The padding field
        // moves from bits 1-3 to bits 4-6, the state field is fixed at 8 and the pager field stays
        // zero. The shifts relocate fields from the dirty words; for example, dirty bit 19
        // (0x80000) >> 9 gives 0x400, inside the fourth argument's field 0x1c00.
        InventoryCreateScreenKt.Content(
                state,
                innerPadding,
                pagerState,
                onAddNewChanged,
                onHideFoundAccountingObjectChanged,
                onAccountingObjectClickListener,
                onStatusClickListener,
                onTabClickListener,
                onInventoryNomenclatureClicked,
                composer,
                baseChanged << 3 & 0x70 | 8 | dirty >> 9 & 0x1c00 | dirty >> 9 & 0xe000 | dirty >> 9 & 0x70000
                        | dirty1 >> 6 & 0x380000 | dirty2 << 15 & 0x1c00000 | dirty2 << 15 & 0xe000000);
        // Uses the same tracing check as the start, so an end event is emitted only while tracing
        // is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
