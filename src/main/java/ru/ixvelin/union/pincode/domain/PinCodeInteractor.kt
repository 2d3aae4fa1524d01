/*
 * Checks a PIN code on the IO dispatcher by picking the employee id to check against and handing
 * the check to the employee detail interactor.
 */
package ru.ixvelin.union.pincode.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor

class PinCodeInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor,
    private val employeeDetailInteractor: EmployeeDetailInteractor,
) {
    suspend fun onValidate(pinCode: String, molId: String? = null): Boolean =
        withContext(coreDispatchers.io) {
            // Without an explicit MOL id, validate against the current user's employee id
            val employeeId = molId ?: authMainInteractor.getMyConfig().employeeId
            // A null employee id from the config is sent as an empty string instead of stopping
            // here.
            employeeDetailInteractor
                .pinCodeValid(employeeId ?: "", pinCode)
        }
}
