/*
 * Frame overlay for document capture: the constructor inflates a layout holding a frame image and
 * a check mark image and keeps both in public fields for callers to change.
 */
package asia.liquidinc.ekyc.applicant.document.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.jaldevik.my.R;

/**
 * 書類画像表示View
 */
public class DocumentFrameView extends RelativeLayout {

    /**
     * 枠表示用ImageView
     */
    public ImageView frameImageView;

    /**
     * 枠チェックマーク用ImageView
     */
    public ImageView checkMarkImageView;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   AttributeSet
     */
    public DocumentFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.view_document_frame, this, true);
        frameImageView = findViewById(R.id.liquid_card_frame_image_view);
        checkMarkImageView = findViewById(R.id.liquid_check_mark_image_view);
    }
}
