package com.solletor.bighero6;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCSprite;

/**
 * Values shared by the scenes: the activity, the screen and its factors over the 480x320 layout,
 * the settings' choices and the sounds.
 */
public class Global {
	public static Stacker g_Activity;
	public static float g_rWidth, g_rHeight;
	// The layouts are drawn for 480x320, so a 480-wide picture at g_fx 2 fills 960 px.
	public static float g_fx, g_fy;
	public static int g_nManType = 1;
	public static int g_nBgType = 1;

	static SoundPool m_SoundPool;
	static SparseIntArray m_Sounds = new SparseIntArray();

	public static void game_initialize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		g_Activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		g_rWidth = dm.widthPixels;
		g_rHeight = dm.heightPixels;
		g_fx = g_rWidth/480f;
		g_fy = g_rHeight/320f;

		m_SoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		m_Sounds.put(R.raw.button, m_SoundPool.load(g_Activity, R.raw.button, 1));
	}

	public static String res(String name)
	{
		return "images/" + name;
	}

	public static CCSprite mySpriteWithFile(String path)
	{
		CCSprite sp = CCSprite.sprite(path);
		sp.setScaleX(g_fx);
		sp.setScaleY(g_fy);
		return sp;
	}

	public static void removeSprite(CCSprite sp)
	{
		sp.removeFromParentAndCleanup(true);
	}

	public static void removeMenuItemImage(CCMenuItemImage item)
	{
		item.removeFromParentAndCleanup(true);
	}

	public static void effectPlay(int resId)
	{
		m_SoundPool.play(m_Sounds.get(resId), 1f, 1f, 0, 0, 1f);
	}

	public static void soundPause()
	{
		m_SoundPool.autoPause();
	}

	public static void soundResume()
	{
		m_SoundPool.autoResume();
	}

	public static void freeSounds()
	{
		m_SoundPool.release();
		m_SoundPool = null;
	}
}
