/*
 * Shows one page of a user guide: a looping video chosen by the page number in the arguments, a
 * description, and a bottom button whose clicks go to the host activity. On API levels above 25 it
 * inflates a TextureView layout and plays the clip with its own MediaPlayer once a surface exists.
 * On lower levels it inflates a VideoView layout and lets the VideoView play the clip. The page
 * number picks the same raw resource on both paths, and the video area is sized to 203 by 320 dp
 * either way.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.before_top.UserGuideActivity;
import jp.co.jaldevik.my.view.custom.ResizeTextureView;
import jp.co.jaldevik.my.view.custom.ResizeVideoView;

/**
 * 使用ガイド表示Fragment
 */
public class UserGuideFragment extends BaseFragment implements TextureView.SurfaceTextureListener {

    @BindView(R.id.user_guide_video_videoview)
    ResizeVideoView mVideoView;

    @BindView(R.id.user_guide_video_textureview)
    ResizeTextureView mTextureView;

    @BindView(R.id.user_guide_description_txt)
    TextView mDescriptionTxt;

    @BindView(R.id.user_guide_bottom_button_txt)
    TextView mBottomButtonText;

    /**
     * Read from the "page" argument in onCreateView and read again in onSurfaceTextureAvailable to
     * pick the clip; only 0 and 1 are mapped.
     */
    private int page;

    private UserGuideFragment.OnBottomButtonClickListener bottomButtonListener;

    private Unbinder binding;
    /**
     * Created only on the TextureView path, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is rejected at attach time with a
        // ClassCastException.
        if (context instanceof UserGuideFragment.OnBottomButtonClickListener) {
            bottomButtonListener = (UserGuideFragment.OnBottomButtonClickListener) context;
        } else {
            throw new ClassCastException("OnBottomButtomClickListener未実装");
        }
    }

    public UserGuideFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;
        // Inflate the layout for this fragment
        // VideoView/TextureViewの切り替え
        if(Build.VERSION.SDK_INT > 25){
            view = inflater.inflate(R.layout.fragment_user_guide_textureview, container, false);
        }else {
            view = inflater.inflate(R.layout.fragment_user_guide_videoview, container, false);
        }
        binding = ButterKnife.bind(this, view);

        // 引き数として受け取ったpageに合わせてガイドを切り替える
        page = getArguments().getInt("page");

        // Uri
        String uriBase = "android.resource://" + getActivity().getPackageName() + "/";
        // Gets the raw resource id as decimal text, so uriBase + uri forms an android.resource URI
        // of package and id; for a page other than 0 or 1 it stays empty and neither text is set.
        String uri = "";

        switch (page) {
            case 0:
                uri = uri + R.raw.useguide_mycomp;
                mDescriptionTxt.setText(getString(R.string.user_guide_1));
                mBottomButtonText.setText(getString( R.string.user_guide_button_text_1));
                break;
            case 1:
                uri = uri + R.raw.useguide_point;
                mDescriptionTxt.setText(getString(R.string.user_guide_2));
                mBottomButtonText.setText(getString( R.string.user_guide_button_text_2));
                break;
        }

        // 動画再生
        if(Build.VERSION.SDK_INT > 25){
            // Playback starts later, in onSurfaceTextureAvailable, once the TextureView has a
            // surface to draw into.
            mTextureView.setSurfaceTextureListener(this);
        }else{
            // 動画URLセット
            mVideoView.setVideoPath(uriBase + uri);

            // 再生準備完了時の動作
            mVideoView.setOnPreparedListener(
                    new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // 準備完了ならば動画を表示する。
                            mVideoView.start();
                        }
                    });
            // 再生エラー時の動作
            mVideoView.setOnErrorListener(
                    new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            // Returning false reports the error as not handled by this listener.
                            return false;
                        }
                    });
            // 再生完了時の動作
            mVideoView.setOnCompletionListener(
                    new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // リピート
                            mVideoView.seekTo(0);
                            mVideoView.start();
                        }
                    });
        }
        {
            // 表示サイズを幅203dp、高さ320dpに指定する
            int width = (int) (203 * getResources().getDisplayMetrics().density);
            int height = (int) (320 * getResources().getDisplayMetrics().density);
            if(Build.VERSION.SDK_INT > 25){
                mTextureView.setTargetSize(width, height);
            }else {
                mVideoView.setTargetSize(width, height);
            }
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        // Releases the player that the version check set up: the MediaPlayer on the TextureView
        // path, otherwise the VideoView's player.
        if(Build.VERSION.SDK_INT > 25) {
            if (mediaPlayer != null) {
                //終了
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }else{
            if(mVideoView != null) {
                mVideoView.releasePlayer();
                mVideoView = null;
            }
        }
        super.onDestroy();
    }


    /**
     * onCreateView relies on the "page" entry put here.
     */
    public static UserGuideFragment newInstance(int page, UserGuideActivity.GuideSource source) {
        UserGuideFragment fragment = new UserGuideFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putSerializable("previousScreenType", source);
        fragment.setArguments(args);
        return fragment;
    }

    // TextureView
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Surfaceの準備
        Surface mSurface = new Surface(surface);

        // rawリソースのURI
        String uriBase = "android.resource://" + getActivity().getPackageName() + "/";
        // Same page-to-resource mapping as in onCreateView, rebuilt because only the page index is
        // kept in a field.
        String uri = "";
        switch (page) {
            case 0:
                uri = uri + R.raw.useguide_mycomp;
                break;
            case 1:
                uri = uri + R.raw.useguide_point;
                break;
        }

        try {
            // A new player is made on each call, and the previous one, if any, is released
            // first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();

            // 動画のソース
            mediaPlayer.setDataSource(getContext(), Uri.parse(uriBase + uri));

            // 描画に使用するSurfaceの設定
            mediaPlayer.setSurface(mSurface);

            // 再生準備.
            mediaPlayer.prepareAsync();

            // Rewinding and restarting on completion loops the clip, as on the VideoView path.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //最初の画面に戻す
                    mediaPlayer.seekTo(0);

                    //動画再生
                    mediaPlayer.start();
                }
            });
            // Playback begins only when asynchronous preparation has finished.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //動画再生
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            // A failure, such as a data source that cannot be set, is only printed, and no video
            // plays.
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @OnClick(R.id.user_guide_bottom_button_layout)
    void onClickBottomButton() {
        if(bottomButtonListener!=null){
            bottomButtonListener.onBottomButtonClicked();
        }
    }

    public interface OnBottomButtonClickListener{
        void onBottomButtonClicked();
    }
}
