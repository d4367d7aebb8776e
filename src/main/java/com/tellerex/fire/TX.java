package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One effect: 2 a spark over a bomb of value 2 or more, 3 a flame, 4 an explosion, 5 the flash of
 * a shrinking bomb, 6 the time-mode clock mark. Only flames and explosions are in play.
 */
public class TX {
	public static final int SPARK = 2, FLAME = 3, BOOM = 4, FLASH = 5, CLOCK = 6;
	public static final int FLAME_STEP = 2, BOOM_TIME = 8, FLASH_TIME = 6;
	static final int DIR_X[] = { 1, -1, 0, 0 }, DIR_Y[] = { 0, 0, 1, -1 };
	int type, x, y;
	/** A spark's blink phase, or a flame's direction. */
	int value;
	int t;
	boolean over;

	public TX(int type, int x, int y, int value) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.value = value;
	}

	public boolean inPlay() {
		return type == FLAME || type == BOOM;
	}

	public void upData(NPCManager nm, TXManager tm, Map map) {
		t++;
		switch (type) {
		case SPARK:
			over = Map.mapData[NPC.cell(x)][NPC.cell(y)] < 2;
			break;
		case FLAME:
			// One cell every FLAME_STEP ticks along its row or column, until it hits a bomb or
			// leaves the grid.
			if (t % FLAME_STEP != 0) break;
			x += DIR_X[value] * Map.NPC_SIZE;
			y += DIR_Y[value] * Map.NPC_SIZE;
			int cx = NPC.cell(x), cy = NPC.cell(y);
			over = cx < 0 || cy < 0 || cx >= map.G_LIE || cy >= map.G_HANG;
			for (int i = 0; i < nm.npc.length && !over; i++)
				if (nm.npc[i] != null && nm.npc[i].isHit(x, y)) {
					map.reatHit(i, nm, tm, cx, cy);
					over = true;
				}
			break;
		case BOOM:
			over = t >= BOOM_TIME;
			break;
		case FLASH:
			over = t >= FLASH_TIME;
			break;
		}
	}

	public void onDraw(Canvas g, Paint p, Bitmap im) {
		double sx = 1;
		if (type == SPARK && (value + t) / 5 % 2 == 1) return;
		if (type == BOOM) sx = 0.5 + 0.5 * t / BOOM_TIME;
		Tools.drawRoScImage_S(g, im, x - im.getWidth() / 2, y - im.getHeight() / 2, 0, sx, sx,
				im.getWidth() / 2, im.getHeight() / 2, p);
	}
}
