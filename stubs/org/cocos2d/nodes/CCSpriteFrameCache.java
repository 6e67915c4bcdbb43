package org.cocos2d.nodes;

/** Stand-in for cocos2d-android's sprite frame cache. The game adds no frames, so there are none to remove. */
public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();

	public static CCSpriteFrameCache sharedSpriteFrameCache() { return shared; }

	public void removeAllSpriteFrames() { }
}
