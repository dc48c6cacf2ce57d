/* Stand-in for the AdUnion ad SDK, which can't be had here: no network, no real ads. */
package com.mob4399.adunion;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The one plain view that each stand-in ad shows: its code id as text, and a close button. */
final class StandInAdView {
    static final String EMPTY_CODE_ID = "empty code id";

    static View create(Context context, String codeId, Runnable onClick, Runnable onClose) {
        LinearLayout view = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setText(codeId);
        text.setOnClickListener(v -> onClick.run());
        Button close = new Button(context);
        close.setText("close");
        close.setOnClickListener(v -> onClose.run());
        view.addView(text);
        view.addView(close);
        return view;
    }
}
