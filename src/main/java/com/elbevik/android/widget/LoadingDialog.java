/*
 * Shows the ty_dialog_loading layout in the ty_alert_dialog style and lets callers change its
 * title text and color.
 */
package com.elbevik.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elbevik.android.R;

public class LoadingDialog extends Dialog {
    private TextView titleText;

    public LoadingDialog(Context context) {
        super(context, R.style.ty_alert_dialog);
        setContentView(R.layout.ty_dialog_loading);
        // The title view is looked up once, so the layout must contain title_text or the setters
        // fail.
        titleText = findViewById(R.id.title_text);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTextColor() {
        titleText.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
    }
}
