package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ResizeVideoView.<br>
 * 動画サイズ変更可能なビデオビュー
 */
public class ResizeVideoView extends ResizableVideoBase 
{

	/**
	 * Constructor.
	 * @param context Context
	 * @param attrs Attrs
	 * @param defStyle defStyle
	 */
	public ResizeVideoView(final Context context, final AttributeSet attrs, final int defStyle) 
	{
		super(context, attrs, defStyle);
	}
    
    /**
     * Constructor
     * @param context Context
     * @param attrs Attrs
     */
    public ResizeVideoView(final Context context, final AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}
    
    /**
     * 描画サイズ設定.
     * @param w Width
     * @param h Height
     */
    public void setTargetSize(final int w, final int h)
	{
    	// Takes effect only after the next measure pass.
    	this.height = h;
    	this.width = w;
	}
	
	/* (非 Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int specWidth, final int specHeight) 
	{
		// The specs are ignored, so the view may exceed its parent. It defaults to 100 by 100 px.
		this.setMeasuredDimension(this.width, this.height);
	}
	
	/**
	 * 描画サイズ
	 */
	private int height = 100;
	/**
	 * 描画サイズ
	 */
	private int width = 100;
}
