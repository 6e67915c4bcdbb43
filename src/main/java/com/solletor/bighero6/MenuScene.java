/*
 * Builds the main menu layer on the shared screen factors from Global. A touch on the one button
 * plays the click sound and fades to a new scene holding SettingScene. On leaving, the layer
 * detaches and cleans up its nodes, then frees the pictures no node still holds.
 */
package com.solletor.bighero6;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.ccColor3B;

/**
 * Main menu: the background and the Settings button.
 */
public class MenuScene extends CCLayer {

	CCSprite m_spBg;
	CCMenuItemImage m_btnSettings;
	CCMenu menu;

	public MenuScene()
	{
		this.setIsTouchEnabled(true);
		m_spBg = Global.mySpriteWithFile(Global.res("backbg.png"));
		m_spBg.setPosition(Global.g_rWidth/2f, Global.g_rHeight/2f);
		addChild(m_spBg);

		m_btnSettings = CCMenuItemImage.item(Global.res("settingsbtn.png"), Global.res("settingsbtn.png"), this, "actionSettings");
		// The layout centre, (240, 160) of 480x320; on a 960x640 screen the factors are 2, so the
		// button lands at (480, 320) and is drawn twice as large.
		m_btnSettings.setPosition(240f*Global.g_fx, 160f*Global.g_fy);
		m_btnSettings.setScaleX(Global.g_fx);
		m_btnSettings.setScaleY(Global.g_fy);
		menu = CCMenu.menu(m_btnSettings);
		// At the origin, the item's position counts from the layer's corner rather than from the
		// menu's own place.
		menu.setPosition(0, 0);
		addChild(menu, 1);
	}

	/**
	 * This fades through black over 2 seconds to SettingScene.
	 */
	public void actionSettings(Object sender)
	{
		Global.effectPlay(R.raw.button);
		CCScene scene = CCScene.node();
		scene.addChild(new SettingScene(), 1);
		CCTransitionScene ts = CCFadeTransition.transition(2, scene, ccColor3B.ccBLACK);
		CCDirector.sharedDirector().replaceScene(ts);
	}

	@Override
	public void onExit()
	{
		Global.removeSprite(m_spBg);
		Global.removeMenuItemImage(m_btnSettings);
		menu.removeFromParentAndCleanup(true);

		// This runs after the removals above, so their pictures count as unused; a picture another
		// live node still holds stays cached.
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
