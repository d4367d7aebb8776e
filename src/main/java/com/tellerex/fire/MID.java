/*
 * Activity that starts the game. onCreate reads the display size into static SW and SH before
 * building MC, which scales its frames to that size, then shows MC and initializes the
 * GameInterface billing library. Pause, restart and the back key are passed to MC's FullVar, and
 * exitGame asks GameInterface to confirm before finishing.
 */
package com.tellerex.fire;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;

public class MID extends Activity {

	public static MID mid;
	MC mc;
	Intent intent;
	/**
	 * Read by MC on every frame and touch to scale between the real screen and its 800 x 480
	 * space.
	 */
	public static int SW, SH;
	String url = "http://g.10086.cn";

	public MID() {
		mid = this;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 控制声音
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		SW = dm.widthPixels;
		SH = dm.heightPixels;

		mc = new MC(this);
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		this.setContentView(mc);
		GameInterface.initializeApp(this, "米娜的炸弹", "Example Studio",
				"4000000000");

	}

	// 切换暂停
	public void onPause() {
		// Lets FullVar react before the platform pauses the activity.
		mc.fullVar.getPause();
		super.onPause();
	}

	// 切换开始
	public void onRestart() {
		super.onRestart();
		mc.fullVar.getRestart();
	}

	public void onDestroy() {
		// Stops state updates, and ends the render loop in MC.
		MC.isPause = true;
		mc.isRun = false;
		super.onDestroy();
	}

	public void exitGame() {
		// Only a confirmed exit leaves the game community and finishes the activity; a cancel
		// leaves everything running.
		GameInterface.exit(new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() { // 可以退出游戏
				// 退出社区
				GameCommunity.exit();
				MID.this.finish();
			}

			@Override
			public void onCancelExit() { // 用户取消退出游戏
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mc.fullVar.onBack();
			// Returning true consumes back, so the platform does not close the activity itself.
			return true;
		} else {
			return super.onKeyDown(keyCode, msg);
		}
	}

}
