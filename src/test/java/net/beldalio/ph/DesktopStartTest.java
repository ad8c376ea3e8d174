package net.beldalio.ph;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class DesktopStartTest {

	@Test
	void mainOpensThePhWindowAndRunsTheGame() {
		Component.main(new String[0]);
		JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "Ph".equals(f.getTitle())).findFirst().orElseThrow();
		assertTrue(frame.isVisible());
		Game.assertRuns((Component) frame.getContentPane().getComponent(0));
	}
}
