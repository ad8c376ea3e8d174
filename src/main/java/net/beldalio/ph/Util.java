/*
 * Shared helpers: random values in a range, a purple marker colour, and a text dump of the world
 * grid.
 */
package net.beldalio.ph;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class Util {
	
	public static final Color purple = new Color(0xE900FF);
	
	public static HashMap<Integer, Color> colors = new HashMap<>();
	
	public void initColor() {
		
	}
	
	/**
	 * Takes max first and is inclusive at both ends: (5, 2) returns 2 + nextInt(4), so 2..5.
	 */
	public static int getRandomIntBetween(int max, int min) {
		return min + new Random().nextInt((max + 1) - min);
	}
	
	public static float getRandomFloatBetween(float min, float max) {
		return min + (float)Math.random()*(max-min);
	}
	
	/**
	 * Builds one string per row y, adding each cell's id or "0" for an empty cell. It always
	 * prints 400 lines, so a 200-row grid ends with empty lines.
	 */
	public static void save() {
		String save[] = new String[400];
		Arrays.fill(save, "");
		
		for(int x = 0; x < Component.WORLD_WIDTH; x++) {
			for(int y = 0; y < Component.WORLD_HEIGHT; y++) {
				if(Component.world[x][y] != null) {
					save[y] += Component.world[x][y].getID();
				}else {
					save[y] += "0";
				}
			}
		}
		
		for(int y = 0; y < 400; y++) {
			System.out.println(save[y]);
		}
	}
	
}
