/*
 * Stand-in for the car UI library's NavButtonMode: what the toolbar's navigation button does.
 */
package com.android.car.ui.toolbar;

public enum NavButtonMode {
    DISABLED,
    BACK
}
