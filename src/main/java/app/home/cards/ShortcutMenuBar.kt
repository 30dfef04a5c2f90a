/*
 * Lays out the home shortcut menus as a single horizontally scrolling row. A full-width Column
 * with horizontalScroll wraps CarouselMenuList, and the items and click callback pass through to
 * it unchanged.
 */
package app.home.cards

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppColors
import app.ui.CarouselMenuItem
import app.ui.CarouselMenuList

/**
 * ショートカットメニューバーのコンポーネント
 *
 * 横スクロール可能なカルーセル形式でショートカットメニューを表示します。
 * 表示されるメニューが多い場合は横スクロールで閲覧できます。
 */
object ShortcutMenuBar {

    /**
     * The default scroll state starts at offset 0 and is remembered across recompositions; a
     * caller can pass its own to keep or drive the position.
     */
    @Composable
    fun showShortcutMenu(
        modifier: Modifier = Modifier,
        menus: List<CarouselMenuItem>,
        scrollState: ScrollState = rememberScrollState(0),
        itemWidth: Int = 16,
        itemSpacing: Float = 16f,
        onShortCutsItemClick: (String) -> Unit
    ) {
        // wrapContentHeight lets the list's own height set the bar's height.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .horizontalScroll(
                    state = scrollState,
                ),
        ) {
            // itemWidth becomes the list's horizontal padding and itemSpacing its bottom spacing,
            // so with the defaults both are 16.
            CarouselMenuList(
                horizontalPadding = itemWidth,
                bottomSpacing = itemSpacing,
                backgroundColor = AppColors.white,
                onItemClick = onShortCutsItemClick,
                items = menus,
            )
        }
    }

}
