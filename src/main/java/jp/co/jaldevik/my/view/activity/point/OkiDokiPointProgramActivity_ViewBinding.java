/*
 * Connects the five click handlers of OkiDokiPointProgramActivity to their views and detaches them
 * again. The constructor first lets the base binding work. It then finds each view by id in source
 * and keeps a reference. It sets a DebouncingOnClickListener that calls the matching method on
 * target. unbind clears each listener and reference and then delegates to the base class. A second
 * unbind throws, because the first one nulls target.
 */
package jp.co.jaldevik.my.view.activity.point;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class OkiDokiPointProgramActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and used as the marker that bindings are still in
   * place.
   */
  private OkiDokiPointProgramActivity target;

  /**
   * Each view field is held only so that unbind can remove its listener.
   */
  private View headerCloseView;

  private View totalPointDisplayNoticeView;

  private View requestNoticeView;

  private View requestProcedureView;

  private View programDetailedView;

  public OkiDokiPointProgramActivity_ViewBinding(final OkiDokiPointProgramActivity target,
      View source) {
    // The base binding handles the views of BaseActivity before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    headerCloseView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap cannot close the
    // screen or open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.total_point_display_notice_area, "method 'onClickTotalPointDisplayNotice'");
    totalPointDisplayNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTotalPointDisplayNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_notice_area, "method 'onClickRequestNotice'");
    requestNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_procedure_area, "method 'onClickRequestProcedure'");
    requestProcedureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestProcedure();
      }
    });
    view = Utils.findRequiredView(source, R.id.okidoki_point_program_detailed_layout, "method 'onClickOkidokiPointProgramDetailed'");
    programDetailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOkidokiPointProgramDetailed();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
    totalPointDisplayNoticeView.setOnClickListener(null);
    totalPointDisplayNoticeView = null;
    requestNoticeView.setOnClickListener(null);
    requestNoticeView = null;
    requestProcedureView.setOnClickListener(null);
    requestProcedureView = null;
    programDetailedView.setOnClickListener(null);
    programDetailedView = null;

    // The base cleanup runs last, after this class has detached its own listeners.
    super.unbind();
  }
}
