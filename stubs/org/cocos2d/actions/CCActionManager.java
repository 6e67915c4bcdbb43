package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.cocos2d.actions.base.CCAction;

/** Stand-in for cocos2d-android's action manager: the running actions and their nodes, stepped by the director. */
public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();
	private final LinkedHashMap<CCAction, Object> actions = new LinkedHashMap<>();

	public static CCActionManager sharedManager() { return shared; }

	public void addAction(CCAction action, Object target) { actions.put(action, target); }

	public void removeAllActions() { actions.clear(); }

	public void removeAllActions(Object target) { actions.values().removeIf(t -> t == target); }

	/** A callback may replace the scene and remove actions, so this steps a copy. */
	public void update(float dt) {
		for (CCAction a : new ArrayList<>(actions.keySet()))
			if (actions.containsKey(a) && a.step(dt)) actions.remove(a);
	}
}
