/*
 * Stand-in for the game community SDK, which can't be had here: there is no community to leave,
 * so exit does nothing.
 */
package cn.emagsoftware.gamecommunity.api;

public class GameCommunity {

	public static void exit() {
	}
}
