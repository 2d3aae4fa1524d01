/*
 * Turns a zero count into null. == uses equals, so 0.00 is not ZERO and stays.
 */
package com.example.union_sync_impl.utils

import java.math.BigDecimal

internal fun countNotZero(count: BigDecimal?): BigDecimal? = if (count == BigDecimal.ZERO) null else count
