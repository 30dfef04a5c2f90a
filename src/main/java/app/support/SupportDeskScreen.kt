/*
 * Composable that lists support-desk purposes: it picks a string array by service type, then
 * renders one FaqPurposeItem per entry inside a full-width Column.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import app.model.ServiceMenuType
import jp.co.jaldevik.my.R

@Composable
fun SupportDeskScreen(deskPurpose: ServiceMenuType?) {

    // All three debit types share supportDeskPurposeDebit; any other type, including null, falls
    // back to supportDeskPurpose.
    val list = when (deskPurpose) {
        ServiceMenuType.DEBIT -> stringArrayResource(id = R.array.supportDeskPurposeDebit)
        ServiceMenuType.DEBIT_GOLD -> stringArrayResource(id = R.array.supportDeskPurposeDebit)
        ServiceMenuType.DEBIT_PLATINUM -> stringArrayResource(id = R.array.supportDeskPurposeDebit)
        else -> stringArrayResource(id = R.array.supportDeskPurpose)
    }
    Column(modifier=Modifier.fillMaxWidth()){
        list.forEach{
            // each entry is "title,phone"
            val parts = it.split(",")
            // An entry with no comma makes parts[1] throw; with extra commas, "A,1,x" gives title
            // A and phone 1.
            FaqPurposeItem(title = parts[0], phone = parts[1])
        }
    }
}
