/*
 * Wraps a RelativeLayout that can be shown with a fade-in and sized by dp or by a share of the
 * screen width. The constructor loads the in_animation resource once, and each later show reuses
 * it. show and showAnimated start that animation before making the view VISIBLE, and
 * isVisibleState lets show skip a view that is already visible. The width setters write straight
 * into the existing layout params, so they need params to exist, as they do after inflation from
 * XML.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.StringUtils;

/**
 * 表示状態をフェードインで切り替えることができるようにした、拡張RelativeLayout.<br>
 */
public class AnimatingRelativeLayout extends RelativeLayout
{

	/**
	 * Constructor.
	 * 
	 * @param context
	 * @param attrs
	 */
	public AnimatingRelativeLayout(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// The animation is loaded after the context is stored, because loadAnimation reads
		// this.context.
		this.loadAnimation();
	}

	/**
	 * Inflate animation files.
	 */
	private void loadAnimation()
	{
		this.inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_animation);
	}

	/**
	 * 画面表示をアニメーションで変更する.
	 */
	public void show()
	{
		// A view that is already VISIBLE returns here, so a repeated call does not restart the
		// fade-in.
		if (this.isVisibleState())
		{
			return;
		}
		this.showAnimated(true);
	}

	/**
	 * 指定数値による、画面のフェードインをおこなう.
	 * 
	 * @param animated trueならアニメーション、falseならアニメーション無し
	 */
	public void showAnimated(final boolean animated)
	{
		if (animated)
		{
			// The animation starts before the visibility change, so the view appears already
			// running the fade-in. With false, the view simply becomes VISIBLE.
			this.startAnimation(this.inAnimation);
		}
		this.setVisibility(VISIBLE);
	}

	/**
	 * 画面表示の可否を判定する.
	 * 
	 * @return trueなら表示中、falseなら非表示中
	 */
	public boolean isVisibleState()
	{
		return this.getVisibility() == VISIBLE;
	}

	/**
	 * 描画領域のwidthを、スケーリングサイズでセットする.
	 * 
	 * @param width スケーリングサイズ値
	 */
	public void setWidth(final int width)
	{
		// The value is taken as dp and converted by StringUtils.dpToPx before it is stored as the
		// pixel width.
		this.getLayoutParams().width = StringUtils.dpToPx(this.context, width);
	}

	/**
	 * 描画領域のwidthを、比率で指定する.
	 * 
	 * @param numerator 分子
	 * @param denominator 分母
	 */
	public void setWidthByRatio(final Long numerator, final Long denominator)
	{
		final Display disp = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final float ratio = this.calculateRatio(numerator, denominator);
		// A ratio of zero or below gives width 0, so 0/5 and -1/2 both hide the width.
		if (ratio > 0)
		{
			final Point point = new Point();
			disp.getSize(point);
			final int width = point.x;
			// The full display width in pixels is scaled and cut to an int: on a 1080 px display,
			// 1/3 gives 1080 * 0.333 = 359.
			final int w = (int)(width * ratio);
			this.getLayoutParams().width = w;
		}
		else
		{
			this.getLayoutParams().width = 0;
		}
	}

	/**
	 * 割合を計算する.
	 * 
	 * @param numerator 分子
	 * @param denominator 分母
	 * @return 割合(分母あるいは分子の引数、どちらかが0だと0を返す)
	 */
	private float calculateRatio(final Long numerator, final Long denominator)
	{
		// Either argument being zero returns 0, so 0/3 and 3/0 never reach the division.
		if (numerator == 0 || denominator == 0)
		{
			return 0;
		}
		else
		{
			// Both values are divided as floats, so 1/4 gives 0.25 and not integer 0.
			return numerator.floatValue() / denominator.floatValue();
		}
	}

	/**
	 * App's context.
	 */
	private Context context;
	/**
	 * 画面フェードインアニメーション.
	 */
	private Animation inAnimation;
}
