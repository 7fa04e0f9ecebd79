/*
 * Turns touches on a view into horizontal swipe and long-press callbacks. Each event goes to a
 * GestureDetector whose handler decides the gesture. A fling counts as a swipe when it is mostly
 * horizontal, long enough and fast enough; onSwipeRight or onSwipeLeft then runs by direction. A
 * long press reports its coordinates to onLongPressAt, which does nothing here.
 */
package com.melridor.remindme.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A listener for left and right swipe gestures and long press.
 */
public class SwipeListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void onLongPressAt(int xPos, int yPos) {}

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets GestureDetector keep tracking the gesture and report
            // flings and long presses.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // The horizontal distance must exceed twice the vertical distance and 50px, with a
            // horizontal speed over 50px/s. A fling 120px right and 40px down passes (120 > 80)
            // and calls onSwipeRight.
            if (Math.abs(diffX) > Math.abs(diffY) * 2 &&
                    Math.abs(diffX) > 50 &&
                    Math.abs(velocityX) > 50) {
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            onLongPressAt((int) event.getX(), (int) event.getY());
        }

    }
}
