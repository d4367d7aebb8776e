package com.tellerex.fire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Random;

/**
 * Drawing, touch and dialog helpers shared by the screens. Every helper leaves the Paint's colour
 * and alpha as it found them, since FullVar fades each screen in through the Paint's alpha.
 */
public class Tools {

	/** Loads assets/name.png. */
	public static Bitmap createBitmapByStream(String name) {
		try {
			InputStream is = MID.mid.getAssets().open(name + ".png");
			Bitmap im = BitmapFactory.decodeStream(is);
			is.close();
			return im;
		} catch (Exception e) { e.printStackTrace(); }
		return null;
	}

	public static void closeimage(Bitmap im) {
		if (im != null) im.recycle();
	}

	public static void drawImageME(Canvas g, Bitmap im, int x, int y, Paint p) {
		g.drawBitmap(im, x, y, p);
	}

	/** Fills a rectangle in the colour, at alpha out of the Paint's own alpha. */
	public static void drawRectFall(Canvas g, int x, int y, int w, int h, int color, int alpha, Paint p) {
		int c = p.getColor();
		p.setColor(color);
		p.setAlpha(alpha * Color.alpha(c) / 255);
		g.drawRect(x, y, x + w, y + h, p);
		p.setColor(c);
	}

	/** Anchor 1 centres the text on the screen's width, with x as an offset. */
	public static void drawStringME(Canvas g, int x, int y, int size, String str, int color, int anchor, Paint p) {
		int c = p.getColor();
		float s = p.getTextSize();
		p.setColor(color);
		p.setAlpha(Color.alpha(c));
		p.setTextSize(size);
		if (anchor == 1) x += (MC.SCREEN_W - (int) p.measureText(str)) / 2;
		g.drawText(str, x, y, p);
		p.setColor(c);
		p.setTextSize(s);
	}

	/**
	 * Draws the image with its top-left at (x, y), rotated by rotate degrees and scaled by sx and
	 * sy about the pivot (px, py) given from the image's top-left. A scale of -1 mirrors.
	 */
	public static void drawRoScImage_S(Canvas g, Bitmap im, int x, int y, float rotate, double sx, double sy,
			int px, int py, Paint p) {
		g.save();
		g.translate(x + px, y + py);
		g.rotate(rotate);
		g.scale((float) sx, (float) sy);
		g.drawBitmap(im, -px, -py, p);
		g.restore();
	}

	/** Draws the w by h part of the image at (sx, sy) with its top-left at (x, y). */
	public static void paintImage(Canvas g, Bitmap im, int x, int y, int sx, int sy, int w, int h, Paint p) {
		g.drawBitmap(im, new Rect(sx, sy, sx + w, sy + h), new Rect(x, y, x + w, y + h), p);
	}

	public static void paintAlphImage(Canvas g, Bitmap im, int x, int y, int alpha, Paint p) {
		int a = p.getAlpha();
		p.setAlpha(alpha * a / 255);
		g.drawBitmap(im, x, y, p);
		p.setAlpha(a);
	}

	/** Draws num as len digits, leading zeros included, cut from a strip of the ten glyphs 0-9. */
	public static void renderNUM(Canvas g, Bitmap im, int num, int len, int x, int y, Paint p) {
		int w = im.getWidth() / 10;
		for (int i = len - 1; i >= 0; i--) {
			paintImage(g, im, x + w * i, y, w * (num % 10), 0, w, im.getHeight(), p);
			num /= 10;
		}
	}

	/** True when (x1, y1) lies within w and h of (x2, y2); the two points may change places. */
	public static boolean isHit(int x1, int y1, int x2, int y2, int w, int h) {
		return Math.abs(x1 - x2) < w && Math.abs(y1 - y2) < h;
	}

	/** True when the last touch, MC.tx and MC.ty, lies in the rectangle. */
	public static boolean getPenDownRect(int x, int y, int w, int h) {
		return MC.tx >= x && MC.tx < x + w && MC.ty >= y && MC.ty < y + h;
	}

	/** From min, included, to max, left out. */
	public static int math_random(Random random, int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void systemToast(String str, int duration) {
		Toast.makeText(MID.mid, str, duration).show();
	}

	/** Asks str; menu 1, the only one, returns to the main menu when confirmed. */
	public static void systemMenu(final int menu, String str) {
		new AlertDialog.Builder(MID.mid).setMessage(str)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						if (menu == 1) FullVar.fullVar.creatIndex(FullVar.Index_MENU);
					}
				}).setNegativeButton("取消", null).show();
	}
}
