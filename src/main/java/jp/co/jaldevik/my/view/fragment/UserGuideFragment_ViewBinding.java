/*
 * Binds UserGuideFragment's views and its bottom-button click to a layout. The video and texture
 * views are optional lookups, so the field for a view missing from the inflated layout is left
 * null. The text views and the button area are required. unbind nulls every bound field and
 * detaches the click listener, and it works only once.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.custom.ResizeTextureView;
import jp.co.jaldevik.my.view.custom.ResizeVideoView;

public class UserGuideFragment_ViewBinding implements Unbinder {
  private UserGuideFragment target;

  private View bottomButtonLayoutView;

  public UserGuideFragment_ViewBinding(final UserGuideFragment target, View source) {
    this.target = target;

    // Optional lookups let a layout that holds only one of the two video views still bind without
    // failing.
    target.mVideoView = Utils.findOptionalViewAsType(source, R.id.user_guide_video_videoview, "field 'mVideoView'", ResizeVideoView.class);
    target.mTextureView = Utils.findOptionalViewAsType(source, R.id.user_guide_video_textureview, "field 'mTextureView'", ResizeTextureView.class);
    target.mDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.user_guide_description_txt, "field 'mDescriptionTxt'", TextView.class);
    target.mBottomButtonText = Utils.findRequiredViewAsType(source, R.id.user_guide_bottom_button_txt, "field 'mBottomButtonText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_guide_bottom_button_layout, "method 'onClickBottomButton'");
    bottomButtonLayoutView = view;
    // Clicks are debounced before they reach the fragment's onClickBottomButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBottomButton();
      }
    });
  }

  @Override
  public void unbind() {
    UserGuideFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mTextureView = null;
    target.mDescriptionTxt = null;
    target.mBottomButtonText = null;

    bottomButtonLayoutView.setOnClickListener(null);
    bottomButtonLayoutView = null;
  }
}
