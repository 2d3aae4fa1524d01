package ru.ixvelin.union.documents.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

import ru.ixvelin.union.design.theme.AppTheme

/**
 * Общие композируемые лямбды экрана документов
 */
@Suppress(names = ["ClassName", "TopLevelPropertyNaming", "MemberVisibilityCanBePrivate"])
internal object ComposableSingletonsDocumentScreen {
    /**
     * Элемент списка с индикатором загрузки по центру
     */
    internal val loadingItem: @Composable
    (LazyItemScope.() -> Unit) = {
        Row(
            modifier              = Modifier.fillMaxWidth().padding(
                horizontal        = 0.dp,
                vertical          = 16.dp,
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment     = Alignment.Top,
        ) { CircularProgressIndicator() }
    }

    /**
     * Индикатор обновления SwipeRefresh в цвете фона панели приложения
     */
    internal val swipeRefreshIndicator: @Composable
    ((state: SwipeRefreshState, refreshTrigger: Dp) -> Unit) = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state                  = state,
            refreshTriggerDistance = refreshTrigger,
            scale                  = true,
            backgroundColor        = AppTheme.colors.appBarBackgroundColor,
        )
    }
}
