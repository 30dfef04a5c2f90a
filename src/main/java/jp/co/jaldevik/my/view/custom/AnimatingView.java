/*
 * Holds a plain View that loads the in_animation2 resource when it is built and records its own
 * simple class name. It also keeps a delay time, which starts at 0, and a graph height, and each
 * is changed only through its setter. The code shown here only stores these values and never
 * starts the loaded animation.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.co.jaldevik.my.R;

/**
 * アニメーションを有するVIEW.<br>
 */
public class AnimatingView extends View
{

	/**
	 * Constructor.
	 * 
	 * @param context App's context
	 * @param attrs Attributes
	 */
	public AnimatingView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// getClass() returns the runtime class, so a subclass records its own simple name here.
		this.className = this.getClass().getSimpleName();
		// The delay starts at 0 until setDelayTime gives it another value.
		this.delayTime = 0;
		this.loadAnimation();
	}

	/**
	 * Inflate animation files.
	 */
	private void loadAnimation()
	{
		this.animation = AnimationUtils.loadAnimation(this.context, R.anim.in_animation2);
	}

	public void setGraphHeight(final int height)
	{
		// The value is stored as given, with no conversion or range check.
		this.graphHeight = height;
	}

	public void setDelayTime(final int time)
	{
		this.delayTime = time;
	}

	/**
	 * App's context.
	 */
	private Context context;
	/**
	 * 画面フェードインアニメーション.
	 */
	private Animation animation;
	/**
	 * this class name.
	 */
	private String className;
	/**
	 * ANIME遅延時間.
	 */
	@SuppressWarnings("unused")
	private int delayTime;
	/**
	 * グラフ用高さ.
	 */
	@SuppressWarnings("unused")
	private int graphHeight;
}
