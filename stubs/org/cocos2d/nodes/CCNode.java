package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGSize;

/** Stand-in for cocos2d-android's node: a tree with position, visibility, scale and content size. Nothing is drawn. */
public class CCNode {
	protected final ArrayList<CCNode> children = new ArrayList<>();
	protected CCNode parent;
	protected int z;
	protected float x, y, scaleX = 1, scaleY = 1;
	protected boolean visible = true;
	protected CGSize contentSize = CGSize.make(0, 0);

	public void addChild(CCNode child) { addChild(child, 0); }

	/** Children stay ordered by z, the later of equal z above. */
	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).z <= z) i++;
		child.z = z;
		child.parent = this;
		children.add(i, child);
	}

	public CCNode getParent() { return parent; }

	public ArrayList<CCNode> getChildren() { return children; }

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.children.remove(this);
		parent = null;
		if (cleanup) cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<>(children)) child.removeFromParentAndCleanup(cleanup);
	}

	public void cleanup() {
		CCActionManager.sharedManager().removeAllActions(this);
		for (CCNode child : children) child.cleanup();
	}

	public void onEnter() {
		for (CCNode child : children) child.onEnter();
	}

	public void onExit() {
		for (CCNode child : children) child.onExit();
	}

	public void runAction(CCAction action) { CCActionManager.sharedManager().addAction(action, this); }

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public boolean getVisible() { return visible; }

	public void setVisible(boolean visible) { this.visible = visible; }

	public void setScaleX(float scale) { scaleX = scale; }

	public void setScaleY(float scale) { scaleY = scale; }

	public CGSize getContentSize() { return contentSize; }

	/** Hands a touch at (x, y), in its parent's coordinates, to its visible children, the top one first. */
	public boolean touched(float x, float y) {
		if (visible)
			for (int i = children.size() - 1; i >= 0; i--)
				if (children.get(i).touched(x - this.x, y - this.y)) return true;
		return false;
	}
}
