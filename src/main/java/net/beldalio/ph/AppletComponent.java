/*
 * Hosts the simulation canvas in an applet: init adds it to fill the whole area, and start
 * launches its game thread.
 */
package net.beldalio.ph;

import java.applet.Applet;
import java.awt.BorderLayout;

public class AppletComponent extends Applet {
	private static final long serialVersionUID = 1L;

	private Component game;
	
	@Override
	public void init() {
		game = new Component();
		setLayout(new BorderLayout());
		add(game, BorderLayout.CENTER);
	}
	@Override
	public void start() {
		game.start();
	}
}
