/*
 * Draws a combined chart of bars with a line drawn over them from one list of values and matching
 * x labels. populate stores the inputs, then setChart sets the axes and the animation, then
 * buildData builds the bar and line data from the same values. The left y axis is drawn with
 * gridlines across the full content width, using GridLineRenderer, and the right axis is turned
 * off. Touch, legend and markers are all turned off, so the chart is for display only.
 */
package jp.co.jaldevik.my.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.XAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.formatter.YAxisValueFormatter;
import jp.co.jaldevik.my.view.custom.barchart.charting.charts.CombinedChart;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarEntry;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.CombinedData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.Entry;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.LineData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.LineDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.renderer.YAxisRenderer;
import jp.co.jaldevik.my.view.custom.barchart.charting.utils.Transformer;

/**
 * 月次生活習慣用のバーチャート・ライングラフ.<br>
 */
public class LivingChart extends CombinedChart 
{
	/**y軸処理分岐値*/
	private static final Float yAxisThreshold = 300f;

	/**
	 * Constructor.
	 * 
	 * @param context Context
	 * @param attrs Attributes
	 */
	public LivingChart(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);		
	}

	/**
	 * BarChartにバーをセットする.
	 * 
	 * @param labelArray x軸ラベルデータ
	 * @param barTop y軸データ
	 * @param lineColor 線の色
	 * @param lastOn 最後の要素を強調色に
	 * @param animated ANIMATION
	 */
	public void populate(final List<String> labelArray, final List<Float> barTop, final int lineColor, final boolean lastOn, final boolean animated)
	{
		// Density is read first because buildLineData uses it to scale the line width.
		this.dpi = this.getContext().getResources().getDisplayMetrics().density;
		this.labels = labelArray.toArray(new String[0]);
		// The values must be stored before setChart runs, because setChart reads their maximum to
		// choose the y range.
		this.values = barTop;
		this.highlightColor = lineColor;
		this.highlightLast = lastOn;
		this.setChart(animated);
		this.buildData();
	}
	
	/**
	 * バーチャートの見た目を設定する.
	 * 
	 * @param animated ANIMATION
	 */
	private void setChart(final boolean animated)
	{
		// 描画順設定
		this.setDrawOrder(new DrawOrder[] { DrawOrder.BAR, DrawOrder.LINE });
		// chart説明：表示なし
		this.setDescription("");
		// 背景のグリッド線非表示
		this.setDrawGridBackground(false);
		// バーチャートの影表示
		this.setDrawBarShadow(false);
		// chart全体のタッチ対応：ツールチップも含めてなし
		this.setTouchEnabled(false);
		// Xの描画
		final XAxis xl = this.getXAxis();
		// Xの位置をボトムに
		xl.setPosition(XAxis.XAxisPosition.BOTTOM);
		// X軸のグリッドを表示しない
		xl.setDrawGridLines(false);
		// X軸線を描画しない
		xl.setDrawAxisLine(false);
		// X軸を生活習慣色に変更
		xl.setGridColor(this.getResources().getColor(R.color.living_graph_color_line));
		// Only the width is set here. The x axis line itself is turned off above.
		xl.setAxisLineWidth(1f);
		xl.setTextColor(this.getResources().getColor(R.color.detail_text_color));
		// X座標を0度に
		xl.setLabelRotationAngle(0);	
		// 左右Y軸のレンダラー設定
		this.setRendererLeftYAxis(new GridLineRenderer(viewPortHandler, this.leftAxis, leftAxisTransformer));
		// Both y axes get the full-width grid renderer, which replaces the default renderers. The
		// right axis is turned off below.
		this.setRendererRightYAxis(new GridLineRenderer(viewPortHandler, this.rightAxis, this.rightAxisTransformer));
		// 左Y軸の描画
		final YAxis yl = this.getAxisLeft();
		yl.setEnabled(true);
		// With the count forced to 4, the labels are spaced evenly between the axis minimum and
		// maximum.
		yl.setLabelCount(4, true);
		yl.setStartAtZero(true);
		yl.setAxisMinValue(0f);
		// If the largest value is under 300, the axis top is fixed at 300 so small data still uses
		// a readable scale. Otherwise the maximum is computed from the data.
		if (this.maxValue(this.values) < yAxisThreshold) {
			yl.setAxisMaxValue(yAxisThreshold);
		}else{
			yl.resetAxisMaxValue();
		}
		yl.setValueFormatter(new YAxisValueFormatter(){
			@Override public String getFormattedValue(float v, YAxis yAxis) {
				// 下一桁で四捨五入
				long vv = v < 9.9f ? 0L : Math.round(v/10f)*10L;
				// The %,d pattern adds grouping separators, so 1230 is shown as 1,230円.
				return String.format(Locale.JAPANESE,"%,d円",  vv);
			}
		}); 
		// y軸だけグリッドを表示する
		yl.setDrawGridLines(true);
		yl.setDrawAxisLine(true);
		// y軸線を生活習慣色に変更
		yl.setGridColor(this.getResources().getColor(R.color.living_graph_color_line));
		yl.setAxisLineColor(this.getResources().getColor(R.color.living_graph_color_line));
		yl.setAxisLineWidth(1f);
		yl.setGridLineWidth(1f);
		yl.setTextColor(this.getResources().getColor(R.color.detail_text_color));		
		// 右Y軸描画はなし
		final YAxis yl_r = this.getAxisRight();
		yl_r.setLabelCount(0, true); 
		yl_r.setDrawLabels(false);
		// The label count and label hiding are set before the axis is turned off, so the right
		// axis draws nothing.
		yl_r.setEnabled(false);
		// 凡例の描画はなし
		this.getLegend().setEnabled(false);
		// highlightとタッチ設定をすべてオフに.
		this.setDrawMarkerViews(false);
		this.setDrawValueAboveBar(true);
		this.setWillNotDraw(false);
		this.setDrawingCacheEnabled(false);	
		this.setDrawBorders(false);
		this.setDrawMarkerViews(false);
		
		// アニメーション実施
		if (animated) {
			// An animated populate runs the chart animation with 2000. Otherwise clearAnimation
			// cancels any view animation still on the chart.
			this.animateChart(2000);	
		}else{
			this.clearAnimation();
		}
	}
	
	/**
	 * BarChartにセットされるデータを組み立てる 
	 */
	private void buildData()
	{
		final CombinedData data = new CombinedData(this.labels);
		data.setData(this.buildBarData());
		// The draw order was set to BAR then LINE in setChart, so the line is drawn on top of the
		// bars.
		data.setData(this.buildLineData());
		this.setData(data);
	}
	
	/**
	 * ライングラフ用のデータの作成.
	 * 
	 * @return ライングラフ用のデータ
	 */
	private LineData buildLineData()
	{
		// 線の描画
		final ArrayList<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < this.values.size(); i++)
		{
			// Each value's list index becomes its x index, which matches it to the label at the
			// same position.
			entries.add(new Entry(this.values.get(i),i));
		}
		final LineDataSet dataSet = new LineDataSet(entries, "Line DataSet");
		dataSet.setColor(this.highlightColor);
		// The line width scales with screen density: at density 3.0 it is 0.2 * 3 = 0.6.
		dataSet.setLineWidth(0.2f * this.dpi);
		dataSet.setCircleColor(this.highlightColor);
		dataSet.setCircleColorHole(this.highlightColor);
		dataSet.setCircleSize(4f);
		dataSet.setDrawValues(false);
		// ライングラフ
		final LineData lineData = new LineData(this.labels, dataSet);
		return lineData;
	}
	
	/**
	 * バーチャート用のデータの作成.
	 * 
	 * @return バーチャート用のデータ
	 */
	private BarData buildBarData()
	{
		final ArrayList<BarEntry> entries = new ArrayList<BarEntry>();

		for (int i = 0; i < this.values.size(); i++)
		{
			entries.add(new BarEntry(this.values.get(i), i));
		}
		final BarDataSet dataSet = new BarDataSet(entries, "Bar Data");
		// バーの色を設定
		dataSet.setBarSpacePercent(80f);
		final List<Integer> argb = new ArrayList<Integer>();
		// One muted color is added for each value except the last, and the last color is added
		// below, so there is one color per bar. With 3 values, the third bar alone can take the
		// highlight color.
		for (int i = 0; i < this.values.size() - 1; i++)
		{
			argb.add(this.withAlpha(120, this.getResources().getColor(R.color.living_graph_color_line)));
		}
		if (this.highlightLast) {
			argb.add(this.withAlpha(120, this.highlightColor));	
		}else{
			argb.add(this.withAlpha(120, this.getResources().getColor(R.color.living_graph_color_line)));
		}
		dataSet.setColors(argb);
		dataSet.setDrawValues(false);
		// バーチャート
		final BarData barData = new BarData(this.labels, dataSet);
		return barData;
	}
	
	/**
	 * argb の alpha 値の変換.
	 * 
	 * @param alpha alpha 値
	 * @param color 対象 argb
	 * @return 変換後 argb
	 */
	private int withAlpha(final int alpha, final int color)
	{
		// The red, green and blue parts are kept, and only the alpha is replaced. With 120 out of
		// 255 the bars are about 47% opaque.
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}
	/**
	 * Y軸最大値の取得.
	 * @param values 値群
	 * @return Y軸最大値
	 */
	private Float maxValue(final List<Float> values)
	{
		// Collections.max throws NoSuchElementException on an empty list, so populate needs at
		// least one value.
		return Collections.max(values);
	}

	/**
	 * 内部クラス定義.
	 * YAxisRenderer
	 */
	private class GridLineRenderer extends YAxisRenderer
	{
		
		/**
		 * Constructor.
		 */
		public GridLineRenderer(final jp.co.jaldevik.my.view.custom.barchart.charting.utils.ViewPortHandler t, final YAxis yAxis,
				final Transformer Trans) {
			super(t, yAxis, Trans);
		}

		/**
		 * グリッド線を描画領域の左端から右端まで引く.
		 */
		@Override
		public void renderGridLines(final Canvas c) 
		{
			// No gridlines are drawn when either the axis or its gridlines are turned off.
			if (!this.axis.isEnabled() || !this.axis.isDrawGridLinesEnabled()) {
				return;
			}
			final float ptsA[] = new float[2];
	        this.gridPaint.setColor(this.axis.getGridColor());
	        this.gridPaint.setStrokeWidth(this.axis.getGridLineWidth());
	        this.gridPaint.setPathEffect(this.axis.getGridDashPathEffect());
	        // 線の実際描画	        
	        final Path pa = new Path();
	        for (int i = 0; i < this.axis.entryCount; i++) {
	            // Only the y slot of the point array is filled. The x slot stays 0 because each
	            // line spans the content from left to right anyway.
	            ptsA[1] = this.axis.entries[i];
	            this.transformer.pointValuesToPixel(ptsA);
	            pa.moveTo(this.viewPort.contentLeft(), ptsA[1]);
	            pa.lineTo(this.viewPort.contentRight(), ptsA[1]);
	            c.drawPath(pa, this.gridPaint);
	            // The path is reset after each draw, so each gridline is drawn alone and the lines
	            // do not pile up.
	            pa.reset();
	        }
		}
	}
	
	/**
	 * x軸ラベル.
	 */
	private String[] labels;
	
	/**
	 * 画面サイズによる値の特定.
	 * 画面のサイズによらず、同じ見た目で描画するための仕組み
	 */
	private float dpi;
	
	/**
	 * 高さデータ.
	 */
	private List<Float> values;

	/**
	 * 特色.
	 */
	private int highlightColor;

	/**
	 * 最終要素を強調するか.
	 */
	private boolean highlightLast;

}
