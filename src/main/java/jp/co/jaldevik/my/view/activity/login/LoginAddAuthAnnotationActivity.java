/*
 * Help screen that shows a text and an image explaining either the card security code or the card
 * expiry date, chosen by the ScreenType passed in the intent. onCreate reads the type, shows the
 * header back area, hides the close button and fills the content through setupContent. onResume
 * sends a screen-view request using the screen id that matches the type. The back key and the
 * header back area both finish the screen and remove it from ActivityStack. The security-code
 * variant fills an extra title and description block and shows a tappable cell that opens a web
 * page, while the expiry variant hides both.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/***************************************************
 * セキュリティコードと有効期限の説明画面
 ***************************************************/

public class LoginAddAuthAnnotationActivity extends BaseActivity {
    // 表示画面種別
    public enum ScreenType {
        /**
         * セキュリティコード
         */
        ABOUT_CARD_SECURITY_CODE("X-?"),
        /**
         * 有効期限
         */
        ABOUT_CARD_VALID_PERIOD("X-?");
        private String label;

        ScreenType(String label) {
            this.label = label;
        }
    }

    ;
    /**
     * Read from the "screenType" intent extra in onCreate; it drives both setupContent and the
     * screen id chosen in onResume.
     */
    private ScreenType screenType;
    /**
     * Decoded from a drawable in setupContent and recycled before a new one is decoded.
     */
    private Bitmap descriptionBitmap;
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and set to null on
     * unbind.
     */
    @BindView(R.id.header_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.add_auth_annotation_title_description_area)
    LinearLayout mTitleDescriptionArea;
    @BindView(R.id.add_auth_annotation_title_description_title_txt)
    TextView mTitleDescriptionTitleTxt;
    @BindView(R.id.add_auth_annotation_title_description_description_txt)
    TextView mTitleDescriptionDescriptionTxt;
    @BindView(R.id.add_auth_annotation_description_only_area)
    LinearLayout mDescriptionOnlyArea;
    @BindView(R.id.add_auth_annotation_description_only_txt)
    TextView mDescriptionOnlyTxt;
    @BindView(R.id.add_auth_annotation_description_image)
    ImageView mDescriptionImage;
    @BindView(R.id.add_auth_annotation_cell_layout)
    LinearLayout mAnnotationCellArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before binding, since the binding looks up every field's
        // view by id.
        setContentView(R.layout.activity_login_add_auth_annotation);
        // Butterknife
        ButterKnife.bind(this);

        // intentパラメータを取得してscreenTypeに設定
        screenType = (ScreenType) this.getIntent().getExtras().getSerializable("screenType");

        // ヘッダーの戻るを表示する。
        RelativeLayout headerBackArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
        // The back area is made visible so onClickScreenBack can be reached; INVISIBLE on the
        // close area hides it but keeps its space in the header.
        headerBackArea.setVisibility(View.VISIBLE);
        // ヘッダーの右ボタンは非表示にする。
        RelativeLayout headerCloseArea = (RelativeLayout) findViewById(R.id.header_close_layout);
        headerCloseArea.setVisibility(View.INVISIBLE);

        // Called only after binding and screenType are both set, because setupContent needs both.
        setupContent();
    }

    /***************************************************
     * 画面の表示が始まったときの処理
     ***************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // スクリーンIDの設定
        AppConstants.ScreenId screenId = null;
        // Each of the two constants maps to its own ScreenId; the default branch would leave
        // screenId null when it is passed to sendRequest.
        switch (screenType) {
            case ABOUT_CARD_SECURITY_CODE:
                screenId = AppConstants.ScreenId.ABOUT_CARD_SECURITY_CODE;
                break;
            case ABOUT_CARD_VALID_PERIOD:
                screenId = AppConstants.ScreenId.ABOUT_CARD_VALID_PERIOD;
                break;
            default:
                break;
        }
        // スクリーン描画イベントリクエスト送信
        // 最後の引数には初期ロードフラグを渡す
        super.sendRequest(getApplicationContext(), screenId, false);
    }

    /***************************************************
     * 画面の描画/操作が完全に破棄されるときの処理
     ***************************************************/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***************************************************
     * デバイスの戻るボタンで画面を閉じる
     ***************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the input screen, BACK closes this screen: it finishes, removes itself from
        // ActivityStack, and skips super so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            ActivityStack.getInstance().remove(this);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /***************************************************
     * 画面を閉じるボタンをタップしたときの処理
     ***************************************************/
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {

        // The same steps as the back key, so both ways of closing leave ActivityStack in the same
        // state.
        LoginAddAuthAnnotationActivity.this.finish();
        ActivityStack.getInstance().remove(this);
    }

    /***************************************************
     * JCBアプリ版にタップされたときの処理
     ***************************************************/
    @OnClick(R.id.add_auth_annotation_cell_layout)
    void onClickJcbAnnotationCell() {
        // Opens the page for this cell's WebPageType through InquiryNavigator; the cell is visible
        // only in the security-code variant.
        InquiryNavigator.openWebPage(this, WebPages.WebPageType.JCB_MOBILE);
    }

    /***************************************************
     * 説明箇所のビューを構成する
     ***************************************************/
    private void setupContent() {

        // Both branches set the title and message, swap the image, and then decide which extra
        // blocks are shown.
        switch (screenType) {
            case ABOUT_CARD_SECURITY_CODE:

                mTitleTxt.setText(getString(R.string.security_code_title));
                mDescriptionOnlyTxt.setText(R.string.security_code_message);

                // 既存のビットマップはリセットする
                if (descriptionBitmap != null) {
                    // Frees the pixel memory of a previous bitmap before decoding a new one; the
                    // field is non-null only after an earlier call.
                    descriptionBitmap.recycle();
                }
                descriptionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.card_seccode);
                // Clearing the drawable first stops the ImageView from referring to the recycled
                // bitmap before the new one is set.
                mDescriptionImage.setImageDrawable(null);
                mDescriptionImage.setImageBitmap(descriptionBitmap);

                mTitleDescriptionTitleTxt.setText(R.string.retire_title);
                mTitleDescriptionDescriptionTxt.setText(R.string.retire_message);
                // The security-code variant fills the extra title and description texts and shows
                // the tappable cell.
                mAnnotationCellArea.setVisibility(View.VISIBLE);
                break;
            case ABOUT_CARD_VALID_PERIOD:
                mTitleTxt.setText(getString(R.string.card_valid_period_title));
                mDescriptionOnlyTxt.setText(R.string.card_valid_period_message);

                // 既存のビットマップはリセットする
                if (descriptionBitmap != null) {
                    descriptionBitmap.recycle();
                }
                descriptionBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.card_goodthru);
                mDescriptionImage.setImageDrawable(null);
                mDescriptionImage.setImageBitmap(descriptionBitmap);

                // GONE removes both blocks from the layout, so the remaining content closes up.
                mTitleDescriptionArea.setVisibility(View.GONE);
                mAnnotationCellArea.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /***************************************************
     * Create "new Intent" in charge of this activity
     ***************************************************/
    public static Intent createIntent(Context context, ScreenType screentype) {
        // ScreenType, being an enum, is Serializable, so it travels in the intent under
        // "screenType", the key onCreate reads with getSerializable.
        Intent intent = new Intent();
        intent.setClass(context, LoginAddAuthAnnotationActivity.class);
        intent.putExtra("screenType", screentype);
        return intent;
    }
}
