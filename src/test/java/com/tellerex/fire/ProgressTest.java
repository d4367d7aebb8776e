/*
 * Each test calls start itself: one saves, destroys the activity and resets the statics as
 * newProcess does before starting again; the other pauses and resumes the activity around a round
 * and the menu.
 */
package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What outlives the activity: the save file, and leaving the game and coming back. */
public class ProgressTest extends GameHost {

	@Test
	public void progressSurvivesARestart() throws Exception {
		start();
		LevelMenu.LevelData[1][5] = 1;
		LevelMenu.LevelScore[1][4] = 90;
		LevelMenu.GIRL_OPEN[2] = 1;
		LevelMenu.ShengCunMoshi_Score = 120;
		LevelMenu.doubleFire = 2;
		Gdata.SaveData();
		controller.pause().stop().destroy();
		// Wipes the statics, so the asserted values can only come from the save.
		newProcess();
		start();
		assertEquals(1, LevelMenu.LevelData[1][5]);
		assertEquals(90, LevelMenu.LevelScore[1][4]);
		assertEquals(1, LevelMenu.GIRL_OPEN[2]);
		assertEquals(120, LevelMenu.ShengCunMoshi_Score);
		assertEquals(2, LevelMenu.doubleFire);
	}

	@Test
	public void leavingShowsTheSleepScreenAndTapOrBackReturns() {
		start();
		round(null);
		controller.pause();
		assertEquals(FullVar.Index_SLEEP, MC.canvasIndex);
		assertFalse(Gdata.mp[1].isPlaying());
		// The sleep screen paints black here.
		assertEquals(0, paint(400, 100));
		controller.stop().restart();
		// Resuming restarts MC's thread, so it is held again before ticking or checking.
		hold();
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertTrue(Gdata.mp[1].isPlaying());
		fv.creatIndex(FullVar.Index_MENU);
		controller.pause();
		tap(400, 240);
		hold();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		assertTrue(Gdata.mp[0].isPlaying());
		controller.pause();
		back();
		hold();
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}
}
