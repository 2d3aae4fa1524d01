/*
 * Declares two severity levels, with WARNING ordered before CRITICAL.
 */
package ru.ixvelin.union.design.feature.repairRequestList

enum class RepairRequestSeverityStyle { WARNING, CRITICAL }
