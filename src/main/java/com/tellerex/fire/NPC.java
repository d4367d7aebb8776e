package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One bomb, centred in its board cell. actionIDs 0 to 3 stand at the four sizes; 4, 5 and 6 shrink
 * a bomb from size 3, 2 or 1, and then it stands at the size its cell in Map.mapData holds.
 */
public class NPC {
	public static final int SHRINK_TIME = 4;
	int x, y;
	int actionID;
	boolean loop;
	int frame;

	public NPC(int type, int x, int y) {
		this.x = x;
		this.y = y;
		setFrame(type, true);
	}

	/** The board column or row of a screen coordinate. */
	public static int cell(int p) {
		return Math.floorDiv(p - Map.UI_W, Map.NPC_SIZE);
	}

	public void setFrame(int id, boolean isLoop) {
		actionID = id;
		loop = isLoop;
		frame = 0;
	}

	public void upData() {
		frame++;
		if (!loop && frame >= SHRINK_TIME)
			setFrame(Map.mapData[cell(x)][cell(y)] - 1, true);
	}

	/** True for a point in this bomb's board cell. */
	public boolean isHit(int px, int py) {
		return cell(px) == cell(x) && cell(py) == cell(y);
	}

	public void onDraw(Canvas g, Paint p, Bitmap im[]) {
		Bitmap b = im[actionID < 4 ? actionID : 7 - actionID];
		double sx = loop ? 1 : 1 - 0.05 * frame;
		Tools.drawRoScImage_S(g, b, x - b.getWidth() / 2, y - b.getHeight() / 2, 0, sx, sx,
				b.getWidth() / 2, b.getHeight() / 2, p);
	}
}
