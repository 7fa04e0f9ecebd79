package com.melridor.remindme;

import com.melridor.remindme.util.TimeUtils;
import com.devadvance.circularseekbar.CircularSeekBar;

/**
 * Changes duration based on the progress of the circular seekbar.
 *
 */
class CircularSeekBarListener implements CircularSeekBar.OnCircularSeekBarChangeListener {

    final UserActivity activity;

    CircularSeekBarListener(UserActivity activity) {
        this.activity = activity;
    }

    /**
     * Wrapping forward (max to 0) raises the scale, capped at 4, and restarts at 0; wrapping back
     * (0 to max) lowers it, floored at 0, and sets the value to the new max.
     */
    @Override
    public void onProgressChanged(CircularSeekBar bar, int progress, boolean fromUser) {
        // Set progress and move to next scale on full cycle
        if (activity.dialValue == bar.getMax() && progress == 0) {
            // increment dial span on every full rotation
            if (activity.dialScale < 4) {
                activity.dialScale++;
            }
            int max = TimeUtils.getMaxForScale(activity.dialScale);
            bar.setMax(max);
            activity.dialValue = 0;
        } else {
            if (activity.dialValue == 0 && progress == bar.getMax()) {
                // decrement dial span on every full rotation
                if (activity.dialScale > 0) {
                    activity.dialScale--;
                }
                int max = TimeUtils.getMaxForScale(activity.dialScale);
                bar.setMax(max);
                progress = max;
            }
            activity.dialValue = progress;
        }

        // Done stays disabled while the duration is zero.
        activity.snoozeButton.setEnabled(activity.dialValue != 0);
        // Update value
        activity.hintView.setText(TimeUtils.formatDuration(activity.dialValue, activity.dialScale));
    }

    @Override
    public void onStopTrackingTouch(CircularSeekBar bar) {
    }

    @Override
    public void onStartTrackingTouch(CircularSeekBar bar) {
    }
}
