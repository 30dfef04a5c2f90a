/*
 * Draws a list of notifications as a column of rows, each with an icon, the content text, a
 * formatted date and, for linked notices, a right arrow. NotificationList walks the data list and
 * gives each row its index, whether it is last, and the hideDivider flag. After each row it
 * decides whether to draw a one-dp divider. A tap on a row passes that item's linkDivision up to
 * onItemCLick. An empty list shows EmptyNotice instead, and the index is built into every test tag
 * so each row and its parts can be found.
 */
package app.emergency2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R
import app.model.NoticeType
import app.model.NotificationData
import app.notificationlist.getNoticeIcon
import app.notificationlist.matchesAndNotFlagged
import app.theme2.AppColors
import app.theme2.IconSize
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator

/**
 * One notification row. Corners are rounded only when isLast is true and hideDivider is false. For
 * example, isLast=true with hideDivider=true gives square corners. The row is clickable only when
 * linkDivision is not NONE.
 */
@Composable
fun NotificationItem(
    notificationData: NotificationData,
    onLinkClick: (NoticeType) -> Unit= {},
    isLast:Boolean,//最後のアイテムかどうか（角丸を適用するため）
    index:Int,//テストタグに使用
    hideDivider:Boolean//ディバイダーの抑制フラグ
){
    // This one value decides three things: whether the row is clickable, what onLinkClick
    // receives, and whether an arrow or a spacer is drawn at the end.
    val linkType = notificationData.linkDivision
    //角丸の適用判定（最後のアイテムかつhideDividerがfalseなら角丸）
   val shape = if (isLast && !hideDivider) {
        // Only the bottom corners are rounded, so the last row's lower edge curves while its top
        // still meets the row above flush.
        RoundedCornerShape(
            topStart = 0.dp,//角丸なし
            topEnd = 0.dp,
            bottomStart = 8.dp,//角丸あり
            bottomEnd = 8.dp
        )
   } else {
       // RoundedCornerShape(0) means zero percent corners, which gives a plain rectangle.
       RoundedCornerShape(0)//通常の角丸なし
   }

   //NONEでなければクリック可能
   val isEnable = linkType != NoticeType.NONE
    // Modifier order matters here. Clip comes before background, so the white fill takes the
    // rounded shape. Clickable comes before padding, so the tap area also covers the 20dp side
    // padding.
    Row(
        modifier = Modifier
           .clip(shape)//角丸でクリップ
           .background(color = AppColors.white)//白背景
           .clickableOnce(enabled = isEnable) {
                // The callback gets the item's linkDivision, not its index or the whole data
                // object.
                onLinkClick(linkType)
            }
           .padding(horizontal = 20.dp)//左右のパディング
           .testTag("notification_list_item_$index"),
        verticalAlignment = Alignment.CenterVertically){
        //アイコン表示エリア
        Box(modifier = Modifier
           .size(40.dp)
           .clip(RoundedCornerShape(8.dp))
           .border(1.dp, AppColors.lightGray, RoundedCornerShape(8.dp))) {
            //アイコン画像
            Image(painter = painterResource(getNoticeIcon(notificationData.notificationDivision)),
                contentDescription = null,
                modifier = Modifier
                   .padding(8.dp)
                   .testTag("notification_list_item_${index}_${getNoticeIcon(notificationData.notificationDivision)}"),
                alignment = Alignment.Center
            )
        }
        //お知らせ内容と日付の表示
        Column(modifier = Modifier
           .padding(start = 12.dp, end = 12.dp)
           .weight(1f)) {
            //お知らせ内容表示
            Text(
                text = notificationData.notificationContents,
                modifier = Modifier
                   .padding(top = 16.dp)
                   .testTag("notification_list_item_title_$index"),
                style = IconSize.SIZE_14.titleStyle(color = AppColors.textPrimary)
            )
            // This gap sits between the content and the date. When formatDateForSeparator returns
            // null, the date Text shows an empty string, so the row keeps its bottom padding.
            Spacer(modifier = Modifier.height(12.dp))
            //日付表示
            Text(
                text = formatDateForSeparator(notificationData.notificationYmd, DateSeparator.PERIOD,true)?:"",
                modifier = Modifier
                   .padding(bottom = 16.dp)
                   .testTag("notification_list_item_Ymd_$index"),
                style = IconSize.SIZE_10.captionStyle(color = AppColors.slateGray)
            )
        }
//右矢印アイコン（NONEの場合はスペーサー）
        when (linkType) {
            // For NONE, a 16dp spacer fills the trailing slot in place of the arrow.
            NoticeType.NONE -> Spacer(modifier= Modifier.size(16.dp))//何もしない（スペーサー）
            else -> Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.testTag("notification_list_item_icon_$index")
            )
        }

    }

}
// お知らせリスト全体を表すComposable関数
@Composable
fun NotificationList(
    notificationDataList: List<NotificationData>,//お知らせデータリスト
    onItemCLick:(NoticeType)->Unit,//リンククリック時のコールバック
    hideDivider:Boolean//ディバイダーの抑制フラグ
){
    //リストが空でない場合
    if (notificationDataList.isNotEmpty()){
        // The Column fills all the space its parent offers.
        Column(
            modifier = Modifier.fillMaxSize()
        ){

            // The index drives both isLast and the test tags. With 3 items, lastIndex is 2, so
            // only index 2 gets isLast=true. The divider is skipped whenever
            // matchesAndNotFlagged(lastIndex, index, hideDivider) returns true.
            notificationDataList.forEachIndexed { index, notificationData ->
                //お知らせアイテム表示
                NotificationItem(
                    notificationData = notificationData,
                    onLinkClick = {
                        linkType ->
                        onItemCLick(linkType)

                    },
                    isLast = index == notificationDataList.lastIndex,//最後のアイテムかどうか
                    index=index,
                    hideDivider=hideDivider
                )
                //条件に応じてアイテム間のディバイダーを表示
                if (
                    !(matchesAndNotFlagged(notificationDataList.lastIndex, index, hideDivider))
                    ){
                    //水平線（ディバイダー）
                    Divider(modifier = Modifier
                       .fillMaxWidth()
                       .height(1.dp)
                       .background(color = AppColors.lightGray)//薄いグレーの線
                    )
                }
            }
        }
    }else{
        // An empty list draws no Column at all; only EmptyNotice is shown.
        EmptyNotice()//リストが空の場合は空メッセージを表示
    }
}
