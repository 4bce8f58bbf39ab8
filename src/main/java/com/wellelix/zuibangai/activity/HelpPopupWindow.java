/*
 * Offers a static help-popup entry point; calling it performs no action.
 */
package com.wellelix.zuibangai.activity;

import android.app.Activity;
import android.view.View;

public class HelpPopupWindow {


	public static void showHelpPopup(Activity context,View view) {
	}
}
