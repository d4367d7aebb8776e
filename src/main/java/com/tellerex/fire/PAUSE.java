package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pause and result screen. GameSult 0 is a pause, 1 a lost round and 2 a won one; each shows the
 * round's score and its own row of buttons. A pressed button shrinks to 0.9 and acts on penUp.
 */
public class PAUSE {
	public static int GameSult;
	public static final int BT_GO = 0, BT_REPLAY = 1, BT_MENU = 2, BT_NEXT = 3;
	static final int BUTTONS[][] = { { BT_GO, BT_REPLAY, BT_MENU }, { BT_REPLAY, BT_MENU },
			{ BT_NEXT, BT_REPLAY, BT_MENU } };
	public static final int BT_W = 110, BT_H = 60, BT_STEP = 130, BT_Y = 300;
	Bitmap im_pause[] = new Bitmap[8];
	double pause_sx;
	double bt_sx[] = { 1, 1, 1 };

	public PAUSE() {
		im_pause[0] = Tools.createBitmapByStream("pause_go");
		im_pause[1] = Tools.createBitmapByStream("pause_replay");
		im_pause[2] = Tools.createBitmapByStream("pause_menu");
		im_pause[3] = Tools.createBitmapByStream("pause_next");
		for (int i = 0; i < 3; i++)
			im_pause[i + 4] = Tools.createBitmapByStream("pause_bg" + i);
		im_pause[7] = Tools.createBitmapByStream("ui_score_num");
		pause_sx = 0;
	}

	/** The x of button i in a centred row of n. */
	int bt_x(int i, int n) {
		return (MC.SCREEN_W - BT_STEP * n) / 2 + BT_STEP * i + (BT_STEP - BT_W) / 2;
	}

	public void onDraw(Canvas g, Paint p) {
		int bt[] = BUTTONS[GameSult];
		Bitmap panel = im_pause[GameSult + 4];
		// The whole panel grows in from the screen's centre.
		g.save();
		g.scale((float) pause_sx, (float) pause_sx, MC.SCREEN_W / 2, MC.SCREEN_H / 2);
		Tools.drawImageME(g, panel, (MC.SCREEN_W - panel.getWidth()) / 2,
				(MC.SCREEN_H - panel.getHeight()) / 2, p);
		int num_x = (MC.SCREEN_W - im_pause[7].getWidth() * 7 / 10) / 2;
		Tools.renderNUM(g, im_pause[7], LevelMenu.GameScore, 7, num_x, 200, p);
		if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng) {
			Tools.drawStringME(g, 220, 256, 18, "BEST", -1, 0, p);
			Tools.renderNUM(g, im_pause[7], LevelMenu.ShengCunMoshi_Score, 7, num_x, 240, p);
		}
		for (int i = 0; i < bt.length; i++)
			Tools.drawRoScImage_S(g, im_pause[bt[i]], bt_x(i, bt.length), BT_Y, 0, bt_sx[i],
					bt_sx[i], BT_W / 2, BT_H / 2, p);
		g.restore();
	}

	public void upData() {
		pause_sx += 0.1;
		if (pause_sx >= 1) pause_sx = 1;
		// A lost survival run keeps the better of its score and the best so far.
		if (GameSult == 1 && LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng
				&& LevelMenu.GameScore > LevelMenu.ShengCunMoshi_Score) {
			LevelMenu.ShengCunMoshi_Score = LevelMenu.GameScore;
			Gdata.SaveData();
		}
	}

	public void penDown() {
		int bt[] = BUTTONS[GameSult];
		for (int i = 0; i < bt.length; i++)
			if (Tools.getPenDownRect(bt_x(i, bt.length), BT_Y, BT_W, BT_H)) {
				bt_sx[i] = 0.9;
				Gdata.sound_creat(2);
			}
	}

	public void penUp() {
		int bt[] = BUTTONS[GameSult];
		for (int i = 0; i < bt.length; i++)
			if (bt_sx[i] < 1) {
				bt_sx[i] = 1;
				action(bt[i]);
			}
	}

	void action(int bt) {
		switch (bt) {
		case BT_GO:
			MC.canvasIndex = FullVar.Index_GAME;
			break;
		case BT_NEXT:
			if (LevelMenu.GameLevel + 1 < LevelMenu.LevelData[0].length) {
				LevelMenu.GameLevel++;
				FullVar.fullVar.creatIndex(FullVar.Index_GAME);
			}
			break;
		case BT_REPLAY:
			// creatIndex keeps survival's fire and score, so its run starts again here.
			if (LevelMenu.MoshiIndex == LevelMenu.LEV_Index_sheng) {
				LevelMenu.GameLevel = 0;
				LevelMenu.FireNum = 3 * LevelMenu.doubleFire;
				LevelMenu.GameScore = 0;
			}
			FullVar.fullVar.creatIndex(FullVar.Index_GAME);
			break;
		case BT_MENU:
			FullVar.fullVar.creatIndex(FullVar.Index_MENU);
			break;
		}
	}
}
