/*
 * Composes a full-width row padded 16dp horizontally and 8dp vertically. When the reading mode tab
 * is BARCODE_CAMERA, the row starts with a camera image button and an 8dp spacer. Then come a save
 * button that takes the remaining width and is enabled by state.getSaveEnabled(), a 12dp spacer
 * and the reader bottom bar bound to the current reading mode. The row's layout node is built by
 * hand, so every group and the node must be closed in reverse order at the end. Bits from the
 * captured dirty words are shifted into each child's change-flag layout.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reader.ReadMode;

import ru.ixvelin.union.readerView.presentation.view.ReaderBottomBarKt;
import ru.ixvelin.union.design.theme.AppTheme;
import ru.ixvelin.union.ui.ButtonKt;

/**
 * Нижняя строка экрана создания инвентаризации: камера, сохранение и выбор режима чтения.
 */
final class InventoryCreateScreenRowLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    /**
     * Read for the reading mode tab, which both gates the camera button and feeds the reader bar,
     * and for the save-enabled flag.
     */
    private final InventoryCreateUiState state;
    private final Function0<Unit> onOpenBarcodeCameraClick;
    /**
     * Only bits 19 to 21 of this captured flag word are read, for the camera button's click
     * argument.
     */
    private final int dirty2;
    private final Function0<Unit> onSaveClick;
    /**
     * Bits 13 to 15 go to the save button and bits 16 to 18 to the reader bar.
     */
    private final int dirty;
    private final Function0<Unit> onReadingClick;

    InventoryCreateScreenRowLambda(InventoryCreateUiState state, Function0<Unit> onOpenBarcodeCameraClick,
            int dirty2, Function0<Unit> onSaveClick, int dirty, Function0<Unit> onReadingClick) {
        super(2);
        this.state = state;
        this.onOpenBarcodeCameraClick = onOpenBarcodeCameraClick;
        this.dirty2 = dirty2;
        this.onSaveClick = onSaveClick;
        this.dirty = dirty;
        this.onReadingClick = onReadingClick;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Mask 11 keeps bits 0, 1 and 3; only the value 2 with a skipping composer skips, so
        // changed 2 skips while 3 (bit 0 set) or 0 recomposes.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    116763689,
                    changed,
                    -1,
                    "ru.ixvelin.union.inventoryCreate.presentation.view.InventoryCreateScreen.<anonymous>.<anonymous> (InventoryCreateScreen.kt:130)");
        }
        float horizontal = Dp.constructor_impl(16);
        float vertical = Dp.constructor_impl(8);
        // Mask 1 makes the default variant ignore the 0.0F and use fillMaxWidth's default
        // fraction; the padding then insets 16dp per side and 8dp top and bottom.
        Modifier md = PaddingKt.padding_qDBjuR0(
                SizeKt.fillMaxWidth$default((Modifier) Modifier.Companion_2, 0.0F, 1, null),
                horizontal,
                vertical,
                horizontal,
                vertical);
        Arrangement.Horizontal rowArrange = Arrangement.INSTANCE.getStart();
        // Opens the Row group, which is closed last, after the node and the inner groups.
        composer.startReplaceableGroup(693286680);
        ComposerKt.sourceInformation(
                composer,
                "CC(Row)P(2,1,3)76@3779L58,77@3842L130:Row.kt#2w3rfo");
        // Children are placed from the start edge and aligned to the top.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(
                rowArrange,
                Alignment.Companion_2.getTop(),
                composer,
                0);
        composer.startReplaceableGroup(-1323940314);
        ComposerKt.sourceInformation(
                composer,
                "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh");
        // Hash, locals and node factory are read before the node is started, because they are
        // applied right after it is created or reused.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localmap = composer.getCurrentCompositionLocalMap();
        Function0<ComposeUiNode> factory = ComposeUiNode.Companion_2.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> mat = LayoutKt.modifierMaterializerOf(md);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new node is built from the factory; on recomposition the node
        // already at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Updater.set_impl_2(
                Updater.constructor_impl(composer),
                measurePolicy,
                ComposeUiNode.Companion_2.getSetMeasurePolicy());
        Updater.set_impl_2(
                Updater.constructor_impl(composer),
                localmap,
                ComposeUiNode.Companion_2.getSetResolvedCompositionLocals());
        Composer updater = Updater.constructor_impl(composer);
        // The key hash is pushed to the node only on insertion or when it differs from the
        // remembered value, so a recomposition with the same hash skips both the update and the
        // apply.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
            updater.apply(Integer.valueOf(compositeKeyHash), ComposeUiNode.Companion_2.getSetCompositeKeyHash());
        }
        mat.invoke(
                SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                composer,
                0);
        composer.startReplaceableGroup(2058660585);
        ComposerKt.sourceInformationMarkerStart(composer, -326682417, "C78@3887L9:Row.kt#2w3rfo");
        RowScope rs = (RowScope) RowScopeInstance.INSTANCE;
        // Wraps the conditional camera branch so the slot table keeps the same shape whether or
        // not the button is emitted; it is closed on both paths.
        composer.startReplaceableGroup(-1030352618);
        if (state.getReadingModeTab() == ReadMode.BARCODE_CAMERA) {
            // dirty2 >> 12 & 0x380 moves bits 19-21 into bits 7-9, the click argument's field,
            // with 0x30 fixed in the padding field; the trailing 8 marks the fourth argument,
            // false, as defaulted.
            ButtonKt.ImageButton(
                    ru.ixvelin.union.R.drawable.ic_camera,
                    PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(13)),
                    onOpenBarcodeCameraClick,
                    false,
                    composer,
                    dirty2 >> 12 & 0x380 | 0x30,
                    8);
            SpacerKt.Spacer(
                    SizeKt.width_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(8)),
                    composer,
                    6);
        }
        composer.endReplaceableGroup();
        boolean isSaveEnabled = state.getSaveEnabled();
        String saveLabel = StringResources_androidKt.stringResource(
                ru.ixvelin.union.R.string.common_save,
                composer,
                0);
        // Weight 1.0F lets the button fill the width the fixed-width children leave, and mask 2
        // makes the weight variant ignore the passed false. dirty >> 9 & 0x70 moves bits 13-15
        // into the click field at bits 4-6, so 0x4000 becomes 0x20; 48 marks the false and 0L as
        // defaulted.
        ButtonKt.BaseButton_WMdw5o4(
                saveLabel,
                onSaveClick,
                RowScope.weight$default(rs, (Modifier) Modifier.Companion_2, 1.0F, false, 2, null),
                isSaveEnabled,
                false,
                0L,
                AppTheme.INSTANCE.getColors(composer, 6).getSecondaryColor_0d7_KjU(),
                composer,
                dirty >> 9 & 0x70,
                48);
        SpacerKt.Spacer(
                SizeKt.width_3ABfNKs((Modifier) Modifier.Companion_2, Dp.constructor_impl(12)),
                composer,
                6);
        // dirty >> 9 & 0x380 moves bits 16-18 into bits 7-9, the click field; mask 1 marks the
        // leading null as defaulted.
        ReaderBottomBarKt.InventoryReaderBottomBar(
                null,
                state.getReadingModeTab(),
                onReadingClick,
                composer,
                dirty >> 9 & 0x380,
                1);
        // Closing runs in reverse order of opening: the inner content marker and group, then the
        // node, then the Layout group and finally the Row group.
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
