/*
 * An Android Activity hosts the cocos2d game. onCreate sets up fullscreen mode, an interstitial ad
 * and a top-right banner ad, attaches the director to a GL surface view, initialises Global,
 * prepares a hidden name field, opens the score database and starts a splash layer that fades to
 * MenuScene after six seconds. Static fields (the handler, the name field, DBAdapter, m_Val_Ad)
 * are shared with other classes. m_Val_Ad is reset to 0 only in onCreate and set to 1 by onPause
 * and onDestroy, and the interstitial is shown only while it is 0. The Back key opens a
 * confirmation dialog whose Yes button tears down cocos2d and ends the process.
 */
package com.solletor.bighero6;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.ccColor3B;

public class Stacker extends Activity {
	public static CharSequence m_Name;
	/**
	 * Public and static so other classes can reach it; onCreate sizes it from the screen ratios
	 * and leaves it invisible.
	 */
	public static EditText m_NameEditView;

	private CCGLSurfaceView     mGLSurfaceView;
	/**
	 * Created in onCreate, so GetHandler returns null before the activity has been created.
	 */
	private static Handler   mHandler;

    private static final String ADMOB_PUBLISH_ID          = "ca-app-pub-0000000000000000/0000000000";
    private static final String ADMOB_PUBLISH_ID_INIS = "ca-app-pub-0000000000000000/1111111111";
    public AdView adView;
    public InterstitialAd  interstitial;
    public int abc = 0;


	static public Handler GetHandler(){return mHandler;}
    public static int m_Val_Ad = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes ahead
		// of attaching the GL view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mHandler = new Handler();
		m_Val_Ad = 0;

