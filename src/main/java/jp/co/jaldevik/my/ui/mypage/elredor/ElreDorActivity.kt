package jp.co.jaldevik.my.ui.mypage.elredor

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.model.DeviceInfoSource as BadgeInfo
import app.model.SafetyCategory
import mypagebase.ContentActivity as HomeComposeActivity
import app.home.compose.OverdueConfirmationDialog
import elredor.ElreDor

/**
 * Alert screen with a visible top bar; content state comes from a Hilt-provided view model.
 */
class ElreDorActivity : HomeComposeActivity() {
    public override fun isTopBarVisible(): Boolean = true
    public override fun getTopBar(): BadgeInfo? {
        return null
    }

    @Composable
    override fun Content() {
        ElreDor { OverdueConfirmationDialog() }
    }
}
