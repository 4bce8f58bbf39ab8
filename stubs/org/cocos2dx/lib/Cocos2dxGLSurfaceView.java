// Stand-in for the cocos2d-x engine's Java half (org.cocos2dx.lib): the surface view the engine's scene is drawn on; there is no GL thread, so queued events run at once on the caller's thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Extends plain SurfaceView, unlike the engine's, which extends GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
	}

	/**
	 * Runs the event; the engine would run it on its GL thread.
	 */
	public void queueEvent(Runnable r) {
		r.run();
	}

	public void onResume() {
	}
}