          this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
          this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                       WindowManager.LayoutParams.FLAG_FULLSCREEN);
          // An exception while setting up the interstitial is swallowed, so onCreate carries on to
          // the game setup regardless.
          try {
              interstitial = new InterstitialAd(this);
              interstitial.setAdUnitId(ADMOB_PUBLISH_ID_INIS);
              interstitial.setAdListener(new AdListener() {
                  @Override
                  public void onAdLoaded() {
                      // Shows the interstitial the moment it finishes loading, unless the activity
                      // has paused or been destroyed since onCreate.
                      if (interstitial.isLoaded() && m_Val_Ad == 0) {
                          interstitial.show();
                      }
                  }
                  @Override
                  public void onAdFailedToLoad(int errorCode) {
                  }
              });
          } catch (Exception e) {
          }
		// 初始化全局变量
		Global.g_Activity = this;

		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);	
        // onCreate runs on the UI thread, so runOnUiThread executes this banner setup immediately,
        // before game_initialize.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(Global.g_Activity);
                adView.setAdUnitId(ADMOB_PUBLISH_ID);
                adView.setAdSize(AdSize.BANNER);
                // The banner wraps its content in the top-right corner over the GL view.
                FrameLayout.LayoutParams adViewParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.RIGHT);
                adView.loadAd(new AdRequest.Builder().build());
                // addContentView layers the banner over the GL surface instead of replacing it.
                CCDirector.sharedDirector().getActivity().addContentView(adView, adViewParam);
                adView.setVisibility(View.VISIBLE);
            }
        });

		// Called before the lines below read Global.g_fx, g_fy, g_rWidth and g_rHeight.
		Global.game_initialize();

		// With both ratios at 1 the field is 150x28 px and its text size is (int)(28*0.43) = 12
		// px. On an 800-pixel-wide screen leftMargin is (int)(0.39*800) = 312.
		int nWidth = (int)(150f*Global.g_fx), nHeight = (int)(28f*Global.g_fy);
		FrameLayout.LayoutParams nameEditParam = new FrameLayout.LayoutParams(	    
											nWidth, nHeight);
		nameEditParam.gravity = Gravity.TOP|Gravity.LEFT; //靠左上
		nameEditParam.leftMargin = (int)(0.39*Global.g_rWidth);
		nameEditParam.topMargin = (int)(0.42*Global.g_rHeight);
		m_NameEditView = new EditText(this);
		m_NameEditView.setLayoutParams(nameEditParam);
		m_NameEditView.setBackgroundColor(Color.TRANSPARENT);
		m_NameEditView.setTextColor(Color.WHITE);
		m_NameEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(nHeight*0.43));
		m_NameEditView.setVisibility(View.INVISIBLE);
		
		//打开分数数据库
		DBAdapter = new ScoreDBAdapter(this);
		// Opened once here and closed in onDestroy; the static field lets other classes share the
		// open database.
		DBAdapter.open();

		// runWithScene starts the very first scene; later scenes use replaceScene.
		CCScene scene = CCScene.node();
		scene.addChild(new StartView(), 1);
		CCDirector.sharedDirector().runWithScene(scene);

        // Only requests a load; the listener registered above decides whether the ad is shown.
        showADS();
	}
	
    public void showADS(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        });
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		Global.freeSounds();
		DBAdapter.close();
        // Set after teardown so that an interstitial finishing its load later is not shown.
        m_Val_Ad = 1;
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}
	@Override
	protected void onPause() 
	{
		// The director and sounds are paused before the superclass, and the flag blocks an
		// interstitial that loads while the game is in the background.
		CCDirector.sharedDirector().onPause();
		Global.soundPause();
        m_Val_Ad = 1;
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		CCDirector.sharedDirector().onResume();
		Global.soundResume();
		super.onResume();
	}

	/**
	 * Posts to the UI thread because view visibility must change there. The null check covers
	 * calls made before the banner runnable has assigned adView.
	 */
	public void showBanner()
	{
		Global.g_Activity.runOnUiThread( new Runnable() 
		{	
			public void run() 
			{	
				if( Global.g_Activity.adView != null )
				{
					Global.g_Activity.adView.setVisibility(View.VISIBLE);
				}
			}
		} );
	}
	
	public void hideBanner()
	{
		Global.g_Activity.runOnUiThread( new Runnable() 
		{	
			public void run() 
			{
				if( Global.g_Activity.adView != null )
				{
					// GONE also removes the banner from layout, whereas showBanner restores it as
					// VISIBLE.
					Global.g_Activity.adView.setVisibility(View.GONE);
				}
			}
		} );
	}
	
	/**
	 * Splash layer: both timed sequences start from the constructor and run concurrently, so the
	 * logo swaps at 3 seconds and the fade to MenuScene begins at 6 seconds.
	 */
	static class StartView extends CCLayer
	{
		static CCSprite m_spConnect;
		static CCSprite m_spMagic;
		public StartView()
		{
			m_spConnect = Global.mySpriteWithFile(Global.res("connectgroup.png"));
			m_spConnect.setPosition(Global.g_rWidth/2f, Global.g_rHeight/2f);
			addChild(m_spConnect);
			
			m_spMagic = Global.mySpriteWithFile(Global.res("magicway.png"));
			m_spMagic.setPosition(Global.g_rWidth/2f, Global.g_rHeight/2f);
			m_spMagic.setVisible(false);
			addChild(m_spMagic);
			
			runAction(CCSequence.actions(CCDelayTime.action(3f), CCCallFunc.action(this, "logoChange")));
			runAction(CCSequence.actions(CCDelayTime.action(6f), CCCallFunc.action(this, "startMenu")));
		}
		
		public void logoChange()
		{
			m_spConnect.setVisible(false);
			m_spMagic.setVisible(true);
			// The first logo is hidden before being handed to Global.removeSprite, leaving only
			// the second logo on screen.
			Global.removeSprite(m_spConnect);
		}
		
		public void startMenu()
		{
			CCScene scene = CCScene.node();
			scene.addChild(new MenuScene(), 1);
			CCTransitionScene ts = CCFadeTransition.transition(2f, scene, ccColor3B.ccBLACK);
			CCDirector.sharedDirector().replaceScene(ts);
		}
	}
	
	public static ScoreDBAdapter DBAdapter = null;

		/*
		 * 事件监听
		 * 监听Menu键和Back键
		 */
		@Override
		public boolean onKeyDown( int keyCode, KeyEvent event )
		{
			// Home and Menu return false without reaching the superclass. Back opens the quit
			// dialog and also returns false. Every other key gets the Activity default.
			boolean rlt = false;
			switch ( keyCode )
			{
				case KeyEvent.KEYCODE_HOME: 
				case KeyEvent.KEYCODE_MENU:
					break;
				case KeyEvent.KEYCODE_BACK: // 监听Back键
					exitGameDialog( );
					break;
				default:
					rlt = super.onKeyDown( keyCode, event );
			}
			return rlt;
		}

		/**
		 * 按下Back键后的对话框响应事件
		 */
		public void exitGameDialog( )
		{	
			// No simply dismisses the dialog. Yes clears cocos2d actions, sprite frames and
			// textures, ends the director, finishes the activity and then terminates the process,
			// so onDestroy may not get a chance to run.
			runOnUiThread(new Runnable( ) 
			{	
				public void run( ) 
				{	
					AlertDialog.Builder builder = new AlertDialog.Builder( Stacker.this )
					.setIcon( R.drawable.icon )
					
					.setTitle( "Box Advancer" )
					
					.setMessage( "Are you sure you want to quit？" )
					
					.setNegativeButton( "No", new DialogInterface.OnClickListener( )
					{
						public void onClick( DialogInterface dialog, int whichButton )
						{}
					} ).setPositiveButton( "Yes", new DialogInterface.OnClickListener( )
					{
						public void onClick( DialogInterface dialog, int whichButton )
						{
							CCActionManager.sharedManager().removeAllActions();
							CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
                            CCTextureCache.sharedTextureCache().removeAllTextures();
							CCDirector.sharedDirector().end();
							finish();
							System.exit(0);
						}
						
					} );
					builder.create().show( );
				}
			});
		}		
}
