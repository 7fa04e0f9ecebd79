/*
 * Builds an AlertDialog with its own layout through chained with* setters that only store values
 * and touch no views. onCreate inflates R.layout.dialog_material and looks up the title, message,
 * custom container and two buttons. onStart then fills each of these views, or hides it when its
 * value is missing. The setters take effect only if called before the dialog starts, since the
 * views are filled only in onStart.
 */
package com.melridor.remindme.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melridor.remindme.R;

/**
 * Material spec dialog.
 */
public class MaterialDialog extends AlertDialog {
    /**
     * Applied in onStart to both back-button cancel and cancel by touching outside.
     */
    private boolean cancelable = true;
    private Context context;
    private View.OnClickListener positiveListener;
    private String positiveText;
    private String message;
    private String title;
    private View.OnClickListener negativeListener;
    private String negativeText;
    /**
     * customView and customLayoutId have no setters here. onStart uses whichever one alone is set
     * and inflates the layout id only at that point.
     */
    private View customView;
    private Integer customLayoutId;
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private FrameLayout customContainer;
    private ScrollView messageScroll;

    public MaterialDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    public MaterialDialog withPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MaterialDialog withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MaterialDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog withNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up here, so onStart relies on onCreate having run first, which the
        // Dialog lifecycle ensures.
        setContentView(R.layout.dialog_material);

        titleView = (TextView) findViewById(android.R.id.text1);
        messageView = (TextView) findViewById(android.R.id.text2);
        customContainer = (FrameLayout) findViewById(R.id.container);
        negativeButton = (Button) findViewById(android.R.id.button2);
        positiveButton = (Button) findViewById(android.R.id.button1);
        messageScroll = (ScrollView) findViewById(R.id.scrolltext);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (message != null) {
            messageView.setText(message);
        } else {
            // The whole ScrollView is hidden, not just the text.
            messageScroll.setVisibility(View.GONE);
        }

        // If both customView and customLayoutId are set, none of the three branches runs and the
        // container stays visible but empty.
        if (customView != null && customLayoutId == null) {
            customContainer.addView(customView);

        } else if (customView == null && customLayoutId != null) {
            // Inflated with a null parent, so the root's layout params are not derived from the
            // container.
            customView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(customLayoutId, null, false);
            customContainer.addView(customView);

        } else if (customView == null && customLayoutId == null) {
            customContainer.setVisibility(View.GONE);
        }

        // A button shows only when both its text and listener were given; a label without a
        // listener is hidden.
        if (negativeText != null && negativeListener != null) {
            negativeButton.setText(negativeText);
            // The listener is set on the Button directly, so a click does not dismiss the dialog
            // unless the listener does.
            negativeButton.setOnClickListener(negativeListener);
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        if (positiveText != null && positiveListener != null) {
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(positiveListener);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
