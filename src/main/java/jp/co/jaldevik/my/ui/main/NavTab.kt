/*
 * Ties each bottom navigation tab to its TabKind, a label string resource and an icon drawable.
 * There is one entry for each TabKind value.
 */
package jp.co.jaldevik.my.ui.main

import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.main.logic.TabKind

enum class NavTab(val logicTab: TabKind, val labelRes: Int, val iconRes: Int) {
    HOME(TabKind.HOME, R.string.bottomNaviHomeLabel, R.drawable.ic_home),
    USAGE(TabKind.USAGE, R.string.bottomNaviUsageHomeLabel, R.drawable.ic_usage_home),
    POINT(TabKind.POINT, R.string.bottomNaviPointLabel, R.drawable.ic_point),
    CAMPAIGN(TabKind.CAMPAIGN, R.string.bottomNaviCampaignLabel, R.drawable.ic_campaign),
    MY_PAGE(TabKind.MY_PAGE, R.string.bottomNaviMyPageLabel, R.drawable.ic_my_page),
}
