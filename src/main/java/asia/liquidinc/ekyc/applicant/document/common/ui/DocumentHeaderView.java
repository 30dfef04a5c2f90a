/*
 * Header for the document screens: the constructor inflates a back button, a title, a first
 * subtitle and a second subtitle row of three texts, and bind fills them all from one
 * CardGuideType. The second row's visibility comes from the guide type, while each of its three
 * texts hides itself when it ends up empty. The caller supplies the back button's click handler
 * through setBackButtonListener.
 */
package asia.liquidinc.ekyc.applicant.document.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.chip.CardGuideType;
import jp.co.jaldevik.my.R;

/**
 * Header表示のView
 */
public class DocumentHeaderView extends RelativeLayout {

    /**
     * 表示テキスト
     */
    public TextView titleTextView;

    /**
     * 表示テキスト1つ目
     */
    public TextView subTitleFirstTextView;

    /**
     * 表示テキスト2つ目のレイアウト
     */
    public LinearLayout subTitleSecondLayout;

    /**
     * 表示テキスト2-1つ目
     */
    public TextView subTitleSecondFirstTextView;

    /**
     * 表示テキスト2-2つ目
     */
    public TextView subTitleSecondSecondTextView;

    /**
     * 表示テキスト2-3つ目
     */
    public TextView subTitleSecondThirdTextView;

    /**
     * 戻るボタン
     */
    public ImageButton backButton;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性
     */
    public DocumentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_document_header, this, true);
        backButton = findViewById(R.id.back_button);
        titleTextView = findViewById(R.id.title_text_view);
        subTitleFirstTextView = findViewById(R.id.sub_title_first_text_view);
        subTitleSecondFirstTextView = findViewById(R.id.sub_title_second_first_text_view);
        subTitleSecondSecondTextView = findViewById(R.id.sub_title_second_second_text_view);
        subTitleSecondThirdTextView = findViewById(R.id.sub_title_second_third_text_view);
        subTitleSecondLayout = findViewById(R.id.sub_title_second_layout);
    }

    /**
     * 表示テキストの更新
     *
     * @param cardGuideType CardGuideType
     */
    public final void bind(CardGuideType cardGuideType) {
        titleTextView.setText(cardGuideType.titleRes);
        subTitleFirstTextView.setText(cardGuideType.subtitleRes1);
        // The guide type's flags value is used directly as a View visibility, so it must be
        // VISIBLE, INVISIBLE or GONE; the row keeps it even if all three texts below end up GONE.
        subTitleSecondLayout.setVisibility(cardGuideType.flags);
        subTitleSecondFirstTextView.setText(cardGuideType.subtitleRes2_1);
        // Visibility follows the text actually set: an empty string makes the view GONE so it
        // takes no space, and any other text makes it VISIBLE; the next two texts follow the same
        // rule.
        subTitleSecondFirstTextView.setVisibility(subTitleSecondFirstTextView.getText().length() <= 0 ? View.GONE : View.VISIBLE);
        subTitleSecondSecondTextView.setText(cardGuideType.subtitleRes2_2);
        subTitleSecondSecondTextView.setVisibility(subTitleSecondSecondTextView.getText().length() <= 0 ? View.GONE : View.VISIBLE);
        subTitleSecondThirdTextView.setText(cardGuideType.subtitleRes2_3);
        subTitleSecondThirdTextView.setVisibility(subTitleSecondThirdTextView.getText().length() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 戻るボタンの押下処理
     */
    public void setBackButtonListener(OnClickListener listener) {
        // Without this call the back button has no click handler from this class.
        backButton.setOnClickListener(listener);
    }
}
