/*
 * Tests the pause and result screens over a fresh random round; buttons are tapped at y 330, the
 * middle of PAUSE's row (BT_Y 300 plus half of BT_H 60), and 130 apart as BT_STEP places them, so
 * x picks a button by its order in the row.
 */
package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

/** The pause screen and the result screens of a lost and a won round. */
public class PauseTest extends GameHost {

	@Before
	public void round() {
		start();
		round(null);
	}

	/** Opens the result screen as Map and BG do. */
	void result(int sult) {
		PAUSE.GameSult = sult;
		fv.creatIndex(FullVar.Index_PAUSE);
		// Ten frames let pause_sx grow by 0.1 each to its full 1.
		tick(10);
	}

	@Test
	public void pauseContinuesTheSameRoundRestartsOrLeaves() {
		Map map = fv.map;
		LevelMenu.GameScore = 30;
		tap(750, 40);
		tick(10);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(0x37474f, paint(220, 110));
		// The first button, go on, returns to the same Map with its fire and score.
		tap(270, 330);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertSame(map, fv.map);
		assertEquals(2, LevelMenu.FireNum);
		assertEquals(30, LevelMenu.GameScore);
		back();
		tick(10);
		tap(400, 330);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertNotSame(map, fv.map);
		assertEquals(0, LevelMenu.GameScore);
		back();
		tap(530, 330);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}

	@Test
	public void resultButtonsRetryGoOnOrLeave() {
		result(2);
		assertEquals(0x1f6b3a, paint(220, 110));
		tap(270, 330);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(1, LevelMenu.GameLevel);
		result(1);
		assertEquals(0x7b1f1f, paint(220, 110));
		// The lost row has two buttons: 330 hits replay, which keeps level 1 outside survival, and
		// 460 hits menu.
		tap(330, 330);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(1, LevelMenu.GameLevel);
		result(1);
		tap(460, 330);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}

	@Test
	public void backOnThePauseScreenAsksToReturnToTheMenu() {
		back();
		// The second back asks, through a dialog, whether to leave for the menu.
		back();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		back();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}

	@Test
	public void aLostSurvivalRunKeepsTheBestScoreAndRetriesFromLevelOne() {
		LevelMenu.MoshiIndex = 2;
		LevelMenu.ShengCunMoshi_Score = 40;
		LevelMenu.GameLevel = 5;
		LevelMenu.GameScore = 70;
		result(1);
		LevelMenu.ShengCunMoshi_Score = 0;
		// PAUSE.upData saved 70 over the best of 40; reloading reads it back.
		Gdata.readData();
		assertEquals(70, LevelMenu.ShengCunMoshi_Score);
		paint(0, 0);
		tap(330, 330);
		assertEquals(0, LevelMenu.GameLevel);
		assertEquals(3, LevelMenu.FireNum);
		assertEquals(0, LevelMenu.GameScore);
	}
}
