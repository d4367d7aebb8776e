/*
 * Holds a 7-by-5 board of cell values, fills it at random for the current level, turns taps into
 * shots and decides win or loss. The constructor fills mapData from the level's RamData row, and
 * creatZL spawns an NPC and effects for each non-empty cell. penDown maps a touch to a cell and
 * sets isPent. The next upData call then runs penMap, which spends a fire on a non-empty cell and
 * passes each NPC under the touch point to reatHit to lower or clear that cell. upData also polls
 * counters raised by the billing callbacks, and after a quiet spell counts empty cells to award a
 * win or request more fires.
 */
package com.tellerex.fire;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.util.Random;

public class Map {

	/**
	 * Pixel offset of the board's top-left corner. Cell centers are UI_W + NPC_SIZE * index + 40.
	 */
	public static final int UI_W = 32;
	public final int G_LIE = 7;
	public final int G_HANG = 5;
	/**
	 * Counts consecutive upData calls with openNum at 0. The constructor and each kill reset it.
	 */
	static int success_t;
	public static final int M_XY = 156;
	/**
	 * Pixel pitch of one cell. Seven columns and five rows span 581 by 415 pixels, the rectangle
	 * that penDown accepts.
	 */
	public static final int NPC_SIZE = 83;
	public static int[][] mapData;
	public boolean isPent = false;
	public int Ls_sn = 0;
	/**
	 * Holds one row per GameLevel, 48 rows in all. Entries 0 to 5 are ascending cut points, so a
	 * roll r gives cell value k when row[k] <= r < row[k+1]. In row 0, a roll of 80 lies in 75..90
	 * and gives 2. The last entry is not read here.
	 */
	public int[][] RamData = {
			{ 0, 30, 75, 90, 95, 100, 2 },
			{ 0, 30, 70, 90, 95, 100, 2 },
			{ 0, 30, 65, 90, 95, 100, 2 },
			{ 0, 30, 60, 89, 95, 100, 4 },

			{ 0, 30, 55, 88, 95, 100, 4 },
			{ 0, 25, 55, 85, 95, 100, 4 },
			{ 0, 25, 55, 80, 95, 100, 5 },

			{ 0, 25, 55, 75, 95, 100, 5 },
			{ 0, 25, 52, 70, 94, 100, 5 },
			{ 0, 25, 52, 70, 94, 100, 5 },
			{ 0, 25, 52, 70, 94, 100, 5 },

			{ 0, 25, 52, 68, 90, 100, 5 },
			{ 0, 25, 52, 66, 92, 100, 5 },
			{ 0, 25, 52, 66, 91, 100, 5 },
			{ 0, 25, 51, 66, 90, 100, 5 },

			{ 0, 25, 50, 64, 90, 100, 5 },
			{ 0, 25, 50, 64, 90, 100, 5 },
			{ 0, 25, 50, 64, 90, 100, 5 },

			{ 0, 25, 50, 64, 90, 100, 6 },
			{ 0, 25, 52, 62, 90, 100, 6 },
			{ 0, 25, 54, 61, 89, 100, 6 },
			{ 0, 25, 52, 60, 88, 100, 6 },
			{ 0, 25, 55, 60, 86, 100, 6 },
			{ 0, 25, 55, 60, 84, 100, 6 },
			{ 0, 25, 55, 60, 82, 100, 6 },
			{ 0, 25, 55, 60, 80, 100, 6 },
			{ 0, 28, 50, 60, 80, 100, 6 },
			{ 0, 26, 50, 63, 80, 100, 6 },
			{ 0, 24, 50, 63, 80, 100, 6 },
			{ 0, 22, 50, 63, 76, 100, 6 },

			{ 0, 20, 50, 63, 76, 100, 6 },
			{ 0, 20, 48, 58, 76, 100, 6 },
			{ 0, 20, 46, 56, 76, 100, 6 },
			{ 0, 20, 44, 54, 76, 100, 8 },

			{ 0, 20, 42, 52, 76, 100, 8 },
			{ 0, 20, 40, 50, 70, 100, 8 },
			{ 0, 20, 42, 50, 72, 100, 8 },

			{ 0, 20, 44, 50, 74, 100, 8 },
			{ 0, 20, 46, 50, 76, 100, 8 },
			{ 0, 20, 48, 50, 78, 100, 8 },
			{ 0, 20, 50, 60, 80, 100, 8 },

			{ 0, 40, 50, 70, 85, 100, 10 },
			{ 0, 40, 50, 70, 84, 100, 10 },
			{ 0, 40, 50, 70, 83, 100, 10 },
			{ 0, 40, 50, 70, 82, 100, 10 },
			{ 0, 40, 50, 70, 81, 100, 10 },
			{ 0, 40, 50, 68, 78, 100, 10 },
			{ 0, 40, 50, 68, 78, 100, 10 },

	};

	Random random = new Random();
	protected int rom_num;

