/*
 * Tests the main menu reached by start: the gear at (60,50) slides out icons for help, music and
 * about down x 60, the right column holds the shop and more games, and the row at y 420 picks a
 * mode; back asks before quitting.
 */
package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.junit.Before;
import org.junit.Test;

/** The main menu: its gear, help and about, music, shop, more games, modes and quitting. */
public class MenuTest extends GameHost {
	/**
	 * Colours sampled at (400,40) while the help or the about panel is fully grown.
	 */
	static final int HELP = 0xfdf2d0, ABOUT = 0xd6eaf8;

	@Before
	public void menu() {
		start();
	}

	/** Opens the gear and lets its icons slide out. */
	void gear() {
		tap(60, 50);
		// Ten frames let the icons finish sliding.
		tick(10);
	}

	@Test
	public void gearSlidesItsIconsOutAndBack() {
		// The icon at (60,108) is painted only while the gear is open.
		assertNotEquals(0x16a085, paint(60, 108));
		gear();
		assertEquals(0x16a085, paint(60, 108));
		gear();
		assertNotEquals(0x16a085, paint(60, 108));
	}

	@Test
	public void helpAndAboutGrowAndCloseByBackOrTheCorner() {
		gear();
		tap(60, 130);
		tick(5);
		assertEquals(HELP, paint(400, 40));
		back();
		tick(5);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		assertNotEquals(HELP, paint(400, 40));
		gear();
		tap(60, 270);
		// Two frames in, the about panel is still growing; five show it whole.
		tick(2);
		assertNotEquals(ABOUT, paint(400, 40));
		tick(3);
		assertEquals(ABOUT, paint(400, 40));
		// The bottom-left corner closes the panel as back does.
		tap(50, 430);
		tick(5);
		assertNotEquals(ABOUT, paint(400, 40));
	}

	@Test
	public void musicIconStopsAndStartsTheMusicAndTheSounds() {
		MediaPlayer music = Gdata.mp[0];
		gear();
		// Switching music off also silences the button sound, as the gear tap below shows.
		tap(60, 200);
		assertFalse(music.isPlaying());
		assertEquals(Gdata.MUSIC_CLOSE, Gdata.MUSIC_MOUNT);
		assertEquals(0x7f8c8d, paint(60, 178));
		shadowOf(Gdata.sp).clearPlayed();
		tap(60, 50);
		assertFalse(shadowOf(Gdata.sp).wasResourcePlayed(R.raw.sound_button));
		gear();
		tap(60, 200);
		assertTrue(Gdata.mp[0].isPlaying());
		assertEquals(0x27ae60, paint(60, 178));
		assertTrue(shadowOf(Gdata.sp).wasResourcePlayed(R.raw.sound_button));
	}

	@Test
	public void shopDoublesTheFireOnlyWhenPaid() {
		tap(720, 50);
		assertEquals(1, LevelMenu.doubleFire);
		// Payment doubles the fire and saves it: reset to 1, doubleFire reads back as 2.
		GameInterface.paidByTest.add("001");
		tap(720, 50);
		LevelMenu.doubleFire = 1;
		Gdata.readData();
		assertEquals(2, LevelMenu.doubleFire);
	}

	@Test
	public void moreGamesOpensThePage() {
		tap(720, 130);
		Intent page = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(controller.get().url, page.getDataString());
	}

	@Test
	public void modesOpenTheLevelMenuAndSurvivalAsksFirst() {
		tap(400, 420);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		assertEquals(LevelMenu.LEV_Index_time, LevelMenu.MoshiIndex);
		fv.creatIndex(FullVar.Index_MENU);
		tap(650, 420);
		// Survival stays on the menu until its payment is recorded.
		tick(1);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		GameInterface.paidByTest.add("003");
		tap(650, 420);
		tick(1);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		assertEquals(LevelMenu.LEV_Index_sheng, LevelMenu.MoshiIndex);
		paint(0, 0);
	}

	@Test
	public void backAsksBeforeQuitting() throws InterruptedException {
		back();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(controller.get().isFinishing());
		back();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(controller.get().isFinishing());
		// Destroying the activity ends MC's loop thread; each is given a second to finish.
		controller.pause().stop().destroy();
		for (Thread t : mcThreads()) t.join(1000);
		assertTrue(mcThreads().isEmpty());
	}
}
