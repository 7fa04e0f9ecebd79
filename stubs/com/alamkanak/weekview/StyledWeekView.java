// A stand-in for WeekView.setTypeface and WeekView.setTextColorPicker of later android-week-view
// releases, because the served com.github.alamkanak:android-week-view 1.2.6 lacks them. Everything
// else is 1.2.6's WeekView; these two reach its private paints by reflection, as does the opening
// day below.
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class StyledWeekView extends WeekView {

    // 1.2.6's first draw moves a week of 7 days back by 7 + (today - the first day of the week)
    // days; without it the view opens on today, as goToToday shows it.
    {
        try {
            getField("mIsFirstDraw").set(this, false);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public StyledWeekView(Context context) {
        super(context);
    }

    public StyledWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the typeface of the time column, the day headers and the event titles. */
    public void setTypeface(Typeface typeface) {
        for (String name : new String[]{"mTimeTextPaint", "mHeaderTextPaint", "mTodayHeaderTextPaint", "mEventTextPaint"}) {
            ((Paint) getPaint(name)).setTypeface(typeface);
        }
        // Measures the time column again in the new typeface.
        setDateTimeInterpreter(getDateTimeInterpreter());
        invalidate();
    }

    /**
     * 1.2.6 sets each event's colour on the event background paint right before it draws the
     * event's title, so that paint hands the colour to the picker and the title takes its answer.
     */
    public void setTextColorPicker(TextColorPicker picker) {
        Field field = getField("mEventBackgroundPaint");
        try {
            field.set(this, new PickerPaint((Paint) field.get(this), (TextPaint) getPaint("mEventTextPaint"), picker));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object getPaint(String name) {
        try {
            return getField(name).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field getField(String name) {
        try {
            Field field = WeekView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class PickerPaint extends Paint {
        private final TextPaint textPaint;
        private final TextColorPicker picker;

        PickerPaint(Paint paint, TextPaint textPaint, TextColorPicker picker) {
            super(paint);
            this.textPaint = textPaint;
            this.picker = picker;
        }

        @Override
        public void setColor(int color) {
            super.setColor(color);
            WeekViewEvent event = new WeekViewEvent();
            event.setColor(color);
            textPaint.setColor(picker.getTextColor(event));
        }
    }
}
