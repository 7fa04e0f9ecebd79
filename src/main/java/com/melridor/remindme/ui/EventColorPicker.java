package com.melridor.remindme.ui;

import android.graphics.Color;

import d.a.a.j;

class EventColorPicker implements d.a.a.d_2 {
    final CalendarViewController controller;

    EventColorPicker(CalendarViewController controller) {
        this.controller = controller;
    }

    @Override
    public int a(j event) {
        // The RGB of event.a() is weighted 0.299/0.587/0.114 and inverted, giving 0 for white and
        // 1 for black.
        double grayscale = 1 - (0.299 * Color.red(event.a()) + 0.587 * Color.green(event.a()) + 0.114 * Color.blue(event.a())) / 255;
        if (grayscale >= 0.2) {
            return 0xffffffff;
        } else {
            return 0xff888888;
        }
    }
}
