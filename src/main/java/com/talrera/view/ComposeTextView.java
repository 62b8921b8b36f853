/*
 * Builds two plain TextViews in code and adds them to this LinearLayout, left first. Each is
 * styled from the XML attributes by the shared style helper. The setters and the getter touch the
 * text only, so colour and size stay as the attributes set them. The side-by-side baseline layout
 * comes from LinearLayout's horizontal, baseline-aligned defaults.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wawa.fighting.R;

/**
 * Two texts side by side on one baseline (for example a label and a value), each with its own
 * text, colour and size from the composeLeft and composeRight attributes.
 */
public class ComposeTextView extends LinearLayout {
    private final TextView leftView;
    private final TextView rightView;

    public ComposeTextView(Context context) {
        this(context, null);
    }

    public ComposeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        rightView = new TextView(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ComposeTextView);
        style(leftView, array, R.styleable.ComposeTextView_composeLeftText,
                R.styleable.ComposeTextView_composeLeftColor, R.styleable.ComposeTextView_composeLeftSize);
        style(rightView, array, R.styleable.ComposeTextView_composeRightText,
                R.styleable.ComposeTextView_composeRightColor, R.styleable.ComposeTextView_composeRightSize);
        // Recycled only after both views are styled; the TypedArray must not be read after this.
        array.recycle();
        addView(leftView);
        addView(rightView);
    }

    private static void style(TextView view, TypedArray array, int text, int color, int size) {
        // A missing text attribute gives null, which the TextView shows as empty text.
        view.setText(array.getText(text));
        // Without the attribute the view keeps its theme colour instead of colour 0, which is
        // transparent.
        if (array.hasValue(color)) view.setTextColor(array.getColor(color, 0));
        // getDimension already converts dp or sp to pixels, so the size is set in px to avoid
        // scaling twice.
        if (array.hasValue(size)) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(size, 0));
    }

    public void setLeftText(String text) {
        leftView.setText(text);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }
}
