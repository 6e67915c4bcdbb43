package org.cocos2d.actions.base;

/** Stand-in for cocos2d-android's action base: the director's clock steps an action until it is done. */
public abstract class CCAction {
	public abstract boolean step(float dt);
}
