// Stand-in for the cocos2d-x engine's Java half (org.cocos2dx.lib): the renderer that drives the engine's frames; the scene itself lives in the native library.
package org.cocos2dx.lib;

/**
 * The engine's implements GLSurfaceView.Renderer; this does not.
 */
public class Cocos2dxRenderer {
}
