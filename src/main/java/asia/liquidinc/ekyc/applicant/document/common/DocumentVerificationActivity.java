/*
 * Hosts one document verification fragment and turns its outcome into the activity result.
 * onCreate reads the document type and verification method from the launching intent, picks one of
 * two fragment classes by the type's enum position and forwards both values as fragment arguments.
 * The fragment reports back through onResult, which sets the result code and an intent built by
 * DocumentVerificationScreen, then finishes. onDestroy stops processors through ProcessorRegistry
 * before the activity is torn down.
 */
package asia.liquidinc.ekyc.applicant.document.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import app.chip.AuthResultKt;

import app.chip.BiometricManager;

import java.util.Objects;

import jp.co.jaldevik.my.R;

import app.chip.EventLogger;
import app.chip.DocumentType2;
import app.chip.ResultCallback5;
import app.chip.DocumentVerificationFragment2;
import app.chip.ResultCode2;
import app.chip.DocumentVerificationFragment3;
import app.chip.ProcessorRegistry;

/**
 * 書類確認画面
 */
public class DocumentVerificationActivity extends AppCompatActivity implements ResultCallback5 {

    /**
     * プレゼンタークラス
     */
    public BiometricManager presenter;

    /**
     * コンストラクタ
     */
    public DocumentVerificationActivity() {
        // Built in the constructor, so it exists by the time onCreate and onDestroy check it with
        // requireNonNull.
        this.presenter = new BiometricManager(3);
    }

    /**
     * 結果を設定して画面を終了する
     */
    @Override
    public final void onResult(final ResultCode2 resultCode) {
        // May be called off the UI thread. The intent carries the screen's result (status, code).
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result code comes from the ResultCode2, while the intent's contents come
                // from DocumentVerificationScreen rather than from resultCode.
                final Intent intent = DocumentVerificationScreen.result().writeTo(new Intent());
                DocumentVerificationActivity.this.setResult(resultCode.code, intent);
                DocumentVerificationActivity.super.finish();
            }
        });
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
        this.setContentView(R.layout.activity_document_verification);
        ((EventLogger) AuthResultKt.getEventLogger(this)).logReadStep(1);
        final Intent intent = this.getIntent();
        // A missing extra reads as -1; that value is still passed to DocumentType2.fromValue and
        // forwarded unchanged to the fragment.
        final int typeValue = intent.getIntExtra("liquid_document_type", -1);
        final int methodValue = intent.getIntExtra("liquid_verification_method", -1);
        Fragment fragment;
        // Only the constant at ordinal 4 gets DocumentVerificationFragment3 and every other type
        // gets DocumentVerificationFragment2; both receive the same two integers under the
        // intent's own keys.
        if (DocumentType2.fromValue(typeValue).ordinal() == 4) {
            final DocumentVerificationFragment3 fragment2 = new DocumentVerificationFragment3();
            final Bundle arguments = new Bundle();
            arguments.putInt("liquid_document_type", typeValue);
            arguments.putInt("liquid_verification_method", methodValue);
            fragment2.setArguments(arguments);
            fragment = fragment2;
        } else {
            final DocumentVerificationFragment2 fragment3 = new DocumentVerificationFragment2();
            final Bundle arguments2 = new Bundle();
            arguments2.putInt("liquid_document_type", typeValue);
            arguments2.putInt("liquid_verification_method", methodValue);
            fragment3.setArguments(arguments2);
            fragment = fragment3;
        }
        // The fragment is added only when the container does not already hold a restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.liquid_container) == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.liquid_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final void onDestroy() {
        Objects.requireNonNull(this.presenter);
        // Processors are stopped before super.onDestroy runs.
        ProcessorRegistry.stopProcessors(1);
        super.onDestroy();
    }

    /**
     * オプション選択時のイベント
     *
     * @param item MenuItem
     * @return 親クラスの時はそのまま返す
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here; it finishes the activity without calling
        // setResult in this class, and every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
