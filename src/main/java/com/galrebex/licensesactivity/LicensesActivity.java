/*
 * Shows the app's open source licenses: on creation it sets the layout, gives the car UI toolbar a
 * title and back button, and loads a bundled HTML page into the WebView.
 */
package com.galrebex.licensesactivity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.android.car.ui.core.CarUi;
import com.android.car.ui.toolbar.NavButtonMode;
import com.android.car.ui.toolbar.ToolbarController;

public class LicensesActivity extends FragmentActivity {
    @Override // androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);

        // The toolbar calls below assume this returns a toolbar and do not check for null.
        ToolbarController toolbarController = CarUi.requireToolbar(this);
        toolbarController.setTitle(R.string.licenses_title);
        toolbarController.setNavButtonMode(NavButtonMode.BACK);

        ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/open_source_licenses.html");
    }
}
