package net.beldalio.ph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import net.beldalio.ph.elements.Bedrock;
import net.beldalio.ph.elements.Dirt;
import net.beldalio.ph.elements.Element;
import net.beldalio.ph.elements.ElementList;
import net.beldalio.ph.elements.Grass;

/**
 * A Component joined as Component.main joins it, in a Frame under the X display, with init run and
 * its listeners driven by real events. What render copies to the canvas lands in {@link #shown}.
 */
class Game {
	final Frame frame = new Frame();
	final BufferedImage shown = new BufferedImage(550, 450, BufferedImage.TYPE_INT_RGB);
	/**
	 * Render draws through getGraphics, so this sends its frames into shown for pixel checks.
	 */
	final Component component = new Component() {
		private static final long serialVersionUID = 1L;

		@Override
		public Graphics getGraphics() {
			return shown.getGraphics();
		}
	};

	Game() {
		// Mode 2 tests leave the static size at 400; each Game sets it back to 200.
		Component.WORLD_WIDTH = 200;
		Component.WORLD_HEIGHT = 200;
		// The pages are static lists; clearing them keeps buttons of earlier Games out of this
		// one.
		ElementList.buttonsPage1.clear();
		ElementList.buttonsPage2.clear();
		component.setSize(Component.dimension);
		frame.add(component);
		// Packing makes the component displayable with its size before init runs.
		frame.pack();
		component.init();
	}

	static Element place(Element element, int x, int y) {
		// The element's own coordinates are set to match the cell it is placed in.
		Component.world[x][y] = element.setX(x).setY(y);
		return element;
	}

	static int count(Class<?> type) {
		int n = 0;
		for (Element[] column : Component.world) {
			for (Element cell : column) {
				if (type.isInstance(cell)) {
					n++;
				}
			}
		}
		return n;
	}

	static MouseEvent mouse(Component component, int id, int x, int y, int button) {
		return new MouseEvent(component, id, System.currentTimeMillis(), 0, x, y, 1, false, button);
	}

	void move(int x, int y) {
		component.mouseMoved(mouse(component, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON));
	}

	void click(int x, int y, int button) {
		component.mouseClicked(mouse(component, MouseEvent.MOUSE_CLICKED, x, y, button));
	}

	void wheel(int rotation) {
		component.mouseWheelMoved(new MouseWheelEvent(component, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	void key(int code) {
		component.keyPressed(new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Holds a mouse button at a point for one update, after the pen's 10 ms rate limit. */
	void draw(int x, int y, int button) {
		move(x, y);
		component.mousePressed(mouse(component, MouseEvent.MOUSE_PRESSED, x, y, button));
		sleep(15);
		// One update applies the pen while the button is still held.
		component.update();
		component.mouseReleased(mouse(component, MouseEvent.MOUSE_RELEASED, x, y, button));
	}

	/** Updates as the game loop does until the condition holds. */
	void runUntil(BooleanSupplier condition) {
		waitFor(() -> {
			component.update();
			return condition.getAsBoolean();
		});
	}

	/** Renders a frame and returns the colour of one pixel of it. */
	int pixel(int x, int y) {
		component.render();
		// The mask drops the alpha byte so colours compare as 0xRRGGBB.
		return shown.getRGB(x, y) & 0xFFFFFF;
	}

	static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 seconds, polling every 2 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			sleep(2);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interrupt turns into a test failure rather than being swallowed.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Checks a started game, whose own thread runs init and the loop: the 200 by 200 world with its
	 * bedrock border, page 1 of the buttons, Dirt on the left pen and Grass on the right.
	 */
	static void assertRuns(Component component) {
		// The game thread may not have built the world yet, so world can still be null here.
		waitFor(() -> Component.world != null && Component.world[199][199] instanceof Bedrock && ElementList.current == ElementList.buttonsPage1);
		assertEquals(200, Component.world.length);
		assertEquals(200, Component.world[0].length);
		for (int i = 0; i < 200; i++) {
			assertTrue(Component.world[i][0] instanceof Bedrock && Component.world[i][199] instanceof Bedrock);
			assertTrue(Component.world[0][i] instanceof Bedrock && Component.world[199][i] instanceof Bedrock);
		}
		// Pixel 200,100 is cell 100,50 in mode 0, well inside the border.
		component.mouseMoved(mouse(component, MouseEvent.MOUSE_MOVED, 200, 100, MouseEvent.NOBUTTON));
		component.mousePressed(mouse(component, MouseEvent.MOUSE_PRESSED, 200, 100, MouseEvent.BUTTON1));
		// The game's own loop applies the pen, so this waits rather than calling update.
		waitFor(() -> count(Dirt.class) > 0);
		component.mouseReleased(mouse(component, MouseEvent.MOUSE_RELEASED, 200, 100, MouseEvent.BUTTON1));
		component.mousePressed(mouse(component, MouseEvent.MOUSE_PRESSED, 200, 100, MouseEvent.BUTTON3));
		waitFor(() -> count(Grass.class) > 0);
	}
}
