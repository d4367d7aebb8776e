/*
 * Hosts the game on a SurfaceView driven by its own thread. Each pass updates FullVar unless
 * isPause is set, renders into an 800 x 480 offscreen bitmap, and scales that bitmap onto the real
 * screen, whose size comes from MID.SW and MID.SH. Touches are scaled the opposite way into static
 * tx and ty for the screens to read. Clearing isRun ends the loop.
 */
package com.tellerex.fire;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.emagsoftware.gamebilling.api.GameInterface;

public class MC extends SurfaceView implements Runnable {
	public final static int SdkVersion = 4;

	public static MC mc;
	/**
	 * Target frame time in milliseconds, about 24 frames per second.
	 */
	public static final int WITE_TIME = 41;
	public static boolean isPause = false;
	// 横屏参数
	public static final int SCREEN_W = 800;
	public static final int SCREEN_H = 480;
	public static int canvasIndex;// 画笔显示索引

	SurfaceHolder sh;
	Resources res;
	Paint paint;
	Canvas bg;
	Bitmap buf;

	FullVar fullVar;
	public static int Pen_point = 0;// 手指数量

	public MC(Context context) {
		super(context);

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.setKeepScreenOn(true);
		mc = this;
		sh = this.getHolder();
		res = context.getResources();
		paint = new Paint();
		buf = Bitmap.createBitmap(SCREEN_W, SCREEN_H, Bitmap.Config.ARGB_8888);
		bg = new Canvas(buf);
		CY = CX = 0;
		if (!GameInterface.isMusicEnabled())
			Gdata.MUSIC_MOUNT = Gdata.MUSIC_CLOSE;
		else
			Gdata.MUSIC_MOUNT = Gdata.MUSIC_OPEN;
		isPause = false;
		fullVar = new FullVar();
		// Started last, after fullVar exists, since run uses it at once.
		new Thread(this).start();
	}

	public void paint(Canvas g, Paint p) {
		fullVar.FullVar_Draw(g, p);
	}

	volatile boolean isRun = true;
	boolean isMint = false;
	float counNum = 0;
	float counTime = 0;
	float fps = 0;

	public void run() {
		paint.setAntiAlias(true);
		while (isRun) {
			try {
				long st = System.currentTimeMillis();
				if (!isPause)
					fullVar.FullVar_upData();
				synchronized (sh) {
					Canvas g = sh
							.lockCanvas(new Rect(0, 0, MID.SW, MID.SH));
					bg.setDrawFilter(new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG
									| Paint.FILTER_BITMAP_FLAG));
					// lockCanvas returns null when the surface is not available, and the frame is
					// then skipped.
					if (g != null) {
						g.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG
										| Paint.FILTER_BITMAP_FLAG));
						paint(bg, paint);
						g.drawBitmap(buf, null, new Rect(0, 0, MID.SW,
								MID.SH), paint);
						sh.unlockCanvasAndPost(g);
					}
				}
				long et = System.currentTimeMillis();
				counNum++;
				// Sleeps off the rest of the 41 ms frame, so counTime grows by at least 41 per
				// pass.
				if ((et - st) < WITE_TIME) {
					Thread.sleep(WITE_TIME - (et - st));
					counTime += WITE_TIME;
				} else {
					counTime += (et - st);
				}
				isMint = false;
				if (counTime >= 1000) {
					// Once a second's worth of frames has passed, fps = frames * 1000 / elapsed;
					// for example, 24 frames over 1008 ms gives about 23.8. isMint stays true for
					// just that pass.
					fps = (counNum * 1000) / counTime;
					isMint = true;
					counNum = 0;
					counTime = 0;
				}
			} catch (Exception e) {
				// Any exception is printed and the loop carries on with the next frame.
				e.printStackTrace();
			}
		}
	}

	public static int tx, ty;
	public static int CX, CY;

	public boolean onTouchEvent(MotionEvent e) {
		tx = (int) e.getX();
		ty = (int) e.getY();
		// Maps screen pixels into the 800 x 480 space; on a 1280-wide display, x 640 becomes 400.
		tx = tx * SCREEN_W / MID.SW;
		ty = ty * SCREEN_H / MID.SH;
		fullVar.FullVar_onTouch(e);
		return true;
	}

}
