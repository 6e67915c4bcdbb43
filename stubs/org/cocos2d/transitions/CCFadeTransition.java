package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

/** Stand-in for cocos2d-android's fade through a colour; with no renderer, no fade is drawn. */
public class CCFadeTransition extends CCTransitionScene {
	protected CCFadeTransition(float duration, CCScene scene) { super(duration, scene); }

	public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(duration, scene);
	}
}