	/**
	 * Reads the static LevelMenu.GameLevel, which must be a RamData row index from 0 to 47 before
	 * a Map is built. The static counters are reset so a new board starts fresh.
	 */
	public Map() {
		mapData = new int[G_LIE][G_HANG];
		replayMap = new int[G_LIE * G_HANG];

		success_t = 0;
		save_map_zore=0;
		openNum=0;

		for (int i = 0; i < mapData.length; i++) {
			for (int j = 0; j < mapData[0].length; j++) {

				// A roll outside 0..100 matches no band and leaves the cell at 0.
				rom_num = Tools.math_random(random, 0, 100);
				for (int k = 0; k < 5; k++) {
					if (rom_num >= RamData[LevelMenu.GameLevel][k]
							&& rom_num < RamData[LevelMenu.GameLevel][k + 1]) {
						mapData[i][j] = k;

					}
				}

			}
		}



	}

	public static int openNum;
	public int[] replayMap;

	public void onDraw(Canvas canvas, Paint paint) {

	}
	int save_map_zore;
	/**
	 * The order matters: billing results first, then any pending shot, then the end-of-board
	 * check. That way a kill made by this call's shot resets success_t before it is tested.
	 */
	public void upData(NPCManager np, TXManager txm) {
		// billing0 rises when the activation purchase fails or is cancelled. The menu index is
		// created and the counter cleared, so this runs once per event.
		if(billing0>0) {FullVar.fullVar.creatIndex(FullVar.Index_MENU);billing0=0;}
		// billing1 comes from the fire purchase failing or being cancelled, and it turns the round
		// into a loss.
		if(billing1>0) {
			BG.LOST_data=true;
			PAUSE.GameSult=1;
			Gdata.sound_creat(PAUSE.GameSult);
			Gdata.getUI(BG.PEOPLE_FAIL, 20);
			billing1=0;
		}
		// penDown sets isPent. Ls_sn is cleared so the combo count in reatHit covers only this
		// shot.
		if (isPent) {
			Ls_sn = 0;
			penMap(np, txm);
			isPent = false;
		}
		// The board is judged only after more than 20 updates in a row with openNum at 0. A
		// kill resets success_t, which delays the check.
		if (openNum == 0) {
			success_t++;
			if (success_t > 20) {

				for (int i = 0; i < Map.mapData.length; i++) {
					for (int j = 0; j < Map.mapData[0].length; j++) {
						if (Map.mapData[i][j] == 0) {
							save_map_zore++;
						}
					}
				}
				
				// 35 empty cells means the whole 7-by-5 board is clear. With no fires left and
				// cells remaining, a fire purchase is requested, and success adds 10 fires through
				// billingCallback1.
				if(LevelMenu.FireNum<=0&&save_map_zore!=35&&!BG.LOST_data){
					GameInterface.doBilling(true, true, "002", billingCallback1);
				}
				// Leftover fires are worth 10 each, so 3 fires add 30. The stored best score is
				// raised only if beaten. The LEV_Index_sheng mode skips scoring, unlocking and
				// saving.
				if (save_map_zore == 35 && !BG.WIN_data) {
					if (LevelMenu.MoshiIndex != LevelMenu.LEV_Index_sheng) {
						Gdata.sound_creat(0);
						Gdata.getUI(BG.PEOPLE_WIN, 20);
						LevelMenu.GameScore = LevelMenu.GameScore
								+ LevelMenu.FireNum * 10;
						LevelMenu.FireNum = 0;
						if (LevelMenu.LevelScore[LevelMenu.MoshiIndex][LevelMenu.GameLevel] < LevelMenu.GameScore) {
							LevelMenu.LevelScore[LevelMenu.MoshiIndex][LevelMenu.GameLevel] = LevelMenu.GameScore;
						}

						// 48 is the number of RamData rows. Finishing level 11 unlocks level 12
						// and GIRL_OPEN[1], since each GIRL_OPEN slot covers 12 levels.
						if (LevelMenu.GameLevel + 1 < 48) {
							LevelMenu.LevelData[LevelMenu.MoshiIndex][LevelMenu.GameLevel + 1] = 1;
							LevelMenu.GIRL_OPEN[(LevelMenu.GameLevel + 1) / 12] = 1;
						}
						Gdata.SaveData();
					}
					

					BG.WIN_data = true;
					if (LevelMenu.GameLevel < LevelMenu.LevelData[0].length) {
						PAUSE.GameSult = 2;
					} else {

						PAUSE.GameSult = 1;
					}

				}
				// save_map_zore is not cleared on this path. The next call with openNum at 0
				// clears it before the following count.
				success_t = 0;
				return;
			}

			save_map_zore = 0;
		} else {
			success_t = 0;
		}

	}
	
	/**
	 * The billing callbacks raise these counters. upData acts on them and clears them.
	 */
	int billing0=0,billing1=0;
	GameInterface.BillingCallback billingCallback0 = new GameInterface.BillingCallback() {
		@Override
		public void onBillingSuccess() {
			//计费成功
		}
		@Override
		public void onBillingFail() {
			//计费失败
			billing0++;
		}
		@Override
		public void onUserOperCancel() {
			//用户取消
			billing0++;
		}
	};
	
