package ru.ixvelin.union.reserveDetail.data

import ru.ixvelin.union.reserveDetail.domain.dependencies.ReserveDetailRepository

/**
 * Declares no members, so every member of ReserveDetailRepository must have a default body in the
 * interface.
 */
class ReserveDetailRepositoryImpl : ReserveDetailRepository
