package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.graphics.BitmapFactory;

import org.cocos2d.types.CGSize;

/** Stand-in for cocos2d-android's texture cache: each picture's size, read from the app's assets, and how many sprites use it. */
public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	public final HashMap<String, CGSize> textures = new HashMap<>();
	private final HashMap<String, Integer> users = new HashMap<>();

	public static CCTextureCache sharedTextureCache() { return shared; }

	/**
	 * Returns the picture's size, where cocos2d-android's addImage returns a texture.
	 */
	CGSize addImage(String path) {
		if (!textures.containsKey(path)) {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, bounds);
			} catch (IOException e) {
				throw new IllegalArgumentException("no picture " + path, e);
			}
			textures.put(path, CGSize.make(bounds.outWidth, bounds.outHeight));
		}
		users.merge(path, 1, Integer::sum);
		return textures.get(path);
	}

	void release(String path) { users.computeIfPresent(path, (p, n) -> n - 1); }

	public void removeUnusedTextures() {
		users.values().removeIf(n -> n <= 0);
		textures.keySet().retainAll(users.keySet());
	}

	public void removeAllTextures() {
		textures.clear();
		users.clear();
	}
}
