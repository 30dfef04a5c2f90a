package asia.liquidinc.ekyc.applicant.document.common.ui;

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
}
