/*
 * Draws one lazy-list row for a reflected field of an AppConfig: the field name on the left and
 * its current value on the right, with a divider under the row.
 */
package debug.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.lang.reflect.Field
import kotlin.Function4
import app.model.AppConfig
import app.theme2.IconSize

class FieldValueItem(
    private val fields: List<Field>,
    private val target:AppConfig
    ) {
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {
            // The index must be within fields, or this throws IndexOutOfBoundsException.
            val field = fields[index]
            // Lets field.get read non-public fields, which would otherwise throw
            // IllegalAccessException.
            field.isAccessible = true
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                // Both texts use weight 1f, so name and value split the width left after the 8dp
                // spacer equally.
                Text(
                    field.name,
                    style = IconSize.SIZE_14.createWithSize(),
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A null value is shown as the text "null"; other values go through toString.
                val value = field.get(target)?.toString() ?: "null"
                Text(
                    value,
                    style = IconSize.SIZE_14.createWithDensity(),
                    modifier = Modifier.weight(1f)
                )
            }
            // The divider sits outside the Row, so it spans under the whole row.
            Divider()
        }
    }
