package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;

/**
 * Stand-in for cocos2d-android's director: it runs one scene and steps the actions on a clock of
 * about 60 ticks a second on the main thread. There is no renderer.
 */
public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private Handler handler;
	private Activity activity;
	private CCScene runningScene;
	private long lastTick;
	private final Runnable tick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			CCActionManager.sharedManager().update((now - lastTick) / 1000f);
			lastTick = now;
			handler.postDelayed(this, 16);
		}
	};

	public static CCDirector sharedDirector() { return shared; }

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() { return activity; }

	public CCScene getRunningScene() { return runningScene; }

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
		onResume();
	}

	/** The old scene exits and is cleaned up, then the new one enters. */
	public void replaceScene(CCScene scene) {
		CCScene old = runningScene;
		runningScene = scene;
		leave(old);
		scene.onEnter();
	}

	private static void leave(CCScene scene) {
		if (scene != null) {
			scene.onExit();
			scene.cleanup();
		}
	}

	public void onPause() { handler.removeCallbacks(tick); }

	/** The clock goes on from now, so paused time is not counted. */
	public void onResume() {
		onPause();
		lastTick = SystemClock.uptimeMillis();
		handler.post(tick);
	}

	public void end() {
		onPause();
		leave(runningScene);
		runningScene = null;
	}
}