	GameInterface.BillingCallback billingCallback1 = new GameInterface.BillingCallback() {
		@Override
		public void onBillingSuccess() {
			//计费成功
			LevelMenu.FireNum+=10;
		}
		@Override
		public void onBillingFail() {
			//计费失败
			billing1++;
		}
		@Override
		public void onUserOperCancel() {
			//用户取消
			billing1++;
		}
	};
	
	/**
	 * Cell value v spawns NPC type v-1 at the cell center. Values 2 and 3 add one type-2 effect at
	 * offset 23, and 4 adds a second at offset 53. A cell (1,2) at 4 gives an NPC at (155,238) and
	 * effects at (138,221) and (168,251).
	 */
	public void creatZL(NPCManager np, TXManager txm) {
		for (int i = 0; i < mapData.length; i++) {
			for (int j = 0; j < mapData[0].length; j++) {

				if (mapData[i][j] > 0) {
					np.create(mapData[i][j] - 1, UI_W + NPC_SIZE * i + 40,
							UI_W + NPC_SIZE * j + 40);

					if (mapData[i][j] > 1 && mapData[i][j] < 4) {
						txm.create(2, UI_W + NPC_SIZE * i + 23,
								UI_W + NPC_SIZE * j + 23,
								Tools.math_random(random, 0, 100));
					} else if (mapData[i][j] > 1) {
						txm.create(2, UI_W + NPC_SIZE * i + 23,
								UI_W + NPC_SIZE * j + 23,
								Tools.math_random(random, 0, 100));
						txm.create(2, UI_W + NPC_SIZE * i + 53,
								UI_W + NPC_SIZE * j + 53,
								Tools.math_random(random, 0, 100));
					}

				}
			}
		}

	}

	public static int Map_Pen_X, Map_Pen_Y;

	/**
	 * Uses the cell chosen in penDown, and a tap on an empty cell costs no fire. Every NPC whose
	 * isHit accepts the raw touch point goes to reatHit with that cell.
	 */
	public void penMap(NPCManager np, TXManager txm) {

		if (mapData[Map_Pen_X][Map_Pen_Y] != 0) {
			LevelMenu.FireNum--;
			for (int i = 0; i < np.npc.length; i++) {
				if (np.npc[i] != null) {
					if (np.npc[i].isHit(MC.tx, MC.ty)) {
						reatHit(i, np, txm, Map_Pen_X, Map_Pen_Y);
					}
				}
			}
		}

	}

	/**
	 * actionIDs 3, 2 and 1 lower the cell by one and set frames 4, 5 and 6. actionID 0 empties the
	 * cell, removes the NPC and scores 10. The cell and effect position come from x and y, not
	 * from the NPC.
	 */
	public void reatHit(int i, NPCManager np, TXManager txm, int x, int y) {

		if (np.npc[i].actionID == 3) {
			mapData[x][y]--;
			np.npc[i].setFrame(4, false);
			txm.create(5, UI_W + NPC_SIZE * x + 40, UI_W + NPC_SIZE
					* y + 40, 0);
		}

		if (np.npc[i].actionID == 2) {
			mapData[x][y]--;
			np.npc[i].setFrame(5, false);
			txm.create(5, UI_W + NPC_SIZE * x + 40, UI_W + NPC_SIZE
					* y + 40, 0);
		}

		if (np.npc[i].actionID == 1) {
			mapData[x][y]--;
			np.npc[i].setFrame(6, false);
			txm.create(5, UI_W + NPC_SIZE * x + 40, UI_W + NPC_SIZE
					* y + 40, 0);
		}

		if (np.npc[i].actionID == 0) {
			success_t = 0;
			mapData[x][y] = 0;
			txm.create(4, UI_W + NPC_SIZE * x + 40, UI_W + NPC_SIZE
					* y + 40, 0);
			np.npc[i] = null;
			LevelMenu.GameScore += 10;
			Ls_sn++;
			// The fifth kill in one shot gives a bonus fire and 20 points and restarts the count.
			if (Ls_sn > 4) {
				LevelMenu.FireNum++;
				LevelMenu.GameScore += 20;
				BG.fire_sx = 1.2;
				Ls_sn = 0;
				Gdata.getUI(BG.PEOPLE_WINSCORE, 15);

			}

		}

	}

	public void penDown() {

		// Integer division maps a touch to a cell, so tx 300 gives (300-32)/83 = 3.
		Map_Pen_X = (MC.tx - UI_W) / NPC_SIZE;
		Map_Pen_Y = (MC.ty - UI_W) / NPC_SIZE;
		if (Tools.getPenDownRect(UI_W, UI_W, 581, 415)) {
			if (openNum == 0 && LevelMenu.FireNum > 0) {
				
				// From GameLevel 3 on, a shot needs the one-time activation flag "000". Without
				// it, a purchase is started instead and the tap fires nothing.
				if(LevelMenu.GameLevel>=3){
				if(!GameInterface.getActivateFlag("000")){
					//判断是否做过首次计费
					GameInterface.doBilling(true, false, "000", billingCallback0);
				
				}else{
					isPent = true;
				}
				}else{
					isPent = true;
				}
			}
		}

	}

}
