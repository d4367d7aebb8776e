/*
 * Plays rounds as a player would: each test fills a 7 by 5 board of bomb sizes, starts a round
 * with it, taps cells and ticks frames, then checks board, score, fire, result screen and pixels.
 */
package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.junit.Before;
import org.junit.Test;

/** Rounds: taps, chains, winning, losing, time and survival modes, and the paid levels. */
public class BoardTest extends GameHost {
	/**
	 * Indexed [column][row]; round makes this very array Map.mapData, so the game's changes can be
	 * read from either.
	 */
	int[][] board = new int[7][5];

	@Before
	public void menu() {
		start();
	}

	/** The colour at the top of the bomb in a cell. */
	int bomb(int x, int y) {
		return paint(Map.UI_W + Map.NPC_SIZE * x + 40, Map.UI_W + Map.NPC_SIZE * y + 22);
	}

	@Test
	public void aTapSpendsOneFireAndShrinksTheBomb() {
		board[3][2] = 2;
		board[5][4] = 3;
		round(board);
		assertEquals(0xfb8c00, bomb(3, 2));
		tapCell(3, 2);
		// Ten frames outlast the four of NPC.SHRINK_TIME, so the bomb is drawn at its new size.
		tick(10);
		assertEquals(1, LevelMenu.FireNum);
		assertEquals(1, Map.mapData[3][2]);
		assertEquals(0xfdd835, bomb(3, 2));
		assertEquals(0xe57373, paint(700, 300));
	}

	@Test
	public void flamesHitTheFirstBombInTheirRowAndColumnAndChain() {
		for (int x = 0; x < 5; x++) board[x][0] = 1;
		board[4][2] = 2;
		board[0][3] = 4;
		board[0][4] = 1;
		round(board);
		// Row 0 explodes end to end; each downward flame stops at the first bomb in its column, so
		// (4,2) and (0,3) lose one size and (0,4), behind (0,3), keeps its 1.
		tapCell(0, 0);
		tick(40);
		// Five kills from one tap earn a fire and 20 points more.
		assertEquals(70, LevelMenu.GameScore);
		// Fire: 2 at the start, minus 1 for the tap, plus 1 for the chain.
		assertEquals(2, LevelMenu.FireNum);
		assertEquals(1, Map.mapData[4][2]);
		assertEquals(3, Map.mapData[0][3]);
		assertEquals(1, Map.mapData[0][4]);
		paint(0, 0);
	}

	@Test
	public void clearingTheBoardWinsScoresTheFireAndOpensTheNextLevel() {
		board[2][2] = 1;
		round(board);
		tapCell(2, 2);
		tick(40);
		assertTrue(BG.WIN_data);
		assertEquals(20, LevelMenu.GameScore);
		LevelMenu.LevelData[0][1] = LevelMenu.LevelScore[0][0] = 0;
		Gdata.readData();
		assertEquals(1, LevelMenu.LevelData[0][1]);
		assertEquals(20, LevelMenu.LevelScore[0][0]);
		assertEquals(0x27ae60, paint(250, 200));
		tick(50);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(2, PAUSE.GameSult);
	}

	@Test
	public void outOfFireTheRoundIsLostUnlessTopUpIsPaid() {
		board[2][2] = 4;
		round(board);
		// Set after round, which refills the fire, so this tap spends the last one.
		LevelMenu.FireNum = 1;
		tapCell(2, 2);
		tick(35);
		assertTrue(BG.LOST_data);
		assertEquals(0xc0392b, paint(250, 200));
		tick(50);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		assertEquals(1, PAUSE.GameSult);
		// Once this payment is recorded, a round out of fire is topped up to 10 rather than lost.
		GameInterface.paidByTest.add("002");
		round(board);
		LevelMenu.FireNum = 0;
		tick(25);
		assertEquals(10, LevelMenu.FireNum);
		assertEquals(false, BG.LOST_data);
	}

	@Test
	public void timeModeClockShrinksAndLosesAtZero() {
		LevelMenu.MoshiIndex = 1;
		round(null);
		tick(590);
		// After 600 frames in all, round's ten included, the clock reads 600 and the top row is
		// painted at x 390 but not at 420.
		assertEquals(600, LevelMenu.IndexTime_t);
		assertEquals(0xffeb3b, paint(390, 5));
		assertNotEquals(0xffeb3b, paint(420, 5));
		tick(600);
		assertTrue(BG.LOST_data);
		shadowOf(Gdata.sp).clearPlayed();
		tick(1);
		assertFalse(shadowOf(Gdata.sp).wasResourcePlayed(R.raw.sound_full));
		tick(50);
		assertEquals(1, PAUSE.GameSult);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		// A round won while its banner grows stays won when the clock runs out.
		board[2][2] = 1;
		round(board);
		tapCell(2, 2);
		tick(40);
		// A clock of 1 runs out within the next frames, while the win banner still grows.
		LevelMenu.IndexTime_t = 1;
		tick(50);
		assertEquals(2, PAUSE.GameSult);
	}

	@Test
	public void survivalStartsAtLevelOneAndGoesStraightOn() {
		LevelMenu.doubleFire = 2;
		GameInterface.paidByTest.add("003");
		tap(650, 420);
		tick(2);
		tap(145, 220);
		tick(70);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		// 6 is 3 per doubleFire of 2, as PAUSE's replay also sets it.
		assertEquals(6, LevelMenu.FireNum);
		board[1][1] = 1;
		Map.mapData = board;
		fv.nm = new NPCManager();
		fv.map.creatZL(fv.nm, fv.tm);
		tapCell(1, 1);
		tick(80);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(1, LevelMenu.GameLevel);
		// No result screen: level 1 follows at once with the 5 fires left, and normal mode's level
		// 1 stays locked.
		assertEquals(5, LevelMenu.FireNum);
		assertEquals(0, LevelMenu.LevelData[0][1]);
		LevelMenu.FireNum = 15;
		tick(1);
		assertEquals(10, LevelMenu.FireNum);
	}

	@Test
	public void fromTheFourthLevelAnUnpaidTapReturnsToTheMenu() {
		LevelMenu.GameLevel = 3;
		round(null);
		tapCell(3, 3);
		tick(1);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		paint(0, 0);
	}
}
