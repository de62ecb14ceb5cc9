package com.melvetro.unisdk.channel.qqimpl;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonAlphaTouchListener implements View.OnTouchListener {
    final SelectPlatformDialog.DialogBuilder dialog;

    ButtonAlphaTouchListener(SelectPlatformDialog.DialogBuilder dialogBuilder) {
        this.dialog = dialogBuilder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The button dims on press and is restored on release. Returning false lets the click
        // still fire.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((ImageButton) view).setAlpha(0.5f);
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        } else {
            ((ImageButton) view).setAlpha(1.0f);
        }
        return false;
    }
}
