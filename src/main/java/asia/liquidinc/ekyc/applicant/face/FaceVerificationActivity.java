/*
 * Hosts the face verification fragment, lets it read and change the window's screen brightness
 * through getOpacity and setOpacity, and closes the activity when the flow reports a result.
 * onCreate adds the fragment with empty arguments only when the container is empty, so a restored
 * activity keeps its existing fragment. onResult sets the result code with an empty intent and
 * finishes on the UI thread.
 */
package asia.liquidinc.ekyc.applicant.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.BiometricManager;

import java.util.Objects;


import app.chip.AlphaControl;
import app.chip.FlowCallback2;
import app.chip.ResultCode;
import app.chip.FaceVerificationFragment;
import jp.co.jaldevik.my.R;

/**
 * 顔認証画面
 */
public class FaceVerificationActivity extends AppCompatActivity implements FlowCallback2, AlphaControl {

    /**
     * プレゼンタークラス
     */
    public BiometricManager presenter;

    /**
     * コンストラクタ
     */
    public FaceVerificationActivity() {
        this.presenter = new BiometricManager(3);
    }

    /**
     * 最初に呼び出される処理
     * 初期化処理
     * 処理設定
     *
     * @param savedInstanceState 保存インスタンス
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(this.presenter);
        this.setContentView(R.layout.activity_face_verification);
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.liquid_container) == null) {
            final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            final FaceVerificationFragment fragment = new FaceVerificationFragment();
            fragment.setArguments(new Bundle());
            transaction.add(R.id.liquid_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(this.presenter);
        super.onDestroy();
    }

    /**
     * 画面制御
     *
     * @return 輝度
     */
    @Override
    public final float getOpacity() {
        // Returns the window's screenBrightness override; in the Android API a negative value
        // means no override, otherwise it lies between 0 and 1.
        return getWindow().getAttributes().screenBrightness;
    }

    /**
     * 画面の輝度設定
     *
     * @param opacity 輝度
     */
    @Override
    public final void setOpacity(final float opacity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The attributes are changed and then set back, because editing the returned
                // LayoutParams alone does not update the window; the work is posted to the UI
                // thread because window changes must happen there.
                final WindowManager.LayoutParams attributes = FaceVerificationActivity.this.getWindow().getAttributes();
                attributes.screenBrightness = opacity;
                FaceVerificationActivity.this.getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * 結果を設定して画面を終了する
     */
    @Override
    public final void onResult(final ResultCode resultCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No extras are attached, so the caller receives only the result code.
                final Intent intent = new Intent();
                FaceVerificationActivity.this.setResult(resultCode.code, intent);
                FaceVerificationActivity.super.finish();
            }
        });
    }
}
