/*
 * Lists the notices shown while a document is captured, each a message string and a visibility
 * value; 0 and 8 match Android's View.VISIBLE and View.GONE.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum DocumentNotice {
  REQUEST_POSITION_ADJUSTMENT(R.string.document_notice_request_position_adjustment, 0),
  HAS_LIGHTINGS(R.string.document_notice_has_lightings, 0),
  TOO_DARK(R.string.document_notice_too_dark, 0),
  BLURRED(R.string.document_notice_blur, 0),
  GONE(R.string.empty, 8);

  public int messageResId;
  public int visibility;

  private DocumentNotice(int messageResId, int visibility) {
    this.messageResId = messageResId;
    this.visibility = visibility;
  }
}
