package org.cocos2d.nodes;

/** Stand-in for cocos2d-android's sprite: a node the size of its picture, which the texture cache loads. */
public class CCSprite extends CCNode {
	public final String path;
	private boolean released;

	protected CCSprite(String path) {
		this.path = path;
		contentSize = CCTextureCache.sharedTextureCache().addImage(path);
	}

	public static CCSprite sprite(String path) { return new CCSprite(path); }

	/** Also gives up its picture, once. */
	@Override
	public void cleanup() {
		super.cleanup();
		if (!released) CCTextureCache.sharedTextureCache().release(path);
		released = true;
	}
}
