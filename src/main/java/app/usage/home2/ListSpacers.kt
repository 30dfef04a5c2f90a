package app.usage.home2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap above a list's first row. */
@Composable
fun spacerSmall() = Spacer(modifier = Modifier.height(8.dp))

/** The gap below a list's last row. */
@Composable
fun spacerLarge() = Spacer(modifier = Modifier.height(40.dp))
