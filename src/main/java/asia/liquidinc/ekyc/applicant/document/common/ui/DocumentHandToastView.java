/*
 * Shown during a document scan: the constructor inflates a layout with a hand image and a message
 * text into this RelativeLayout and exposes both views as public fields, so callers set the
 * picture and the text.
 */
package asia.liquidinc.ekyc.applicant.document.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.jaldevik.my.R;

/**
 * 書類スキャン実行時に表示される文言表示View
 */
public class DocumentHandToastView extends RelativeLayout {

    /**
     * 手のイメージ画像View
     */
    public ImageView handImageView;

    /**
     * 処理開始通知テキスト表示View
     */
    public TextView toastTextView;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性
     */
    public DocumentHandToastView(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one the layout inflater calls when this view is
        // declared in XML.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_document_hand_toast, this, true);
        handImageView = findViewById(R.id.liquid_document_hand_toast_image_view);
        toastTextView = findViewById(R.id.liquid_document_hand_toast_text_view);
    }
}
