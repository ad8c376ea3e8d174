/*
 * Hosts an AppletComponent in a 550 by 450 Frame, runs init, show and start in that order, then
 * checks that its first child runs the game.
 */
package net.beldalio.ph;

import java.awt.Frame;

import org.junit.jupiter.api.Test;

class AppletStartTest {

	@Test
	void initThenStartRunsTheGameInsideTheApplet() {
		AppletComponent applet = new AppletComponent();
		Frame frame = new Frame();
		frame.setSize(550, 450);
		frame.add(applet);
		applet.init();
		frame.setVisible(true);
		applet.start();
		Game.assertRuns((Component) applet.getComponent(0));
	}
}
