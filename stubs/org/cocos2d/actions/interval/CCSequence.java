package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for cocos2d-android's CCSequence: runs its actions in turn. */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	protected CCSequence(CCAction[] actions) { this.actions = actions; }

	public static CCSequence actions(CCAction... actions) { return new CCSequence(actions); }

	@Override
	public boolean step(float dt) {
		while (current < actions.length && actions[current].step(dt)) {
			current++;
			// A finished action's leftover time is dropped here rather than carried on into the
			// next, as cocos2d-android's sequence does.
			dt = 0;
		}
		return current == actions.length;
	}
}
