/*
 * Drives the Component through the Game harness's mouse, wheel and key calls, then checks the
 * world grid and the rendered pixels that result. Pen drawing and sizing, button selection, page
 * flips, erasing, pause, pen-square visibility, world reset, render-mode switching and printed
 * output each get a test. JUnit builds a new Game for each test, and its constructor resets the
 * static world to 200 by 200 and clears both static button pages before init.
 */
package net.beldalio.ph;

import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON3;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.beldalio.ph.elements.Bedrock;
import net.beldalio.ph.elements.Dirt;
import net.beldalio.ph.elements.ElementList;
import net.beldalio.ph.elements.Grass;
import net.beldalio.ph.elements.Sand;
import net.beldalio.ph.elements.Spawner;
import net.beldalio.ph.elements.Water;

class ComponentTest {
	private final Game game = new Game();

	@AfterEach
	void close() {
		// Disposes the harness's Frame so each test's window is released before the next test
		// builds its own.
		game.frame.dispose();
	}

	@Test
	void pensPlaceTheirElementOnTheSquareUnderThePointerAndTheWheelSizesThem() {
		// In render mode 0 a cell is two pixels wide, so pixel 101,101 is cell 50,50. The default
		// pen is 2 by 2 and covers cells 49 and 50 on each axis, which the null checks on either
		// side confirm.
		game.draw(101, 101, BUTTON1);
		assertTrue(Component.world[49][49] instanceof Dirt && Component.world[50][50] instanceof Dirt);
		assertNull(Component.world[51][50]);
		assertNull(Component.world[48][50]);

		// The right mouse button draws with the right pen, which starts with Grass, here at cell
		// 150,50.
		game.draw(301, 101, BUTTON3);
		assertTrue(Component.world[149][49] instanceof Grass && Component.world[150][50] instanceof Grass);

		// Twelve wheel steps of -1 grow the pen to 20 cells: around cell 100,150 it spans 90 to
		// 109 across and 140 to 159 down.
		for (int i = 0; i < 12; i++) {
			game.wheel(-1);
		}
		game.draw(200, 300, BUTTON1);
		assertTrue(Component.world[90][140] instanceof Dirt && Component.world[109][159] instanceof Dirt);
		assertNull(Component.world[89][150]);
		assertNull(Component.world[110][150]);

		// After twelve shrinking steps and one growing step, the expected square is 2 by 2 again,
		// covering cells 179 and 180 around 180,50.
		for (int i = 0; i < 12; i++) {
			game.wheel(1);
		}
		game.wheel(-1);
		game.draw(361, 101, BUTTON1);
		assertTrue(Component.world[179][49] instanceof Dirt && Component.world[180][50] instanceof Dirt);
		assertNull(Component.world[178][50]);

		// Render mode 2 draws a cell a pixel.
		game.key(KeyEvent.VK_M);
		// Two presses reach mode 2, whose world is 400 by 400, so pixel 300,300 is cell 300,300
		// and the 2 by 2 pen covers cells 299 and 300.
		game.key(KeyEvent.VK_M);
		game.draw(300, 300, BUTTON1);
		assertTrue(Component.world[300][300] instanceof Dirt && Component.world[299][299] instanceof Dirt);
		assertNull(Component.world[301][300]);
	}

	@Test
	void aClickOnAButtonPutsItsElementOnThatPenAndMarksOnlyIt() {
		// Both clicks land on the button column. The left button at 412,40 gives the left pen
		// Water, and the right button at 412,55 gives the right pen Sand.
		game.click(412, 40, BUTTON1);
		game.click(412, 55, BUTTON3);
		// Copying page 1 and then appending page 2 checks every button on both pages without
		// altering the static lists. A button may carry the left mark only if it is Water, and the
		// right mark only if it is Sand.
		List<Button> buttons = new ArrayList<>(ElementList.buttonsPage1);
		buttons.addAll(ElementList.buttonsPage2);
		for (Button button : buttons) {
			assertEquals(button.getName().equals("Water"), button.isOnLeft());
			assertEquals(button.getName().equals("Sand"), button.isOnRight());
		}

		// Drawing confirms that the pens themselves changed, not just the marks.
		game.draw(101, 101, BUTTON1);
		assertTrue(Component.world[50][50] instanceof Water);
		game.draw(201, 101, BUTTON3);
		assertTrue(Component.world[100][50] instanceof Sand);
	}

	@Test
	void nextPageFlipsBetweenTheTwoPages() {
		// The button at 482,415 flips the page whichever mouse button clicks it, so the second
		// click returns to page 1.
		game.click(482, 415, BUTTON1);
		assertSame(ElementList.buttonsPage2, ElementList.current);
		game.click(482, 415, BUTTON3);
		assertSame(ElementList.buttonsPage1, ElementList.current);
	}

