package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/** Stand-in for cocos2d-android's GL view: draws nothing, and hands a lifted touch to the running scene, y counted from the bottom. */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) { super(context); }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (event.getAction() == MotionEvent.ACTION_UP && scene != null) scene.touched(event.getX(), getHeight() - event.getY());
		return true;
	}
}
