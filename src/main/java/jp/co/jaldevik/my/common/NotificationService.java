/*
 * Builds the notification for an incoming push payload and returns it as a
 * NotificationCompat.Builder, not as a built Notification. A tap on the notification opens
 * SplashActivity in a fresh task, with the whole payload bundle attached as extras. Before that
 * bundle is attached, pushTuchKbn is read from the JSON string stored under
 * com.solrelor.mbaas.Data and written back into the same bundle as a plain string extra. The title
 * comes from the payload when there is one, and otherwise falls back to the application label.
 */
package jp.co.jaldevik.my.common;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.before_top.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends com.solrelor.mbaas.core.p {
    @Override
    public NotificationCompat.Builder a(Bundle pushData) {
        // プッシュ通知のデフォルトサウンド取得
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // プッシュ通知起動時に表示される画面
        Intent intent = new Intent(this, SplashActivity.class);
        // 新しいタスクで起動し、既存のタスクをクリアする
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Stays null when the payload has no com.solrelor.mbaas.Data entry or that entry cannot be
        // parsed, and the null is still written into the bundle below.
        String notificationData = null;
        // pushTuchKbn取得
        if(pushData.getString("com.solrelor.mbaas.Data") != null) {
            String json = pushData.getString("com.solrelor.mbaas.Data");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // JSONObject.get throws JSONException when the key is absent, so a payload without
                // pushTuchKbn lands in the catch and leaves notificationData null. Any other JSON
                // value is kept through toString, so the number 2 becomes "2".
                notificationData = jsonObject.get("pushTuchKbn").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Must run before putExtras. Putting the key after the bundle has been copied into the
        // intent would not reach SplashActivity.
        pushData.putString("pushTuchKbn", notificationData);
        intent.putExtras(pushData);
        // intentをPendingIntentに設定
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Bitmap largeIconBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.notification_large);

        // ペイロードからタイトルが取得できたらタイトルを設定、取得できなかったらアプリ名
        String title = null;
        // Any exception in this block, including PackageManager.NameNotFoundException from the
        // label lookup, is swallowed, and title then stays null when it reaches setContentTitle.
        try {
            if (StringUtils.isNotEmpty(pushData.getString("title"))) {
                title =  pushData.getString("title");
            } else {
                // Reached when StringUtils.isNotEmpty rejects the payload title. The application's
                // own label is then used instead.
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
                title = getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
        } catch (Exception e) {
            // 何もしない
        }

        //プッシュ通知の作成
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, com.solrelor.mbaas.core.u.c())
                        .setContentTitle((CharSequence) title)// タイトル
                        .setContentText(pushData.getString("message"))// メッセージ内容
                        .setAutoCancel(true)// trueに設定すると開いたのちに自動でNotificationBarから消える
                        .setSound(defaultSoundUri)// 通知音を設定
                        .setContentIntent(pendingIntent)// intentを通知に設定
                        .setSmallIcon(R.mipmap.notification_small)// スモールアイコンを設定。必須。
                        .setLargeIcon(largeIconBmp)// ラージアイコンを設定
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);//優先度を設定
        // The message text comes straight from the payload's message key and is not checked here.
        return notificationBuilder;
    }
}
