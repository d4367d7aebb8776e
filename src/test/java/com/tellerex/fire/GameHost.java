package com.tellerex.fire;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game in Robolectric as a player would: MID started as Android starts it, touches on MC,
 * Back through MID.onKeyDown, frames painted as MC's loop paints them. MC's own thread is held
 * (MC.isPause) once the activity is up, and each test ticks the game itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	ActivityController<MID> controller;
	MC mc;
	FullVar fv;

	/** The game's statics as a new process has them; earlier tests' MC threads are ended. */
	@SuppressWarnings("deprecation")
	@Before
	public void newProcess() throws InterruptedException {
		for (Thread t : mcThreads()) {
			t.stop();
			t.join();
		}
		Gdata.mp = new MediaPlayer[2];
		Gdata.musicGmax = new int[2];
		Gdata.music_id = 0;
		LevelMenu.LevelData = new int[2][48];
		LevelMenu.LevelScore = new int[2][48];
		LevelMenu.GIRL_OPEN = new int[4];
		LevelMenu.ShengCunMoshi_Score = LevelMenu.MoshiIndex = LevelMenu.GameLevel = 0;
		LevelMenu.Girl_State = LevelMenu.BG_ID = BG.game_bg_id = BG.ui_p_time = 0;
		GameInterface.paidByTest.clear();
		GameInterface.activated.clear();
		// Robolectric's media player reads no files: it is told each sound's length instead.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts MID and brings the game to the faded-in main menu. */
	void start() {
		controller = Robolectric.buildActivity(MID.class).setup();
		hold();
		mc = MC.mc;
		fv = mc.fullVar;
		while (MC.canvasIndex != FullVar.Index_MENU) tick(1);
		tick(6);
	}

	/** The threads that run MC's game loop. */
	static List<Thread> mcThreads() {
		List<Thread> loops = new ArrayList<Thread>();
		for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getClassName().equals(MC.class.getName()) && e.getMethodName().equals("run")) loops.add(t.getKey());
		return loops;
	}

	/** Stops MC's thread from updating, and waits until it rests between two frames. */
	void hold() {
		MC.isPause = true;
		for (Thread t : mcThreads())
			for (StackTraceElement[] s = t.getStackTrace(); !s[0].getMethodName().equals("sleep")
					|| !s[1].getClassName().equals(MC.class.getName()); s = t.getStackTrace())
				LockSupport.parkNanos(5000000);
	}

	void tick(int n) {
		for (int i = 0; i < n; i++) fv.FullVar_upData();
	}

	void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		mc.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tapCell(int x, int y) {
		tap(Map.UI_W + Map.NPC_SIZE * x + 40, Map.UI_W + Map.NPC_SIZE * y + 40);
	}

	void back() {
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog shown last. */
	void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Paints a frame as MC's loop does; the colour at (x, y). */
	int paint(int x, int y) {
		mc.paint(mc.bg, mc.paint);
		return mc.buf.getPixel(x, y) & 0xffffff;
	}

	/** Starts a round as Loading does; a board, when given, replaces the random one. */
	void round(int[][] board) {
		fv.creatIndex(FullVar.Index_GAME);
		tick(10);
		if (board == null) return;
		Map.mapData = board;
		fv.nm = new NPCManager();
		fv.map.creatZL(fv.nm, fv.tm);
	}
}
