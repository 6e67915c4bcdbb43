package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for cocos2d-android's CCDelayTime: done once its seconds have passed. */
public class CCDelayTime extends CCAction {
	private final float duration;
	private float elapsed;

	protected CCDelayTime(float duration) { this.duration = duration; }

	public static CCDelayTime action(float duration) { return new CCDelayTime(duration); }

	@Override
	public boolean step(float dt) {
		elapsed += dt;
		return elapsed >= duration;
	}
}
