package asia.liquidinc.ekyc.applicant.document.common.ui;

import android.os.Bundle;
import android.view.View;

import jp.co.jaldevik.my.R;

/**
 * Passport capture screen: the document capture screen on the manual capture layout, where the
 * applicant takes the picture with the shutter button.
 */
public class DocumentVerificationFragment3 extends DocumentVerificationFragment2 {
    @Override
    protected int layoutId() {
        return R.layout.fragment_document_manual_verification;
    }

    @Override
    protected int capturedImageViewId() {
        return R.id.liquid_take_picture_preview_view;
    }

    @Override
    protected boolean autoCapture() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.liquid_take_picture_button_view).setOnClickListener(v -> flow.takePicture());
    }
}
