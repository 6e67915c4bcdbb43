/*
 * Robolectric tests that drive Stacker as a user would: setup() starts the activity, idle() moves
 * the main looper's clock on so the director's posted ticks run the scenes' timed actions, and
 * touch() turns layout points into view pixels. Global's choices and the director and texture
 * cache singletons outlive each test, so start() resets the choices and stop() ends the director
 * and closes the database.
 */
package com.solletor.bighero6;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;

import java.security.Permission;
import java.time.Duration;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.*;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCTransitionScene;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game as a user runs it: Stacker started, the clock moved, touches and keys sent. */
@RunWith(RobolectricTestRunner.class)
public class StackerTest {
	ActivityController<Stacker> controller;
	Stacker activity;
	/**
	 * This is a singleton, so a scene left running by one test would still be running in the next.
	 */
	CCDirector director = CCDirector.sharedDirector();

	@Before
	public void start() {
		// A settings test may have changed these statics, and SettingScene is built from them.
		Global.g_nManType = 1;
		Global.g_nBgType = 1;
		controller = Robolectric.buildActivity(Stacker.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		// Ending the director makes the running scene exit and clean up, so no scene or actions
		// carry over into the next test.
		director.end();
		Stacker.DBAdapter.close();
	}

	static void idle(long ms) {
		// Runs whatever falls due within ms on the main looper, including the director's ticks, so
		// scene timers move by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	CCNode layer() {
		// Relies on each scene holding the game layer as its first child.
		return director.getRunningScene().getChildren().get(0);
	}

	View gameView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A finger lifted at (x, y) of the 480x320 layout. */
	void touch(float x, float y) {
		// The view counts y from the top, and the GL view flips it back. With factors 2 and a view
		// 640 high, touch(240, 160) sends (480, 320), which the scene receives as (480, 320), the
		// Settings button's centre.
		float vx = x*Global.g_fx, vy = gameView().getHeight() - y*Global.g_fy;
		gameView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	SettingScene openSettings() {
		// 2900 + 200 + 3000 + 2000 ms, the timeline of the start test, by when MenuScene runs;
		// then 2100 ms outlasts the 2-second fade.
		idle(8100);
		touch(240, 160);
		idle(2100);
		return (SettingScene) layer();
	}

	static boolean adLogged(String what) {
		// The ad views log under "Ads" as their unit id followed by " loaded" or " shown".
		return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.endsWith(what));
	}

	static boolean buttonSound() {
		// Clearing the record means each call sees only the plays since the previous call, which
		// is why tests call this once to forget earlier clicks.
		boolean played = shadowOf(Global.m_SoundPool).wasResourcePlayed(R.raw.button);
		shadowOf(Global.m_SoundPool).clearPlayed();
		return played;
	}

	static void assertPictures(String first, CCMenuItemImage firstButton, String second, CCMenuItemImage secondButton) {
		assertEquals(Global.res(first), firstButton.getNormalImage().path);
		assertEquals(Global.res(second), secondButton.getNormalImage().path);
	}

	@Test
	public void startShowsLogosAdsAndThenTheMenu() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// A nonzero result means the fullscreen flag is set.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertTrue(gameView() instanceof CCGLSurfaceView);
		assertSame(gameView().getParent(), activity.adView.getParent());
		assertEquals(Gravity.TOP|Gravity.RIGHT, ((FrameLayout.LayoutParams) activity.adView.getLayoutParams()).gravity);
		assertTrue(adLogged("0000000000 loaded"));
		assertTrue(adLogged("1111111111 shown"));
		assertEquals(View.INVISIBLE, Stacker.m_NameEditView.getVisibility());
		// rawQuery throws if onCreate did not make the table; closing the cursor releases it.
		Stacker.DBAdapter.getReadableDatabase().rawQuery("SELECT name, score FROM score", null).close();

		assertTrue(Stacker.StartView.m_spConnect.getVisible());
		// The second logo must appear between 2900 and 3100 ms, when the first logo is also gone.
		idle(2900);
		assertFalse(Stacker.StartView.m_spMagic.getVisible());
		idle(200);
		assertTrue(Stacker.StartView.m_spMagic.getVisible());
		assertNull(Stacker.StartView.m_spConnect.getParent());
		idle(3000);
		// At 6100 ms the fade to the menu is still running; it ends 2000 ms later.
		assertTrue(director.getRunningScene() instanceof CCTransitionScene);
		idle(2000);
		assertTrue(layer() instanceof MenuScene);
	}

	@Test
	public void menuSettingsButtonFadesToSettings() {
		idle(8100);
		touch(240, 160);
		assertTrue(buttonSound());
		idle(2100);
		assertTrue(layer() instanceof SettingScene);
	}

