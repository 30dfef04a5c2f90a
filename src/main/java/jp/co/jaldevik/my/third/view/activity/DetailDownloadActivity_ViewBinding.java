/*
 * Wires four clickable areas of DetailDownloadActivity (close, back, PDF and CSV) to the handlers
 * of the same names through debounced listeners, and keeps each view so that unbind can detach it.
 * A missing id fails at construction with the quoted method name in the message.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class DetailDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailDownloadActivity target;

  private View backAreaView;

  private View closeAreaView;

  private View csvAreaView;

  private View pdfAreaView;

  public DetailDownloadActivity_ViewBinding(final DetailDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_area, "method 'onClickCloseArea'");
    closeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onClickScreenBack'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    // The download areas are debounced like the header areas, so a quick second tap is dropped.
    view = Utils.findRequiredView(source, R.id.pdf_show_area, "method 'onClickPdfArea'");
    pdfAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPdfArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.csv_show_area, "method 'onClickCsvArea'");
    csvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCsvArea();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; the four listeners are removed before the base bindings are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    pdfAreaView.setOnClickListener(null);
    pdfAreaView = null;
    csvAreaView.setOnClickListener(null);
    csvAreaView = null;

    super.unbind();
  }
}
