package jp.co.jaldevik.my.view.custom.barchart.charting.data;

/**
 * Entry for use in the bar chart (stacked bars included).
 */
public class BarEntry extends Entry {

	/**
	 * the values the stacked barchart holds
	 */
	private float[] yVals;

	private float positiveSum;
	private float negativeSum;

	public BarEntry(float val, int xIndex) {
		super(val, xIndex);
	}

	/**
	 * Nothing in this class assigns yVals, so this returns null for entries built with the
	 * single-value constructor.
	 */
	public float[] getYVals() {
		return yVals;
	}

	@Override
	public float getVal() {
		return super.getVal();
	}

	/**
	 * Returns the sum of all negative values this entry contains.
	 */
	public float getNegativeSum() {
		return negativeSum;
	}

	/**
	 * Returns the sum of all positive values this entry contains.
	 */
	public float getPositiveSum() {
		return positiveSum;
	}
}
