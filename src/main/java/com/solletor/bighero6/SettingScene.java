/*
 * A cocos2d settings layer lets the player pick one of two characters and one of two backgrounds,
 * and stores the choices in Global.g_nManType and Global.g_nBgType. The constructor builds the
 * sprites first and the buttons second. Both steps read the same two globals, so the preview
 * sprites and the checked/unchecked button images start out in agreement. Each action handler
 * writes its global, swaps the images on both buttons of its pair and updates sprite visibility,
 * which keeps that agreement. The back handler fades to MenuScene, and onExit then releases every
 * sprite, item and unused texture this layer holds.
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

public class SettingScene extends CCLayer {

    public SettingScene() 
    {	
    	this.setIsTouchEnabled(true);
    	// createBg must run before createButton, because the button callbacks toggle m_spMan1,
    	// m_spMan2 and m_spBg2, which only exist once createBg has assigned them.
    	createBg();
    	createButton();
    }
    private void createBg()
    {
    	// Only the position is scaled, not the sprite. The centre is half the content size times
    	// the screen ratios, so a 480x320 image with both ratios at 1.5 lands at (360,240).
    	m_spBg = Global.mySpriteWithFile(Global.res("backbg.png"));
    	m_spBg.setPosition(m_spBg.getContentSize().width/2f*Global.g_fx, 
    			m_spBg.getContentSize().height/2f*Global.g_fy);
    	addChild(m_spBg, 1);
    	
    	
    	// Centred on the real screen size rather than on scaled design coordinates.
    	m_spBg1 = Global.mySpriteWithFile(Global.res("settingsbg.png"));
    	m_spBg1.setPosition(Global.g_rWidth/2f, Global.g_rHeight/2f);
    	addChild(m_spBg1);
    	
    	
    	m_spBg2 = Global.mySpriteWithFile(Global.res("background22.png"));
    	m_spBg2.setPosition(368f*Global.g_fx, 207f*Global.g_fy);
    	addChild(m_spBg2);
    	// Type 1 hides the optional overlay. Any other value, including the 2 that actionBg2
    	// stores, shows it.
    	if(Global.g_nBgType == 1)
    		m_spBg2.setVisible(false);
    	else
    		m_spBg2.setVisible(true);
    	
    	
    	m_spMan1 = Global.mySpriteWithFile(Global.res("man1.png"));
    	m_spMan1.setPosition(124.5f*Global.g_fx, 175f*Global.g_fy);
    	addChild(m_spMan1);
    	m_spMan2 = Global.mySpriteWithFile(Global.res("man2.png"));
    	m_spMan2.setPosition(110f*Global.g_fx, 175f*Global.g_fy);
    	// man2 gets a non-uniform scale on top of the screen ratios, so with both ratios at 1 it
    	// draws at 58.3% width and 66.1% height.
    	m_spMan2.setScaleX(0.583f*Global.g_fx);
    	m_spMan2.setScaleY(0.661f*Global.g_fy);
    	addChild(m_spMan2);
    	// Exactly one character sprite is visible. Type 1 shows man1 and every other value shows
    	// man2, matching the checked button picked in createButton.
    	if(Global.g_nManType == 1)
    	{
    		m_spMan1.setVisible(true);
    		m_spMan2.setVisible(false);
    	}
    	else
    	{
    		m_spMan1.setVisible(false);
    		m_spMan2.setVisible(true);
    	}
    }
  
  
    /**
     * Reassigned twice in createButton, so after construction it refers to the menu that holds
     * only the back button.
     */
    CCMenu menu;
	CCMenuItemImage btnBack;
	CCMenuItemImage m_btnMan1;
	CCMenuItemImage m_btnMan2;
	CCMenuItemImage m_btnBg1;
	CCMenuItemImage m_btnBg2;
    private void createButton()
    {
    	// Every item uses one image for both normal and selected states, so a press causes no
    	// visual change. The string names the public method on this layer that is called on tap.
    	btnBack = CCMenuItemImage.item(Global.res("backpoint.png"), Global.res("backpoint.png"), this, "actionBack");
    	// The checked image goes to whichever button matches the current global, using the same
    	// test createBg applies to the sprites.
    	if(Global.g_nManType == 1)
    	{
	    	m_btnMan1 = CCMenuItemImage.item(Global.res("charactercheckedbtn1.png"), Global.res("charactercheckedbtn1.png"), this, "actionMan1");
	    	m_btnMan2 = CCMenuItemImage.item(Global.res("characteruncheckedbtn2.png"), Global.res("characteruncheckedbtn2.png"), this, "actionMan2");
    	}
    	else
    	{
	    	m_btnMan1 = CCMenuItemImage.item(Global.res("characteruncheckedbtn1.png"), Global.res("characteruncheckedbtn1.png"), this, "actionMan1");
	    	m_btnMan2 = CCMenuItemImage.item(Global.res("charactercheckedbtn2.png"), Global.res("charactercheckedbtn2.png"), this, "actionMan2");
    	}
    	
    	if(Global.g_nBgType == 1)
    	{
	    	m_btnBg1 = CCMenuItemImage.item(Global.res("bgcheckedbtn1.png"), Global.res("bgcheckedbtn1.png"), this, "actionBg1");
	    	m_btnBg2 = CCMenuItemImage.item(Global.res("bguncheckedbtn2.png"), Global.res("bguncheckedbtn2.png"), this, "actionBg2");
    	}
    	else
    	{
	    	m_btnBg1 = CCMenuItemImage.item(Global.res("bguncheckedbtn1.png"), Global.res("bguncheckedbtn1.png"), this, "actionBg1");
	    	m_btnBg2 = CCMenuItemImage.item(Global.res("bgcheckedbtn2.png"), Global.res("bgcheckedbtn2.png"), this, "actionBg2");
    	}
    	
    	// Positions are design coordinates multiplied by the screen ratios, for example 61 with
    	// g_fx 2 gives x 122.
    	btnBack.setPosition(33f*Global.g_fx, 46f*Global.g_fy);
    	m_btnMan1.setPosition(61f*Global.g_fx, 120f*Global.g_fy);
    	m_btnMan2.setPosition(176f*Global.g_fx, 120f*Global.g_fy);
    	
    	m_btnBg1.setPosition(282f*Global.g_fx, 120f*Global.g_fy);
    	m_btnBg2.setPosition(453f*Global.g_fx, 120f*Global.g_fy);
    	
    	btnBack.setScaleX(Global.g_fx);
    	btnBack.setScaleY(Global.g_fy);
    	m_btnMan1.setScaleX(Global.g_fx);
    	m_btnMan1.setScaleY(Global.g_fy);
    	m_btnMan2.setScaleX(Global.g_fx);
    	m_btnMan2.setScaleY(Global.g_fy);
    	m_btnBg1.setScaleX(Global.g_fx);
    	m_btnBg1.setScaleY(Global.g_fy);
    	m_btnBg2.setScaleX(Global.g_fx);
    	m_btnBg2.setScaleY(Global.g_fy);
    	
    	// The four selection buttons and the back button sit in separate menus. The back menu is
    	// added at z 1 so it draws above the other one. Both menus sit at the origin, so item
    	// positions act as layer coordinates.
    	menu = CCMenu.menu(m_btnMan1, m_btnMan2, m_btnBg1, m_btnBg2);
    	menu.setPosition(0, 0);
    	addChild(menu);
    	
    	menu = CCMenu.menu(btnBack);
    	menu.setPosition(0, 0);
    	addChild(menu, 1);
    	
    }
    
    
    /**
     * Builds a new scene holding MenuScene and replaces this one through a 2-second fade via
     * black. The replacement is what later triggers onExit here.
     */
    public void actionBack(Object sender)
    {	
    	Global.effectPlay(R.raw.button);
		CCScene scene = CCScene.node();
		scene.addChild(new MenuScene(), 1);
		CCTransitionScene ts = CCFadeTransition.transition(2, scene, ccColor3B.ccBLACK);
    	CCDirector.sharedDirector().replaceScene(ts);
    }
    
    /**
     * The global changes at once, so anything reading g_nManType afterwards sees 1. One new sprite
     * instance serves as both the normal and the selected image of each button.
     */
    public void actionMan1(Object sender)
    {	
    	Global.effectPlay(R.raw.button);
    	Global.g_nManType = 1;
    	CCSprite sp = CCSprite.sprite(Global.res("charactercheckedbtn1.png"));
    	m_btnMan1.setNormalImage(sp);
    	m_btnMan1.setSelectedImage(sp);
    	sp = CCSprite.sprite(Global.res("characteruncheckedbtn2.png"));
    	m_btnMan2.setNormalImage(sp);
    	m_btnMan2.setSelectedImage(sp);
    	
    	m_spMan1.setVisible(true);
    	m_spMan2.setVisible(false);
    }
    
    /**
     * Mirror of actionMan1: stores 2, checks the second button and shows man2 instead of man1.
     */
    public void actionMan2(Object sender)
    {	
    	Global.effectPlay(R.raw.button);
    	Global.g_nManType = 2;
    	CCSprite sp = CCSprite.sprite(Global.res("characteruncheckedbtn1.png"));
    	m_btnMan1.setNormalImage(sp);
    	m_btnMan1.setSelectedImage(sp);
    	sp = CCSprite.sprite(Global.res("charactercheckedbtn2.png"));
    	m_btnMan2.setNormalImage(sp);
    	m_btnMan2.setSelectedImage(sp);
    	
    	m_spMan1.setVisible(false);
    	m_spMan2.setVisible(true);
    }
    
    /**
     * Only the overlay sprite depends on the background choice; the base backgrounds stay as they
     * are.
     */
    public void actionBg1(Object sender)
    {	
    	Global.effectPlay(R.raw.button);
    	Global.g_nBgType = 1;
    	CCSprite sp = CCSprite.sprite(Global.res("bgcheckedbtn1.png"));
    	m_btnBg1.setNormalImage(sp);
    	m_btnBg1.setSelectedImage(sp);
    	sp = CCSprite.sprite(Global.res("bguncheckedbtn2.png"));
    	m_btnBg2.setNormalImage(sp);
    	m_btnBg2.setSelectedImage(sp);
    	
    	m_spBg2.setVisible(false);
    }
    
    /**
     * Stores 2, which createBg and this handler both treat as "show the overlay".
     */
    public void actionBg2(Object sender)
    {	
    	Global.effectPlay(R.raw.button);
    	Global.g_nBgType = 2;
    	CCSprite sp = CCSprite.sprite(Global.res("bguncheckedbtn1.png"));
    	m_btnBg1.setNormalImage(sp);
    	m_btnBg1.setSelectedImage(sp);
    	sp = CCSprite.sprite(Global.res("bgcheckedbtn2.png"));
    	m_btnBg2.setNormalImage(sp);
    	m_btnBg2.setSelectedImage(sp);
    	
    	m_spBg2.setVisible(true);
    }
    
    CCSprite m_spBg;
    CCSprite m_spBg1;
    CCSprite m_spBg2;
    CCSprite m_spMan1, m_spMan2;
    
    /**
     * Sprites and menu items are handed to the Global helpers before removeUnusedTextures runs.
     * The remaining children are then removed with cleanup, and super.onExit comes last.
     */
    @Override
    public void onExit() 
    {   
    	Global.removeSprite(m_spBg);
    	Global.removeSprite(m_spBg1);
    	Global.removeSprite(m_spBg2);
    	Global.removeSprite(m_spMan1);
    	Global.removeSprite(m_spMan2);
    	
    	Global.removeMenuItemImage(btnBack);
    	Global.removeMenuItemImage(m_btnMan1);
    	Global.removeMenuItemImage(m_btnMan2);
    	Global.removeMenuItemImage(m_btnBg1);
    	Global.removeMenuItemImage(m_btnBg2);
    	
    	menu.removeFromParentAndCleanup(true);
    	
    	CCTextureCache.sharedTextureCache().removeUnusedTextures();
    	this.removeAllChildren(true);
        super.onExit();
    }


}
