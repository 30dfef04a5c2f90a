/*
 * Describes the chip-read communication error dialog for three card kinds: all share one title and
 * one button string, and each has its own icon.
 */
package app.chip;

import jp.co.jaldevik.my.R;


public enum CardErrorType {
  DRIVER_LICENSE(R.string.restart_chip_read_error_title, R.drawable.ic_nfc_comm_error_driver, R.string.ok_label),
  MY_NUMBER_CARD(R.string.restart_chip_read_error_title, R.drawable.ic_nfc_comm_error_my_number, R.string.ok_label),
  RESIDENCE_CARD(R.string.restart_chip_read_error_title, R.drawable.ic_nfc_comm_error_residence, R.string.ok_label);

  public final int iconResId;
  public final int titleResId;
  public final int buttonResId;

  /**
   * The parameter order is title, icon, button, which differs from the field declaration order.
   */
  CardErrorType(int titleResId, int iconResId, int buttonResId) {
    this.titleResId = titleResId;
    this.iconResId = iconResId;
    this.buttonResId = buttonResId;
  }
}
