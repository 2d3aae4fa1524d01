/*
 * Holds three reusable composable lambdas that draw nothing. Each one only decides whether it must
 * run and, while a trace is recording, opens and closes a trace event. The first takes a
 * PagerScope and an Int, and the other two take no arguments.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.google.accompanist.pager.PagerScope

// Shared empty composable slots of the inventory screen
@Suppress("TestFunctionName", "UNCHECKED_CAST")
object ComposableSingletonsInventoryAOScreenKt {
	
	/**
	 * The key is the lambda's own number, false marks it as not tracked, and the cast exposes it
	 * as a plain four-argument function.
	 */
	internal val `lambda$_2081778093` = composableLambdaInstance(
		-2081778093,
		false
	) { _: PagerScope, _: Int, composer: Composer, changed: Int ->
		sourceInformation(composer, "CN(it):InventoryAOScreen.kt#puj81y")
		// Bits 0 and 7 of changed decide this: with changed = 128 the first argument is false and
		// the composer may skip, while 0 or 129 make the body run.
		if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
			if (isTraceInProgress()) traceEventStart(
				-2081778093,
				changed,
				-1,
				"ru.ixvelin.union.inventoryAccountingObject.presentation.view.ComposableSingletons\$InventoryAOScreenKt.lambda\$-2081778093.<anonymous> (InventoryAOScreen.kt:403)"
			)
			if (isTraceInProgress()) traceEventEnd()
		} else composer.skipToGroupEnd()
	} as Function4<PagerScope, Int, Composer, Int, Unit>
	
	internal val `lambda$624676125` = composableLambdaInstance(
		624676125,
		false
	) { composer: Composer, changed: Int ->
		sourceInformation(composer, "C:InventoryAOScreen.kt#puj81y")
		// Only the low two bits count here: changed = 2 lets the composer skip, and 0, 1 or 3 make
		// the body run.
		if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
			if (isTraceInProgress())
				traceEventStart(
					624676125,
					changed,
					-1,
					"ru.ixvelin.union.inventoryAccountingObject.presentation.view.ComposableSingletons\$InventoryAOScreenKt.lambda\$624676125.<anonymous> (InventoryAOScreen.kt:379)"
				)
			if (isTraceInProgress())
				traceEventEnd()
		} else composer.skipToGroupEnd()
	} as Function2<Composer, Int, Unit>
	
	internal val `lambda$1386557436` = composableLambdaInstance(
		1386557436,
		false
	) { composer: Composer, changed: Int ->
		sourceInformation(composer, "C:InventoryAOScreen.kt#puj81y")
		// Same empty body and skip rule as the previous lambda, differing only in key and trace
		// name.
		if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
			if (isTraceInProgress())
				traceEventStart(
					1386557436,
					changed,
					-1,
					"ru.ixvelin.union.inventoryAccountingObject.presentation.view.ComposableSingletons\$InventoryAOScreenKt.lambda\$1386557436.<anonymous> (InventoryAOScreen.kt:380)"
				)
			if (isTraceInProgress())
				traceEventEnd()
		} else composer.skipToGroupEnd()
	} as Function2<Composer, Int, Unit>
}
