/*
 * Binds no views for the point base fragment. It only tracks the target so a second unbind throws,
 * and the stock point binding calls this constructor and unbind from its own.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;

import butterknife.Unbinder;

// Generated code from Butter Knife. Do not modify!
public class PointBaseFragment_ViewBinding implements Unbinder {
  private PointBaseFragment target;

  public PointBaseFragment_ViewBinding(PointBaseFragment target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
