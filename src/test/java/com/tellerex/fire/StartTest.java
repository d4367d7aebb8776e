package com.tellerex.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): MID starts as Android starts it, its own thread runs the game to the main
 * menu, and the frame that MC paints is written to target/main-menu.png.
 */
public class StartTest extends GameHost {

	@Test
	public void startsToTheMainMenuWithItsMusic() throws Exception {
		controller = Robolectric.buildActivity(MID.class).setup();
		for (int i = 0; i < 400 && (MC.canvasIndex != FullVar.Index_MENU || FullVar.game_alph < 255); i++)
			Thread.sleep(50);
		hold();
		mc = MC.mc;
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		assertTrue(Gdata.mp[0].isPlaying());
		assertEquals(R.raw.music_menu, shadowOf(Gdata.mp[0]).getSourceResId());
		assertEquals(0xf39c12, paint(60, 390));
		try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
			mc.buf.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
