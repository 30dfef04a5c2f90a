/*
 * Gives an EditText whose autofill type is always AUTOFILL_TYPE_NONE, so the system autofill
 * framework treats the field as having nothing to fill.
 */
package jp.co.jaldevik.my.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * InvalidAutofillEditText.
 * 自動入力機能を回避するために作成されたカスタムビュー.
 * getAutofillType() が AUTOFILL_TYPE_NONE を返すことによりAutofillが無効になる
 */
@SuppressLint("AppCompatCustomView")
public class InvalidAutofillEditText extends EditText
{

	/**
	 * Constructor.
	 * @param context
	 * @param attrs
	 */
	public InvalidAutofillEditText(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

    /**
     * This override returns the fixed value no matter what attributes or input type the field has.
     */
    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }
}
