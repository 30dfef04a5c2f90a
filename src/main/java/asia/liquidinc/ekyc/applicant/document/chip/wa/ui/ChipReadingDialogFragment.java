/*
 * Shows a full-window, non-cancelable dialog that reports IC chip reading progress. Its title, sub
 * text, icon and cancel button visibility all come from one ChipReadState constant. That state is
 * passed as the constant's name under the "viewModel" key: onCreate reads it, onSaveInstanceState
 * writes it back and onViewStateRestored reads it again, so a re-created dialog shows the same
 * state. onCreateDialog builds the window, finds the four views and fills them. The cancel button
 * dismisses the dialog and calls the listener that onAttach found.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Objects;

import app.chip.ChipReadState;

import jp.co.jaldevik.my.R;

/**
 * ICチップ読取ダイアログ
 */
public class ChipReadingDialogFragment extends DialogFragment {
    /**
     * Index into the fragment manager's list, so onAttach falls back to the first fragment it
     * holds.
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * ICチップ読取状態
     */
    public ChipReadState viewModel;

    /**
     * メインテキスト
     */
    public TextView mainTextView;

    /**
     * 補助テキスト
     */
    public TextView subTextView;

    /**
     * アイコン
     */
    public ImageView iconImageView;

    /**
     * キャンセルボタン
     */
    public Button cancelButton;

    /**
     * キャンセルボタンイベントリスナー
     */
    public interface Listener {

        /**
         * キャンセルリクエストが通知された時
         */
        void onCancelRequested();
    }

    /**
     * イベントリスナー
     */
    public Listener listener;

    /**
     * onAttach
     *
     * @param context コンテキスト
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is used when it implements Listener; otherwise the first fragment of
        // the fragment manager is tried, and if neither implements it attaching fails with
        // IllegalArgumentException, so an attached dialog has a listener for the cancel button.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else {
            final List<Fragment> fragments = this.getFragmentManager() == null ? null : this.getFragmentManager().getFragments();
            final Fragment fragment = fragments == null ? null : fragments.get(DEFAULT_VALUE);
            if (fragment instanceof Listener) {
                this.listener = (Listener) fragment;
            } else {
                throw new IllegalArgumentException("not implementation: document.chip.wa.ui.ChipReadingDialogFragment");
            }
        }
    }

    /**
     * 画面作成時
     *
     * @param savedInstanceState 保存インスタンス
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument must be the exact name of a ChipReadState constant; Enum.valueOf throws
            // IllegalArgumentException for any other string and NullPointerException when the key
            // is absent.
            this.viewModel = ChipReadState.valueOf(getArguments().getString("viewModel"));
        }
    }

    /**
     * インスタンスの保存
     *
     * @param outState 保存先バンドル
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved by name under the same key as the argument so onViewStateRestored can rebuild the
        // enum with valueOf.
        outState.putString("viewModel", viewModel.name());
        super.onSaveInstanceState(outState);
    }

    /**
     * onViewStateRestored
     *
     * @param savedInstanceState 保存インスタンス
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            final ChipReadState viewModel = ChipReadState.valueOf(savedInstanceState.getString("viewModel"));
            this.viewModel = viewModel;
            // The view fields were assigned in onCreateDialog, which DialogFragment runs before
            // view state is restored, so they are set here.
            mainTextView.setText(viewModel.titleRes);
            subTextView.setText(viewModel.textRes);
            iconImageView.setImageResource(viewModel.iconRes);
            cancelButton.setVisibility(viewModel.visibility);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * ダイアログ作成
     *
     * @param savedInstanceState 保存インスタンス
     * @return ダイアログ
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity());
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_chip_reading_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both the Dialog and the DialogFragment are made non-cancelable, so back presses and
        // outside touches do not close it and the cancel button is the user's way out.
        dialog.setCancelable(false);
        this.setCancelable(false);
        mainTextView = dialog.findViewById(R.id.liquid_chip_reading_dialog_main_text);
        subTextView = dialog.findViewById(R.id.liquid_chip_reading_dialog_sub_text);
        iconImageView = dialog.findViewById(R.id.liquid_chip_reading_icon_image);
        cancelButton = dialog.findViewById(R.id.liquid_chip_reading_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            /**
             * クリック時にダイアログを閉じてリスナーへ通知
             *
             * @param v View
             */
            @Override
            public void onClick(View v) {
                // Dismisses first, then tells the listener, so the listener runs with the dialog
                // already closing.
                ChipReadingDialogFragment.this.dismiss();
                listener.onCancelRequested();
            }
        });
        final ChipReadState viewModel = this.viewModel;
        this.viewModel = viewModel;
        mainTextView.setText(viewModel.titleRes);
        subTextView.setText(viewModel.textRes);
        iconImageView.setImageResource(viewModel.iconRes);
        cancelButton.setVisibility(viewModel.visibility);
        return dialog;
    }
}
