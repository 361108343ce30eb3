/*
 * Stand-in for the car UI library's CarUi: requireToolbar puts a plain toolbar above the
 * activity's content and returns its controller.
 */
package com.android.car.ui.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.car.ui.toolbar.NavButtonMode;
import com.android.car.ui.toolbar.ToolbarController;

public final class CarUi {
    private CarUi() {
    }

    /** Call after setContentView. */
    public static ToolbarController requireToolbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        content.removeView(page);

        Button back = new Button(activity);
        back.setText("返回");
        TextView title = new TextView(activity);
        title.setTextSize(24);
        LinearLayout toolbar = new LinearLayout(activity);
        toolbar.addView(back);
        toolbar.addView(title);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(toolbar);
        column.addView(page, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(column);

        ToolbarController controller = new ToolbarController(activity, back, title);
        controller.setNavButtonMode(NavButtonMode.DISABLED);
        return controller;
    }
}