	@Test
	public void characterButtonsSetTheManAndSwapPictures() {
		SettingScene settings = openSettings();
		// Drops the click from the menu button, so the next check counts only this touch.
		buttonSound();
		touch(176, 120);
		assertTrue(buttonSound());
		assertEquals(2, Global.g_nManType);
		assertTrue(settings.m_spMan2.getVisible() && !settings.m_spMan1.getVisible());
		assertPictures("characteruncheckedbtn1.png", settings.m_btnMan1, "charactercheckedbtn2.png", settings.m_btnMan2);

		touch(61, 120);
		assertTrue(buttonSound());
		assertEquals(1, Global.g_nManType);
		assertTrue(settings.m_spMan1.getVisible() && !settings.m_spMan2.getVisible());
		assertPictures("charactercheckedbtn1.png", settings.m_btnMan1, "characteruncheckedbtn2.png", settings.m_btnMan2);
	}

	@Test
	public void backgroundButtonsSetTheBackgroundAndTheOverlay() {
		SettingScene settings = openSettings();
		buttonSound();
		touch(453, 120);
		assertTrue(buttonSound());
		assertEquals(2, Global.g_nBgType);
		assertTrue(settings.m_spBg2.getVisible());
		assertPictures("bguncheckedbtn1.png", settings.m_btnBg1, "bgcheckedbtn2.png", settings.m_btnBg2);

		touch(282, 120);
		assertTrue(buttonSound());
		assertEquals(1, Global.g_nBgType);
		assertFalse(settings.m_spBg2.getVisible());
		assertPictures("bgcheckedbtn1.png", settings.m_btnBg1, "bguncheckedbtn2.png", settings.m_btnBg2);
	}

	@Test
	public void settingsOpenOnTheChoicesAndBackReleasesThem() {
		// Set before the scene opens, so it must build its buttons and pictures from the stored
		// choices.
		Global.g_nManType = 2;
		Global.g_nBgType = 2;
		SettingScene settings = openSettings();
		assertPictures("characteruncheckedbtn1.png", settings.m_btnMan1, "charactercheckedbtn2.png", settings.m_btnMan2);
		assertPictures("bguncheckedbtn1.png", settings.m_btnBg1, "bgcheckedbtn2.png", settings.m_btnBg2);
		assertTrue(settings.m_spMan2.getVisible() && !settings.m_spMan1.getVisible());
		assertTrue(settings.m_spBg2.getVisible());

		touch(33, 46);
		idle(2100);
		assertTrue(layer() instanceof MenuScene);
		// Leaving Settings empties the layer and frees man2.png, while backbg.png stays because
		// the new MenuScene holds it again.
		assertTrue(settings.getChildren().isEmpty());
		assertFalse(CCTextureCache.sharedTextureCache().textures.containsKey(Global.res("man2.png")));
		assertTrue(CCTextureCache.sharedTextureCache().textures.containsKey(Global.res("backbg.png")));
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		// HOME is passed on without a dialog; BACK also returns false but opens the quit dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Box Advancer", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(activity.isFinishing());
		assertNotNull(director.getRunningScene());

		activity.exitGameDialog();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The replacement turns System.exit into a SecurityException so the test JVM survives, and
		// permits everything else so the old manager can be restored.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
			@Override public void checkPermission(Permission perm) { }
			@Override public void checkPermission(Permission perm, Object context) { }
		});
		try {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(0);
			// Reached only if the positive button never calls System.exit.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(old);
		}
		// Before exiting, the activity has finished, ended the director and emptied the texture
		// cache.
		assertTrue(activity.isFinishing());
		assertNull(director.getRunningScene());
		assertTrue(CCTextureCache.sharedTextureCache().textures.isEmpty());
	}

	@Test
	public void pauseStopsTheClockAndLaterInterstitials() {
		controller.pause();
		// Paused, the clock stands still: 10000 ms pass, yet the second logo, due at about 3000
		// ms, stays hidden.
		idle(10000);
		assertFalse(Stacker.StartView.m_spMagic.getVisible());
		// Cleared so that only an interstitial shown while paused would match.
		ShadowLog.clear();
		activity.showADS();
		idle(100);
		assertFalse(adLogged("shown"));

		controller.resume();
		// The clock counts on from the resume, so 3100 ms passes the 3000 ms at which the second
		// logo appears.
		idle(3100);
		assertTrue(Stacker.StartView.m_spMagic.getVisible());

		controller.pause().stop().destroy();
		assertNull(Global.m_SoundPool);
		assertTrue(CCTextureCache.sharedTextureCache().textures.isEmpty());
	}

	@Test
	public void bannerHidesAndShows() {
		activity.hideBanner();
		// Hiding uses GONE, so the banner also gives up its space.
		assertEquals(View.GONE, activity.adView.getVisibility());
		activity.showBanner();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
