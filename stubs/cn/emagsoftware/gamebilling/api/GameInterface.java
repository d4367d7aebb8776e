/*
 * Stand-in for the billing SDK, which can't be had here. It bills nothing: every purchase is
 * answered unpaid (onBillingFail) and nothing is activated. Only a test's own call may fill
 * {@link #paidByTest}; a code there is paid and, once bought, activated.
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess();

		void onBillingFail();

		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** Billing codes a test pays for; the game never writes here. */
	public static final Set<String> paidByTest = new HashSet<String>();
	/** Billing codes bought so far. */
	public static final Set<String> activated = new HashSet<String>();
	private static Activity activity;

	public static void initializeApp(Activity a, String gameName, String company, String phone) {
		activity = a;
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void doBilling(boolean showDialog, boolean repeat, String code,
			BillingCallback callback) {
		if (paidByTest.contains(code)) {
			activated.add(code);
			callback.onBillingSuccess();
		} else {
			callback.onBillingFail();
		}
	}

	public static boolean getActivateFlag(String code) {
		return activated.contains(code);
	}

	public static void exit(final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("退出游戏?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
