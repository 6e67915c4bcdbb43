package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** Stand-in for cocos2d-android's layer. The game's layers take touches through their menus alone. */
public class CCLayer extends CCNode {
	public void setIsTouchEnabled(boolean enabled) { }
}
