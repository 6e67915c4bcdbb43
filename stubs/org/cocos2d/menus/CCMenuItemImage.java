package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

/**
 * Stand-in for cocos2d-android's image menu item: a box the size of its normal picture times its scale,
 * centred on its position; a touch inside calls target.selector(item).
 */
public class CCMenuItemImage extends CCNode {
	private final Object target;
	private final String selector;
	private CCSprite normal, selected;

	protected CCMenuItemImage(String normal, String selected, Object target, String selector) {
		this.target = target;
		this.selector = selector;
		this.selected = CCSprite.sprite(selected);
		setNormalImage(CCSprite.sprite(normal));
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}

	public CCSprite getNormalImage() { return normal; }

	public void setNormalImage(CCSprite image) {
		if (normal != null) normal.cleanup();
		normal = image;
		contentSize = image.getContentSize();
	}

	public void setSelectedImage(CCSprite image) {
		selected.cleanup();
		selected = image;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		normal.cleanup();
		selected.cleanup();
	}

	@Override
	public boolean touched(float x, float y) {
		if (!visible || Math.abs(x - this.x) > contentSize.width * scaleX / 2
				|| Math.abs(y - this.y) > contentSize.height * scaleY / 2) return false;
		// The selected picture is never shown; cocos2d-android's menu shows it while a finger is
		// down.
		new CCCallFunc(target, selector, this).step(0);
		return true;
	}
}
