/*
 * Picks the text color for an event's label from how dark the event's color is.
 */
package com.melridor.remindme.ui;

import android.graphics.Color;

import com.alamkanak.weekview.WeekViewEvent;

class EventColorPicker implements com.alamkanak.weekview.TextColorPicker {
    final CalendarViewController controller;

    EventColorPicker(CalendarViewController controller) {
        this.controller = controller;
    }

    @Override
    public int getTextColor(WeekViewEvent event) {
        // The RGB of event.getColor() is weighted 0.299/0.587/0.114 and inverted, giving 0 for white and
        // 1 for black.
        double grayscale = 1 - (0.299 * Color.red(event.getColor()) + 0.587 * Color.green(event.getColor()) + 0.114 * Color.blue(event.getColor())) / 255;
        // Colors at least 20% dark get white text and lighter ones get gray. Pure red gives 1 -
        // 0.299 = 0.701, so its text is white.
        if (grayscale >= 0.2) {
            return 0xffffffff;
        } else {
            return 0xff888888;
        }
    }
}
