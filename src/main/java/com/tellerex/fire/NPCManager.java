package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The bombs of a round, one slot per board cell; a destroyed bomb's slot is set to null. */
public class NPCManager {
	NPC npc[] = new NPC[35];
	Bitmap im_npc[] = new Bitmap[4];

	public NPCManager() {
		for (int i = 0; i < im_npc.length; i++)
			im_npc[i] = Tools.createBitmapByStream("npc" + i);
	}

	/** A bomb of size type (0 to 3) centred at (x, y). */
	public void create(int type, int x, int y) {
		for (int i = 0; i < npc.length; i++)
			if (npc[i] == null) {
				npc[i] = new NPC(type, x, y);
				return;
			}
	}

	public void upData() {
		for (int i = 0; i < npc.length; i++)
			if (npc[i] != null) npc[i].upData();
	}

	public void onDraw(Canvas g, Paint p) {
		for (int i = 0; i < npc.length; i++)
			if (npc[i] != null) npc[i].onDraw(g, p, im_npc);
	}
}
