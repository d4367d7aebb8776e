/*
 * Shows the transition screen between other screens. creatLoad loads its images and records which
 * transition runs, and upData counts ticks to time each step. Level-to-game stops music at tick 1,
 * frees the menu and level bitmaps at tick 20, and at tick 50 opens the game and frees its own
 * images. Start-to-menu opens the menu on its first tick.
 */
package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Tick-driven loading screen. creatLoad switches the canvas index to FullVar.Index_LOAD until
 * upData hands off.
 */
public class Loading {
	Bitmap im_load[] = new Bitmap[2];
	int Load_t;
	int Load_ID;
	public static final int LEVEL_TO_GAME = 0;
	public static final int START_TO_MENU = 1;

	public Loading() {
		// Stored in static load so other screens, such as LevelMenu, can call creatLoad without
		// holding a reference.
		load = this;
	}

	public static Loading load;

	public void creatLoad(int LoadID) {
		if (LoadID == START_TO_MENU) {
			im_load[0] = Tools.createBitmapByStream("load_bg");
		} else {
			im_load[0] = Tools.createBitmapByStream("load_bg");
			im_load[1] = Tools.createBitmapByStream("load_str");
		}
		Load_t = 0;
		Load_ID = LoadID;
		MC.canvasIndex = FullVar.Index_LOAD;
	}

	public void onDraw(Canvas g, Paint p) {
		switch (Load_ID) {
		// Start-to-menu hands off on its first tick, so it draws nothing.
		case START_TO_MENU:
			break;
		default:
			Tools.drawImageME(g, im_load[0], 0, 0, p);
			Tools.drawImageME(g, im_load[1],
					(MC.SCREEN_W - im_load[1].getWidth()) / 2, MC.SCREEN_H
							- im_load[1].getHeight() - 20, p);
			break;
		}
	}

	public void closeBitmap() {
		for (int i = 0; i < im_load.length; i++)
			Tools.closeimage(im_load[i]);
	}

	public void upData(GameMenu gMenu, LevelMenu levelMenu) {
		Load_t += 1;
		if (Load_ID == LEVEL_TO_GAME) {
			switch (Load_t) {
			case 1:
				Gdata.close_Music();
				break;
			case 20:
				gMenu.closeBitmap();
				levelMenu.closeBitmap();
				System.gc();
				break;
			case 50:
				FullVar.fullVar.creatIndex(FullVar.Index_GAME);
				closeBitmap();
				Load_t = 50;
				break;

			}
		}
		if (Load_ID == START_TO_MENU) {
			switch (Load_t) {
			case 1:
				FullVar.fullVar.creatIndex(FullVar.Index_MENU);
				closeBitmap();
				break;
				
			}
		}
	}
}
