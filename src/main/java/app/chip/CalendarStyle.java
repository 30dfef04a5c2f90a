/*
 * Holds eight untyped slots that one constructor fills from the material calendar theme and the
 * other fills with flow objects passed in, so the constructor that built an instance decides what
 * each field holds. The theme constructor resolves the calendar style and passes the resource ids
 * at attribute indices 3, 1, 2, 4, 8, 7 and 9 to b_2.a. It also builds a text Paint from the
 * default color of the color list at index 6. The TypedArray is recycled only after all reads.
 */
package app.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import face.FaceVerifier;
import jp.co.jaldevik.my.R;
import styles.Styleables;
import theming.ColorResources;
import theming.ThemeAttributes;

public final class CalendarStyle {
    /**
     * These fields are typed Object because the component constructor stores flow objects here,
     * while the theme constructor stores style objects and a Paint.
     */
    public Object dayStyle;
    public Object yearStyle;
    public Object todayStyle;
    public Object selectedDayStyle;
    public Object rangeStyle;
    public Object weekStyle;
    public Object navigationStyle;
    public Object textPaint;

    public CalendarStyle() {}

    /**
     * Assigns the arguments without any checks, and not in parameter order: faceCaptureSequence
     * goes to yearStyle and faceSession goes to textPaint.
     */
    public CalendarStyle(ScanComponents scanComponents, FlowDependencies2 flowDependencies2, FlowDependencies loginMethod, FaceVerifier faceVerifier, ActionTask actionTask, TaskScheduler taskScheduler, FaceCaptureSequence faceCaptureSequence, FaceSession faceSession) {
        this.dayStyle = scanComponents;
        this.todayStyle = flowDependencies2;
        this.selectedDayStyle = loginMethod;
        this.rangeStyle = faceVerifier;
        this.weekStyle = actionTask;
        this.navigationStyle = taskScheduler;
        this.yearStyle = faceCaptureSequence;
        this.textPaint = faceSession;
    }

    public CalendarStyle(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttributes.resolveAttribute(context, R.attr.materialCalendarStyle,
                com.google.android.material.datepicker.f_2.class.getCanonicalName()), Styleables.materialCalendar);
        this.dayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(3, 0));
        this.yearStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(1, 0));
        this.todayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(2, 0));
        this.selectedDayStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList colorStateList = ColorResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.rangeStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(8, 0));
        this.weekStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(7, 0));
        this.navigationStyle = com.google.android.material.datepicker.b_2.a(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.textPaint = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // The array is recycled last, after every index has been read, and must not be read after
        // this call.
        obtainStyledAttributes.recycle();
    }
}
