package com.tellerex.fire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * The effects of a round. Map.openNum counts those in play (flames and explosions): Map takes
 * taps and judges the board only while it is 0.
 */
public class TXManager {
	ArrayList<TX> tx = new ArrayList<TX>();
	Bitmap im_tx[] = new Bitmap[7];

	public TXManager() {
		for (int i = TX.SPARK; i < im_tx.length; i++)
			im_tx[i] = Tools.createBitmapByStream("tx" + i);
	}

	/** An explosion also sends four flames out along its row and column. */
	public void create(int type, int x, int y, int value) {
		TX e = new TX(type, x, y, value);
		tx.add(e);
		if (e.inPlay()) Map.openNum++;
		if (type == TX.BOOM)
			for (int d = 0; d < 4; d++)
				create(TX.FLAME, x, y, d);
	}

	public void upData(NPCManager nm, TXManager tm, Map map) {
		// Effects created on the way, by a flame's hit, are appended and updated in this pass.
		for (int i = 0; i < tx.size(); i++)
			tx.get(i).upData(nm, tm, map);
		for (int i = tx.size() - 1; i >= 0; i--)
			if (tx.get(i).over) {
				if (tx.get(i).inPlay()) Map.openNum--;
				tx.remove(i);
			}
	}

	public void onDraw(Canvas g, Paint p) {
		for (int i = 0; i < tx.size(); i++)
			tx.get(i).onDraw(g, p, im_tx[tx.get(i).type]);
	}
}
