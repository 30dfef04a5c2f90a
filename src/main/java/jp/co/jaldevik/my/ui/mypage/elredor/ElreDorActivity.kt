/*
 * Hosts the ElreDor composable in a ContentActivity, giving it OverdueConfirmationDialog as its
 * content lambda, with the top bar marked visible but given no DeviceInfoSource.
 */
package jp.co.jaldevik.my.ui.mypage.elredor

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.DeviceInfoSource
import app.model.SafetyCategory
import mypagebase.ContentActivity
import app.home.compose.OverdueConfirmationDialog
import elredor.ElreDor

class ElreDorActivity : ContentActivity() {
    public override fun isTopBarVisible(): Boolean = true
    public override fun getTopBar(): DeviceInfoSource? {
        return null
    }

    @Composable
    override fun Content() {
        ElreDor { OverdueConfirmationDialog() }
    }
}
