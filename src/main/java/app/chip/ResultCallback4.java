/*
 * Callback that receives a DialogResult through onResult.
 */
package app.chip;

public interface ResultCallback4 {
    void onResult(DialogResult dialog);
}
