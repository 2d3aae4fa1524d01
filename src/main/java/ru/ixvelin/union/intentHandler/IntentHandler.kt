package ru.ixvelin.union.intentHandler

import android.content.Intent
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Hands the intents that reach the activity (NFC tags among them) to the screens that listen.
 */
class IntentHandler(coreDispatchers: CoreDispatchers) {

    private val scope = CoroutineScope(SupervisorJob() + coreDispatchers.ui)

    private val _intentFlow = MutableSharedFlow<Intent>()
    val intentFlow: SharedFlow<Intent> = _intentFlow

    fun emit(intent: Intent) {
        scope.launch { _intentFlow.emit(intent) }
    }
}
