// Stand-in for the cocos2d-x engine's Java half (org.cocos2dx.lib): the activity that hosts the engine's view; it keeps the context the engine reads and makes the GL view.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Bundle;

import com.wellelix.zuibangai.activity.BaseActivity;

public abstract class Cocos2dxActivity extends BaseActivity {

	private static Context sContext = null;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only stores the context; the engine's also builds the GL view.
		sContext = this;
	}

	/**
	 * Makes the view the engine draws its scene into.
	 */
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
