/*
 * Shows the reader power as bold clickable text and lets the user pick a new value from a
 * one-level dropdown of 1 to 10. A remembered expanded flag links the two: tapping the text
 * toggles it, and choosing an item or dismissing the menu clears it. The choice reaches the caller
 * only as a string through onPowerChanged, and the shown power changes only when the caller passes
 * a new one.
 */
package ru.ixvelin.union.ui

import ru.ixvelin.union.design.theme.AppTheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/*_________________________________________________________________________
     Развернутое (одноуровневое) меню для выбора мощности считывателя
___________________________________________________________________________*/
@Composable
fun ReaderPowerMenu(power: Int?, onPowerChanged: (newPower: String) -> Unit, paddingValues: PaddingValues = PaddingValues(horizontal = 16.dp)){
    //----------- Состояние элемента меню --------------------------------------------------
    var expanded by remember { mutableStateOf(false) }          // флаг, показывающий раскрыт ли список значений мощности
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues),
        contentAlignment = Alignment.TopStart) {
        // Меню
        Column (verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
            MediumSpacer()
            // A null power shows as the text null, since toString on a null Int? returns it; each
            // tap flips expanded, so a second tap closes the list.
            Text(power.toString(), modifier = Modifier
                .padding(all = 16.dp)
                .clickable { expanded = !expanded }, fontWeight = FontWeight.Bold, style = AppTheme.typography.body1)
            MediumSpacer()
        }
        // Список значений с мощностью
        if(expanded) {
            // expanded is passed as a constant true because the menu is only composed while the
            // flag is set; a dismiss outside the menu clears the flag and removes it.
            DropdownMenu(expanded = true, onDismissRequest = { expanded = false },
                modifier = Modifier.width(60 .dp)
             ) {
                // Offers ten fixed values, 1 through 10 inclusive.
                for (i in 1..10){
                    // Reports the choice before closing, e.g. tapping 7 calls onPowerChanged("7")
                    // and then hides the list.
                    DropdownMenuItem(onClick = {
                        onPowerChanged(i.toString())
                        expanded = false
                    }) {
                        Text(i.toString(), modifier = Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = AppTheme.typography.body2)
                    }
                }
            }
        }
    }
}
