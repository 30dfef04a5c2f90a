package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * ResizeTextureView.<br>
 * 動画サイズ変更可能なテクスチャ
 */
public class ResizeTextureView extends TextureView 
{
	/**
	 * Constructor.
	 * @param context Context
	 * @param attrs Attrs
	 * @param defStyle Defstyle
	 */
	public ResizeTextureView(final Context context, final AttributeSet attrs, final int defStyle) 
	{
		super(context, attrs, defStyle);
	}
    
    /**
     * Constructor
     * @param context Context
     * @param attrs Attrs
     */
    public ResizeTextureView(final Context context, final AttributeSet attrs) 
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
	
	/**
	 * onMeasure.
	 * @param specWidth SpecWidth
	 * @param specHeight SpecHeight
	 */
	@Override
	protected void onMeasure(final int specWidth, final int specHeight) 
	{
		// The parent's measure specs are ignored; the view always reports the stored size, 100 by
		// 100 px until setTargetSize is called.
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
