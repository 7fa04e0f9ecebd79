/*
 * An ImageView that implements Checkable and adds android's state_checked to its drawable state
 * while checked. State-list drawables and tints can then show a checked look.
 */
package com.melridor.remindme.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckedImageView extends ImageView implements Checkable {
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    private boolean checked;

    public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckedImageView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips refreshDrawableState when the value does not change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append STATE_CHECKED.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, STATE_CHECKED);
        return drawableState;
    }
}
