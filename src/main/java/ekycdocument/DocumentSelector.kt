/*
 * Renders one tappable row per IdentityDocumentType and fills the radio icon of the row equal to
 * selectedDocument. A tap only calls onCellClick: the icon moves only when the caller passes the
 * new selection back in, and null leaves every row unselected.
 */
package ekycdocument

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.IdentityDocumentType
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * The three identity documents as radio cells; tapping a cell reports its document.
 */
@Composable
fun DocumentSelector(
    selectedDocument: IdentityDocumentType?,
    onCellClick: (IdentityDocumentType) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // values() gives the rows in enum declaration order. A new constant adds a row, and the
        // exhaustive when below stops compiling until that constant has a label. The test tag is
        // built from the enum name, so renaming a constant changes the tag that tests look up. In
        // the row's modifier, the 4dp padding lies outside the white rounded background and the
        // click area, and the 16dp padding lies inside them, so the whole card is tappable.
        IdentityDocumentType.values().forEach { document ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .background(AppColors.white, RoundedCornerShape(8.dp))
                    .clickable { onCellClick(document) }
                    .padding(16.dp)
                    .testTag("ekyc_document_cell_${document.name}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description, so screen readers announce only the label
                // text beside it.
                Image(
                    painter = painterResource(
                        if (document == selectedDocument) R.drawable.ic_radio_button_selected else R.drawable.ic_radio_button_unselected
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Text(
                    text = stringResource(
                        when (document) {
                            IdentityDocumentType.DRIVER_LICENSE -> R.string.eKYCConfirmationDocumentDriversLicense
                            IdentityDocumentType.MY_NUMBER_CARD -> R.string.eKYCConfirmationDocumentMyNumberCard
                            IdentityDocumentType.RESIDENCE_CARD -> R.string.eKYCConfirmationDocumentResidenceCard
                        }
                    ),
                    modifier = Modifier.padding(start = 12.dp),
                    style = IconSize.SIZE_16.textStyle(color = AppColors.azure),
                )
            }
        }
    }
}
