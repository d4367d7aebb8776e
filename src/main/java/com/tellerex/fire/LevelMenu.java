/*
 * Runs the level-selection screen in two stages chosen by LevelState: stage 0 shows four
 * portraits, and stage 1 shows a paged grid of 48 level buttons, 12 per page over four pages.
 * penDown, penMove and penUp record touches, upData advances timers and the page-slide animation
 * each tick, and onDraw renders the current stage. Picking a portrait starts a short countdown in
 * upData that either opens the grid or, in the LEV_Index_sheng mode, goes straight to the game.
 * Picking an unlocked level stores GameLevel and asks Loading for the level-to-game transition.
 * Unlock flags and scores live in static arrays shared with the rest of the game.
 */
package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LevelMenu {
	/**
	 * Slots 0 to 9 hold the frame, digits, closed and open buttons, back arrow, three mode labels
	 * picked by MoshiIndex + 5, page dot and page arrow; slots 10 to 20 hold role0 to role10, and
	 * slot 22 holds the background.
	 */
	Bitmap im_level[] = new Bitmap[30];
	int back_x, back_y;
	double back_sx;
	/**
	 * Button positions are for the unscrolled strip; lev_lay (the page offset) and delta_Width
	 * (the live drag) are added when drawing.
	 */
	int lev_x[] = new int[48];
	int lev_y[] = new int[48];
	double lev_sx[] = new double[48];
	/**
	 * Indexed as [MoshiIndex][level]; a 1 in LevelData marks a level as unlocked in that mode, and
	 * level 0 is treated as open regardless.
	 */
	public static int LevelData[][] = new int[2][48];
	public static int LevelScore[][] = new int[2][48];
	public static int ShengCunMoshi_Score;// 生存模式的得分
	int point_x[] = new int[4];
	/**
	 * Horizontal offset of the page strip in pixels. Once settled it is 0 or minus one to three
	 * frame widths, so Math.abs(lev_lay) / frame width gives the page, 0 to 3.
	 */
	int lev_lay;
	/**
	 * Set by penUp so that upData slides the strip by a fifteenth of the frame width per tick
	 * until it snaps to a page edge; lev_right moves toward more negative offsets.
	 */
	boolean lev_left, lev_right;
	int LevelState;
	public static final int LEV_Index_pu = 0, LEV_Index_time = 1,
			LEV_Index_sheng = 2;
	public static int MoshiIndex;// 模式选择索引id
	// 女郎显示区间
	int deltaX, delta_Width;

	int glrl_x[] = new int[4];
	int glrl_y[] = new int[4];
	/**
	 * girl_face is -1 when no portrait is picked; otherwise it holds the picked index, which also
	 * starts the countdown in upData.
	 */
	int girl_face;// 女郎翻开
	int girl_face_t;// 播放翻开时间
	public static int Girl_State;

	public static int GameLevel;// 游戏关卡索引

	public LevelMenu() {
		im_level[0] = Tools.createBitmapByStream("level_kuang");
		im_level[1] = Tools.createBitmapByStream("level_num");
		im_level[2] = Tools.createBitmapByStream("level_close");
		im_level[3] = Tools.createBitmapByStream("level_open");
		im_level[4] = Tools.createBitmapByStream("level_jiantou");
		im_level[5] = Tools.createBitmapByStream("level_putong");
		im_level[6] = Tools.createBitmapByStream("level_time");
		im_level[7] = Tools.createBitmapByStream("level_shengcong");
		im_level[8] = Tools.createBitmapByStream("write_point");
		im_level[9] = Tools.createBitmapByStream("level_paze");
		for (int i = 0; i < 11; i++)
			im_level[i + 10] = Tools.createBitmapByStream("role" + i);

		im_level[22] = Tools.createBitmapByStream("game_bg" + BG.game_bg_id);

		lev_lay = 0;
		lev_left = false;
		lev_right = false;
		back_x = 25;
		back_y = MC.SCREEN_H - im_level[4].getHeight() - 30;
		back_sx = 1.0;
		for (int i = 0; i < 48; i++) {
			LevelData[0][0] = LevelData[1][0] = 1;// 第一关默认开启
			lev_sx[i] = 1;
			// Each page is a grid of 4 columns by 3 rows, and pages sit side by side one frame
			// width apart. For i = 17 (page 1, column 1, row 1), x is the frame's left edge + 35,
			// plus one button width + 35, plus one frame width.
			lev_x[i] = (MC.SCREEN_W - im_level[0].getWidth()) / 2
					+ 35
					+ (im_level[3].getWidth() + 35) * ((i % 12) % 4)
					+ (i / 12 * im_level[0].getWidth());
			// Rows are spaced by the open-button height + 20, starting at y 70.
			lev_y[i] = (12 + im_level[3].getHeight() + 8) * ((i % 12) / 4) + 70;
		}
		for (int i = 0; i < point_x.length; i++) {
			// The page dots sit at x 325, 375, 425 and 475.
			point_x[i] = 325 + i * 50;
		}
		for (int i = 0; i < glrl_x.length; i++) {
			// Centres four portraits with 20 px gaps. With a 150 px portrait, (800 - 600 - 60) / 2
			// = 70, which gives x 70, 240, 410 and 580.
			glrl_x[i] = (MC.SCREEN_W - (im_level[i + 10].getWidth() * 4) - 60) / 2
					+ (im_level[i + 10].getWidth() + 20) * i;
			glrl_y[i] = (MC.SCREEN_H - im_level[10].getHeight()) / 2 - 20;
			GIRL_OPEN[0] = 1;
		}
		LevelState = 0;
		girl_face = -1;
		GameScore = 0;
	}

	public static final int TIMEMOSHI = 1200;
	public static int GameScore;
	public static int FireNum;
	public static int IndexTime_t;
	public static int doubleFire;

	public void closeBitmap() {
		for (int i = 0; i < im_level.length; i++)
			Tools.closeimage(im_level[i]);
	}

	public static int BG_ID;

	public void onDraw(Canvas g, Paint p) {

		// Two extra tiles beyond the screen width cover the shift by FullVar.bg_move.
		for (int i = 0; i < MC.SCREEN_W / im_level[22].getWidth() + 2; i++)
			Tools.drawImageME(g, im_level[22],
					im_level[22].getWidth() * i + FullVar.bg_move, 0, p);
		Tools.drawRoScImage_S(g, im_level[4], back_x, back_y, 0, back_sx,
				back_sx, 0, 0, p);
		Tools.drawRoScImage_S(g, im_level[MoshiIndex + 5],
				(MC.SCREEN_W - im_level[MoshiIndex + 5].getWidth()) / 2, MC.SCREEN_H
						- im_level[MoshiIndex + 5].getHeight() - 30, 0,
				1, 1, 0, 0, p);
		switch (LevelState) {
		case 1:
			Tools.drawImageME(g, im_level[0],
					(MC.SCREEN_W - im_level[0].getWidth()) / 2, 50, p);
			g.save();
			// Clips to the inside of the frame, so buttons of neighbouring pages, which are offset
			// by whole frame widths, stay hidden while the strip slides.
			g.clipRect((MC.SCREEN_W - im_level[0].getWidth()) / 2 + 20, 50,
					(MC.SCREEN_W - im_level[0].getWidth()) / 2
							+ im_level[0].getWidth() - 35, 50
							+ im_level[0].getHeight());
			for (int i = 0; i < LevelData[0].length; i++) {
				// Level 0 is drawn open whatever LevelData says; numbers are drawn as index + 1.
				if (i == 0) {
					Tools.drawRoScImage_S(g, im_level[3], lev_x[i] + lev_lay
							+ delta_Width, lev_y[i], 0, lev_sx[i], lev_sx[i],
							im_level[3].getWidth() / 2,
							im_level[3].getHeight() / 2, p);
					Tools.renderNUM(g, im_level[1], i + 1, 2, 18 + lev_x[i]
							+ lev_lay + delta_Width, lev_y[i] + 27, p);
				} else {
					if (LevelData[MoshiIndex][i] == 1) {
						Tools.drawRoScImage_S(g, im_level[3], lev_x[i]
								+ lev_lay + delta_Width, lev_y[i], 0, lev_sx[i],
								lev_sx[i], im_level[3].getWidth() / 2,
								im_level[3].getHeight() / 2, p);
						Tools.renderNUM(g, im_level[1], i + 1, 2, 18 + lev_x[i]
								+ lev_lay + delta_Width, lev_y[i] + 27, p);
					} else {
						Tools.drawRoScImage_S(g, im_level[2], lev_x[i]
								+ lev_lay + delta_Width, lev_y[i], 0, lev_sx[i],
								lev_sx[i], im_level[3].getWidth() / 2,
								im_level[3].getHeight() / 2, p);
					}
				}
			}
			g.restore();
			// The right arrow is hidden on the last page, and the mirrored left arrow (x scale -1)
			// is hidden on the first page.
			if (Math.abs(lev_lay) / im_level[0].getWidth() != 3)
				Tools.drawRoScImage_S(g, im_level[9], MC.SCREEN_W
						- im_level[9].getWidth() - 25,
						(MC.SCREEN_H - im_level[9].getHeight()) / 2, 0, 1, 1, 0, 0,
						p);
			if (Math.abs(lev_lay) / im_level[0].getWidth() != 0)
				Tools.drawRoScImage_S(g, im_level[9],
						im_level[9].getWidth() + 25,
						(MC.SCREEN_H - im_level[9].getHeight()) / 2, 0, -1, 1, 0, 0,
						p);
			// Four dots are drawn at alpha 100, then the current page's dot is drawn opaque on
			// top.
			for (int i = 0; i < point_x.length; i++) {
				Tools.paintAlphImage(g, im_level[8], point_x[i], 460, 100, p);
			}
			Tools.drawRoScImage_S(g, im_level[8],
					point_x[Math.abs(lev_lay) / im_level[0].getWidth()], 460, 0,
					1, 1, im_level[8].getWidth() / 2,
					im_level[8].getHeight() / 2, p);
			break;
		case 0:
			// Portrait 0 is always shown unlocked. The others use their unlocked image only when
			// GIRL_OPEN is 1 and otherwise use image i + 13 (slots 14 to 16). The picked
			// portrait's overlay, slot girl_face + 17, is drawn at its girlData offset.
			for (int i = 0; i < glrl_x.length; i++) {
				if (i == 0) {
					Tools.drawImageME(g, im_level[i + 10], glrl_x[i],
							glrl_y[i], p);
					if (girl_face > -1)
						Tools.drawImageME(g, im_level[girl_face + 17],
								glrl_x[girl_face]
										+ girlData[girl_face][0],
								glrl_y[girl_face]
										+ girlData[girl_face][1],
								p);
				} else {
					if (GIRL_OPEN[i] == 1) {
						Tools.drawImageME(g, im_level[i + 10], glrl_x[i],
								glrl_y[i], p);
						if (girl_face > -1)
							Tools.drawImageME(g, im_level[girl_face + 17],
									glrl_x[girl_face]
											+ girlData[girl_face][0],
									glrl_y[girl_face]
											+ girlData[girl_face][1],
									p);
					} else
						Tools.drawImageME(g, im_level[i + 13],
								glrl_x[i], glrl_y[i], p);
				}

			}
			break;
		}

	}

	static int GIRL_OPEN[] = new int[4];
	/**
	 * Per-portrait x and y offset of the overlay drawn over a picked portrait.
	 */
	static int girlData[][] = { { 8, 20 }, { 10, 33 }, { 4, 10 }, { 12, 21 } };

	public void upData() {
		switch (LevelState) {
		case 0:
			// Countdown after a portrait tap. On the 11th tick (t > 10), the LEV_Index_sheng mode
			// skips the grid and loads level 0 with FireNum set to three times doubleFire, while
			// other modes open the grid. Clearing girl_face stops the countdown.
			if (girl_face > -1) {
				girl_face_t += 1;
				if (girl_face_t > 10) {

					if (LevelMenu.MoshiIndex == LEV_Index_sheng) {
						LevelMenu.GameLevel = 0;
						LevelMenu.FireNum = 3 * doubleFire;
						Loading.load.creatLoad(Loading.LEVEL_TO_GAME);
					} else
						LevelState = 1;
					girl_face_t = 0;
					girl_face = -1;
				}
			}
			break;
		case 1:
			// Slides toward the next page to the left (a more negative offset) by frame width / 15
			// per tick. The target page is picked by the band lev_lay is in, and the offset is
			// then clamped exactly to it. With a 600 px frame, a drag that leaves lev_lay at -200
			// runs -240, -280 and so on until -600, which is page 1.
			if (lev_right) {
				if (lev_lay >= 0) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= 0)
						lev_right = false;
					if (lev_lay <= 0)
						lev_lay = 0;
				} else if (lev_lay >= -1 * im_level[0].getWidth()) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -1 * im_level[0].getWidth())
						lev_right = false;
					if (lev_lay <= -1 * im_level[0].getWidth())
						lev_lay = -1 * im_level[0].getWidth();
				} else if (lev_lay >= -2 * im_level[0].getWidth()) {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -2 * im_level[0].getWidth())
						lev_right = false;
					if (lev_lay <= -2 * im_level[0].getWidth())
						lev_lay = -2 * im_level[0].getWidth();
				} else {
					lev_lay -= im_level[0].getWidth() / 15;
					if (lev_lay <= -3 * im_level[0].getWidth())
						lev_right = false;
					if (lev_lay <= -3 * im_level[0].getWidth())
						lev_lay = -3 * im_level[0].getWidth();
				}

			} else if (lev_left) {
				if (lev_lay <= -3 * im_level[0].getWidth()) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -3 * im_level[0].getWidth())
						lev_left = false;
					if (lev_lay >= -3 * im_level[0].getWidth())
						lev_lay = -3 * im_level[0].getWidth();
				} else if (lev_lay <= -2 * im_level[0].getWidth()) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -2 * im_level[0].getWidth())
						lev_left = false;
					if (lev_lay >= -2 * im_level[0].getWidth())
						lev_lay = -2 * im_level[0].getWidth();
				} else if (lev_lay <= -1 * im_level[0].getWidth()) {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= -1 * im_level[0].getWidth())
						lev_left = false;
					if (lev_lay >= -1 * im_level[0].getWidth())
						lev_lay = -1 * im_level[0].getWidth();
				} else {
					lev_lay += im_level[0].getWidth() / 15;
					if (lev_lay >= 0)
						lev_left = false;
					if (lev_lay >= 0)
						lev_lay = 0;
				}

			}
			break;

		}

	}

	public void penDown() {
		// Remembers where the touch started so penMove can measure the drag from here.
		deltaX = MC.tx;
		if (Tools.getPenDownRect(back_x, back_y, im_level[4].getWidth(),
				im_level[4].getHeight())) {
			// The back arrow is enlarged while pressed and penUp resets it. In the grid, back
			// returns to the portraits rather than to the menu.
			back_sx = 1.1;
			switch (LevelState) {
			case 0:
				FullVar.fullVar.creatIndex(FullVar.Index_MENU);
				break;
			case 1:
				LevelState = 0;
				break;
			}
			Gdata.sound_creat(2);
		}
	}

	public void penUp() {
		back_sx = 1;
		switch (LevelState) {
		case 0:
			if (LevelState == 0) {
				for (int i = 0; i < glrl_x.length; i++) {
					if (Tools.getPenDownRect(glrl_x[i], glrl_y[i],
							im_level[10].getWidth(),
							im_level[10].getHeight())) {
						if (i == 0) {
							// Sets Girl_State, BG_ID and girl_face to the portrait index;
							// girl_face starts the countdown in upData.
							Girl_State = i;
							BG_ID = i;
							girl_face = i;
						} else {
							if (GIRL_OPEN[i] == 1) {
								Girl_State = i;
								BG_ID = i;
								girl_face = i;
							} else {
								// Locked portrait i opens with level i * 12 + 1, so portrait 2
								// asks for 25.
								Tools.systemToast("需要解锁" + (i * 12 + 1) + "关卡开启", 0);
							}
						}
						// The click sound plays for locked taps too.
						Gdata.sound_creat(2);
					}
				}
			}
			break;
		case 1:
			// Level taps count only inside the frame and when the finger moved less than about 10
			// px (delta_Width is half the travel), so a swipe does not pick a level.
			if (Tools.getPenDownRect((MC.SCREEN_W - im_level[0].getWidth()) / 2, 50,
					im_level[0].getWidth(), im_level[0].getHeight())
					&& (delta_Width < 5 && delta_Width > -5))
				for (int i = 0; i < LevelData[0].length; i++) {
					if (Tools.getPenDownRect(lev_x[i], lev_y[i],
							im_level[3].getWidth(), im_level[3].getHeight())) {
						// Hit-tests use slot i of the unscrolled grid, which lines up with the
						// same slot on the shown page. Adding the page number times 12 turns the
						// slot into the level: slot 5 on page 2 is level 29, labelled 30.
						int lev = i + (Math.abs(lev_lay) / im_level[0].getWidth()) * 12;
						if (lev == 0) {
							lev_sx[i] = 0.9;
							GameLevel = lev;
							Loading.load
									.creatLoad(Loading.LEVEL_TO_GAME);
							Gdata.sound_creat(2);
						} else {
							if (LevelData[MoshiIndex][lev] == 1) {
								lev_sx[i] = 0.9;
								GameLevel = lev;
								Loading.load
										.creatLoad(Loading.LEVEL_TO_GAME);
								Gdata.sound_creat(2);
							}
						}
					}
				}
			// Picks the snap direction with a quarter frame as the threshold, so a short drag
			// springs back and a longer one turns the page. With a 600 px frame, delta_Width -100
			// sets lev_left and returns to the current page, while -200 sets lev_right toward the
			// next page.
			if (delta_Width < 0 && (delta_Width > -1 * im_level[0].getWidth()/4))
				lev_left = true;
			else if (delta_Width < -1 * im_level[0].getWidth()/4)
				lev_right = true;
			else if (delta_Width > 0 && (delta_Width < im_level[0].getWidth()/4))
				lev_right = true;
			else if (delta_Width > im_level[0].getWidth()/4)
				lev_left = true;
			// Folds the drag into lev_lay so the strip stays where the finger left it and upData
			// animates from there.
			lev_lay += delta_Width;
			delta_Width = 0;
			break;
		}
	}

	public void penMove() {
		switch (LevelState) {

		case 1:
			// Halved, so the strip moves at half the finger's speed.
			delta_Width = (MC.tx - deltaX) / 2;
			break;

		}
	}
}