	@Test
	void eraseClearsTheCellsUnderItsPenButSparesIndestructibleOnes() {
		Game.place(new Sand(), 49, 49);
		Game.place(new Sand(), 50, 50);
		// The button at 482,400 puts Erase on the left pen. Drawing at cell 50,50 then clears both
		// Sand cells under the 2 by 2 square.
		game.click(482, 400, BUTTON1);
		game.draw(101, 101, BUTTON1);
		assertNull(Component.world[49][49]);
		assertNull(Component.world[50][50]);

		Game.place(new Sand(), 100, 100);
		Game.place(new Sand(), 101, 101);
		// Spawner is the indestructible case. The wheel step below widens the right pen before it
		// erases around cell 100,100, and the Spawner must survive.
		Game.place(new Spawner(), 98, 98);
		game.click(482, 400, BUTTON3);
		game.wheel(-1);
		game.draw(201, 201, BUTTON3);
		assertNull(Component.world[100][100]);
		assertNull(Component.world[101][101]);
		assertTrue(Component.world[98][98] instanceof Spawner);
	}

	@Test
	void keysPauseHideThePenSquareAndClearTheWorld() {
		Game.place(new Sand(), 50, 50);
		// While paused, updates move nothing: 200 ms of update calls leave the Sand at 50,50.
		game.key(KeyEvent.VK_P);
		long end = System.currentTimeMillis() + 200;
		game.runUntil(() -> System.currentTimeMillis() > end);
		assertTrue(Component.world[50][50] instanceof Sand);
		game.key(KeyEvent.VK_P);
		// Unpausing lets the Sand fall, so its cell empties.
		game.runUntil(() -> Component.world[50][50] == null);

		// With the pointer at cell 50,50, pixel 99,99 belongs to the pen square and reads pure
		// red. Pressing B once hides it and pressing B again restores it.
		game.move(101, 101);
		assertEquals(0xFF0000, game.pixel(99, 99));
		game.key(KeyEvent.VK_B);
		assertNotEquals(0xFF0000, game.pixel(99, 99));
		game.key(KeyEvent.VK_B);
		assertEquals(0xFF0000, game.pixel(99, 99));

		// R resets the world. No Sand remains, and the Bedrock count equals the border: 200 cells
		// on each side minus the 4 shared corners, so 4 * 200 - 4 = 4 * 199.
		game.key(KeyEvent.VK_R);
		assertEquals(0, Game.count(Sand.class));
		assertEquals(4 * 199, Game.count(Bedrock.class));
	}

	@Test
	void renderModesCycleBothWaysAndModeTwoHasItsOwnWorld() {
		Game.place(new Sand(), 50, 50);
		// M steps forward through modes 0, 1 and 2. Mode 1 keeps the same world, so the Sand
		// stays.
		game.key(KeyEvent.VK_M);
		assertEquals(1, mode());
		assertTrue(Component.world[50][50] instanceof Sand);
		game.key(KeyEvent.VK_M);
		assertEquals(2, mode());
		assertTrue(Component.world[399][399] instanceof Bedrock);
		// Leaving mode 2 builds a new 200 by 200 world, so the Sand is gone.
		game.key(KeyEvent.VK_M);
		assertEquals(0, mode());
		assertNull(Component.world[50][50]);

		// L steps the other way, 0 to 2 to 1 to 0. Leaving mode 2 again discards what was placed
		// in the 400 world.
		game.key(KeyEvent.VK_L);
		assertEquals(2, mode());
		Game.place(new Sand(), 50, 50);
		game.key(KeyEvent.VK_L);
		assertEquals(1, mode());
		assertNull(Component.world[50][50]);
		game.key(KeyEvent.VK_L);
		assertEquals(0, mode());
	}

	/** Mode 2 has the 400 by 400 world; mode 1 leaves the gap pixel of the corner bedrock black. */
	private int mode() {
		if (Component.WORLD_WIDTH == 400) {
			assertEquals(400, Component.world.length);
			return 2;
		}
		assertEquals(200, Component.world.length);
		// Pixel 1,1 lies inside corner cell 0,0. Mode 0 paints it 0x252525, so any other colour
		// means mode 1.
		return game.pixel(1, 1) == 0x252525 ? 0 : 1;
	}

	@Test
	void saveAndCountPrintTheWorld() {
		Game.place(new Sand(), 5, 1);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output with auto-flush. The finally block restores it, so a failure
		// cannot leave later output going into the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			Util.save();
			game.component.count();
		} finally {
			System.setOut(out);
		}
		// A split limit of -1 keeps empty trailing pieces, so the indexes stay aligned with the
		// printed lines.
		String[] lines = printed.toString().split("\n", -1);
		// Each row prints one code per cell in x order. Row 0 is all border, which gives 200 codes
		// of 99.
		assertEquals("99".repeat(200), lines[0]);
		// Row 1 reads: border 99, four empty 0 for x 1 to 4, the Sand's 4 at x 5, 193 empty 0 for
		// x 6 to 198, and border 99 at x 199, which makes 200 cells.
		assertEquals("99" + "0".repeat(4) + "4" + "0".repeat(193) + "99", lines[1]);
		// With one Sand in the world, index 400 of the output must read 1 once count has printed.
		assertEquals("1", lines[400]);
	}
}
