/*
 * Tests the screens behind the main menu's normal-mode button at (150,420): the portraits, the
 * level grid that pages sideways by drags, and the loading screen that starts a round; each test
 * begins there after six settling frames.
 */
package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The portraits, the level grid and the loading screen into a round. */
public class LevelMenuTest extends GameHost {

	@Before
	public void normalMode() {
		start();
		tap(150, 420);
		tick(6);
	}

	/**
	 * One move between press and release, then 20 frames for the grid to settle on a page.
	 */
	void drag(int from, int to) {
		touch(MotionEvent.ACTION_DOWN, from, 200);
		touch(MotionEvent.ACTION_MOVE, to, 200);
		touch(MotionEvent.ACTION_UP, to, 200);
		tick(20);
	}

	@Test
	public void portraitsShowAFaceThenTheGridOrTheirLock() {
		tap(485, 220);
		assertEquals("需要解锁25关卡开启", ShadowToast.getTextOfLatestToast());
		tap(145, 220);
		assertEquals(0xffcdd2, paint(80, 120));
		tick(11);
		assertEquals(1, fv.levelMenu.LevelState);
		paint(0, 0);
		back();
		back();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}

	@Test
	public void gridPagesByDragsAndOpensOnlyOpenLevels() {
		fv.levelMenu.LevelState = 1;
		tap(320, 110);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		// A 250-pixel drag springs back; a 350-pixel one turns a page of 600.
		drag(600, 350);
		assertEquals(0, fv.levelMenu.lev_lay);
		drag(600, 250);
		assertEquals(-600, fv.levelMenu.lev_lay);
		LevelMenu.LevelData[0][13] = 1;
		assertEquals(0x6c6c6c, paint(140, 75));
		assertEquals(0xf5a623, paint(275, 75));
		tap(185, 110);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		drag(600, 200);
		drag(600, 200);
		drag(600, 200);
		// The last of these three drags finds no page past -1800.
		assertEquals(-1800, fv.levelMenu.lev_lay);
		drag(200, 600);
		assertEquals(-1200, fv.levelMenu.lev_lay);
		tap(65, 420);
		assertEquals(0, fv.levelMenu.LevelState);
	}

	@Test
	public void loadingStopsTheMusicFreesTheMenuAndStartsTheRound() {
		fv.levelMenu.LevelState = 1;
		tap(185, 110);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		// Loading first stops the menu music, frees the menu's bitmaps by frame 20 and enters the
		// round by frame 50 with the game music playing.
		tick(1);
		assertFalse(Gdata.mp[0].isPlaying());
		paint(0, 0);
		tick(19);
		assertTrue(fv.gMenu.im_gmenu[0].isRecycled());
		tick(30);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(0, LevelMenu.GameLevel);
		assertTrue(Gdata.mp[1].isPlaying());
		paint(0, 0);
	}
}
