/*
 * Stand-in for the car UI library's ToolbarController: a plain toolbar row with a back button and
 * a title.
 */
package com.android.car.ui.toolbar;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ToolbarController {
    private final Activity activity;
    private final Button navButton;
    private final TextView title;

    public ToolbarController(Activity activity, Button navButton, TextView title) {
        this.activity = activity;
        this.navButton = navButton;
        this.title = title;
    }

    public void setTitle(int titleResId) {
        title.setText(titleResId);
    }

    /** BACK shows the button, which closes the activity; DISABLED hides it. */
    public void setNavButtonMode(NavButtonMode mode) {
        boolean back = mode == NavButtonMode.BACK;
        navButton.setVisibility(back ? View.VISIBLE : View.GONE);
        navButton.setOnClickListener(back ? v -> activity.finish() : null);
    }
}
