/*
 * Places elements straight into the world grid, advances the simulation with single update calls
 * or with runUntil loops that fail after 10 seconds, and checks where the elements end up. Each
 * test covers one rule: falling and piling, which types move, liquid flow and sinking, fire,
 * sponges, wetting and salting, spawning, leaf links, disco colour and lava. The grid is indexed
 * [x][y] with y growing downward, and row 199 is bedrock border, so the lowest free row is 198.
 */
package net.beldalio.ph;

import static net.beldalio.ph.Game.count;
import static net.beldalio.ph.Game.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.beldalio.ph.elements.Bedrock;
import net.beldalio.ph.elements.Dirt;
import net.beldalio.ph.elements.Disco;
import net.beldalio.ph.elements.Element;
import net.beldalio.ph.elements.Fire;
import net.beldalio.ph.elements.Lava;
import net.beldalio.ph.elements.Leaf;
import net.beldalio.ph.elements.Salt;
import net.beldalio.ph.elements.Sand;
import net.beldalio.ph.elements.Spawner;
import net.beldalio.ph.elements.Sponge;
import net.beldalio.ph.elements.Stone;
import net.beldalio.ph.elements.Water;
import net.beldalio.ph.elements.Wood;

class ElementsTest {
	private final Game game = new Game();
	/**
	 * Aliases the static world that Game's constructor has just built; no test here switches
	 * render mode.
	 */
	private final Element[][] world = Component.world;

	@AfterEach
	void close() {
		game.frame.dispose();
	}

	/**
	 * Counts, across every column, the cells in one row that hold the given type, which shows a
	 * pile or a puddle spreading sideways.
	 */
	private static int countInRow(Class<?> type, int y) {
		int n = 0;
		for (Element[] column : Component.world) {
			n += type.isInstance(column[y]) ? 1 : 0;
		}
		return n;
	}

	/** Bedrock walls left and right of the cells x..x+width-1 on the bottom two rows. */
	private static void box(int x, int width) {
		// Rows 197 and 198 sit above the bedrock border at 199. The walls at x - 1 and x + width
		// stop what is inside the box from sliding out.
		for (int y = 197; y <= 198; y++) {
			place(new Bedrock(), x - 1, y);
			place(new Bedrock(), x + width, y);
		}
	}

	@Test
	void powdersFallAndTheSlidingOnesPile() {
		// Three Sand stacked at x 50 slide into three cells of row 198, while three Dirt at x 100
		// stay stacked in rows 196 to 198.
		for (int y = 190; y <= 192; y++) {
			place(new Sand(), 50, y);
			place(new Dirt(), 100, y);
		}
		game.runUntil(() -> countInRow(Sand.class, 198) == 3 && world[100][196] instanceof Dirt);
		assertTrue(world[100][197] instanceof Dirt && world[100][198] instanceof Dirt);
	}

	@Test
	void onlyElementsWithTheGravityFlagMove() {
		place(new Bedrock(), 50, 190);
		place(new Sand(), 55, 190);
		place(new Stone(), 60, 190);
		place(new Spawner(), 70, 190);
		// Once the Sand reaches row 198, enough updates have run that the other elements would
		// have fallen if they could.
		game.runUntil(() -> world[55][198] instanceof Sand);
		assertTrue(world[50][190] instanceof Bedrock);
		assertTrue(world[60][190] instanceof Stone);
		assertTrue(world[70][190] instanceof Spawner);
	}

	@Test
	void liquidsFlowAndSpread() {
		// Three Water cells stacked at x 100 spread into three cells of row 198.
		for (int y = 190; y <= 192; y++) {
			place(new Water(), 100, y);
		}
		game.runUntil(() -> countInRow(Water.class, 198) == 3);
	}

	@Test
	void solidsSinkThroughLiquids() {
		// The box walls off a one-cell column, so the Dirt above the Water can only change places
		// with it.
		box(100, 1);
		place(new Water(), 100, 198);
		place(new Dirt(), 100, 197);
		game.runUntil(() -> world[100][198] instanceof Dirt && world[100][197] instanceof Water);
	}

	@Test
	void fireRisesAndVanishes() {
		// getY follows the element as it moves, so a reading below 145 means the fire rose five
		// rows from 150. After that it must burn out entirely.
		Element fire = place(new Fire(), 100, 150);
		game.runUntil(() -> fire.getY() < 145);
		game.runUntil(() -> count(Fire.class) == 0);
	}

	@Test
	void spongeTakesInLiquids() {
		// A Sponge between two Water cells clears both of them in a single update.
		place(new Water(), 99, 198);
		place(new Sponge(), 100, 198);
		place(new Water(), 101, 198);
		game.component.update();
		assertEquals(0, count(Water.class));
	}

	@Test
	void waterWetsDirtAndIsSaltedBySalt() {
		// One update must let the Water wet the Dirt on its left and take salt from the Salt on
		// its right.
		Dirt dirt = (Dirt) place(new Dirt(), 100, 198);
		Water water = (Water) place(new Water(), 101, 198);
		place(new Salt(), 102, 198);
		game.component.update();
		assertTrue(dirt.isWet());
		// A roll of 1 in 201 dissolves the salt instead.
		assertTrue(water.isSalted() || world[102][198] == null);
	}

	@Test
	void spawnerCopiesItsNeighbourIntoEmptySides() {
		// With Stone on its right, the Spawner must fill its left, upper and lower sides with
		// Stone.
		place(new Spawner(), 100, 100);
		place(new Stone(), 101, 100);
		game.runUntil(() -> world[99][100] instanceof Stone && world[100][99] instanceof Stone && world[100][101] instanceof Stone);
	}

	@Test
	void aLeafTouchingWoodLinksAndPassesTheLinkOn() {
		// The near leaf touches the Wood, and the far leaf touches only the near leaf. Two updates
		// let the link pass up this chain, while the leaf at 110,197 touches neither.
		place(new Wood(), 100, 198);
		Element near = place(new Leaf(), 100, 197);
		Element far = place(new Leaf(), 100, 196);
		Element apart = place(new Leaf(), 110, 197);
		game.component.update();
		game.component.update();
		assertTrue(near.isLinked() && far.isLinked());
		assertFalse(apart.isLinked());
	}

	@Test
	void discoChangesColour() {
		// The colour must change within one update while the same instance stays in its cell.
		Element disco = place(new Disco(), 100, 100);
		int before = disco.getColor();
		game.component.update();
		assertNotEquals(before, disco.getColor());
		assertSame(disco, world[100][100]);
	}

	@Test
	void lavaDestroysWhatItTouchesAndHardensWaterIntoStone() {
		// Lava directly above Sand destroys it in one update.
		place(new Lava(), 150, 197);
		place(new Sand(), 150, 198);
		game.component.update();
		assertEquals(0, count(Sand.class));

		// Walls at 19 and 22 and a bedrock roof over x 20 and 21 seal Lava and Water side by side
		// in row 198. The Water must end as Stone and the Lava cell empty.
		box(20, 2);
		place(new Bedrock(), 20, 197);
		place(new Bedrock(), 21, 197);
		place(new Lava(), 20, 198);
		place(new Water(), 21, 198);
		game.runUntil(() -> world[21][198] instanceof Stone);
		assertNull(world[20][198]);
	}
}
