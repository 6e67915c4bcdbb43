package org.cocos2d.types;

/** Stand-in for cocos2d-android's RGB colour: only black is used, for fades that are not drawn. */
public class ccColor3B {
	public static final ccColor3B ccBLACK = new ccColor3B();
}
