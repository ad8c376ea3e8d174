/*
 * Starts the program through Component.main, finds its window by the title Ph among all open
 * frames, and checks that the game runs. A default handler collects uncaught exceptions from every
 * thread, so a crash on the game thread fails the test instead of only printing.
 */
package net.beldalio.ph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class DesktopStartTest {

	@Test
	void mainOpensThePhWindowAndRunsTheGame() {
		List<Throwable> errors = new Vector<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
		Component.main(new String[0]);
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "Ph".equals(f.getTitle())).findFirst().orElseThrow();
		assertTrue(frame.isVisible());
		Component component = (Component) frame.getContentPane().getComponent(0);
		Game.assertRuns(component);

		// Render mode keys resize the world while the game thread runs; its loop must survive them.
		for (int i = 0; i < 300; i++) {
			component.keyPressed(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_L, KeyEvent.CHAR_UNDEFINED));
		}
		// The 100 ms pause gives the game thread time to run past the last resize before the list
		// of errors is checked.
		Game.sleep(100);
		assertEquals(List.of(), errors);
	}
}
