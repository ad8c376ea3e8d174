/*
 * Holds one entry of the element picker. It keeps the palette index it selects, a label, and a hit
 * box sized from that label. An id of 0 means picking and 1 means page switching in the click
 * handler, and two flags mark selection by the left and right pens.
 */
package net.beldalio.ph;

import java.awt.Rectangle;

public class Button {
	
	private int id = 0;
	private int element;
	private String name;
	private Rectangle rect;
	
	private boolean onLeft;
	private boolean onRight;
	
	public Button(int x, int y, int element) {
		this.element = element;
		// This constructor reads the name from Component.elements, so that slot must already be
		// filled; a null slot such as 5 needs a constructor that takes a name.
		name = Component.elements[element].getName();
		// The box starts 3 px left of and 10 px above the text position and is 7 px per character
		// plus 5 wide; a 4-letter name gives a 33x13 box.
		this.rect = new Rectangle(x - 3, y - 10, name.length() * 7 + 5, 13);
	}
	public Button(int x, int y, int element, String name) {
		this.element = element;
		this.name = name;
		this.rect = new Rectangle(x - 3, y - 10, name.length() * 7 + 5, 13);
	}
	public Button(int x, int y, int element, String name, int id) {
		this.element = element;
		this.name = name;
		this.rect = new Rectangle(x - 3, y - 10, name.length() * 7 + 5, 13);
		this.id = id;
	}
	
	public int getID() {
		return id;
	}
	
	public int getElement() {
		return element;
	}
	
	public String getName() {
		return name;
	}
	
	public Rectangle getRectangle() {
		return rect;
	}

	public boolean isOnLeft() {
		return onLeft;
	}

	public boolean isOnRight() {
		return onRight;
	}

	public void setOnRight(boolean _onRight) {
		onRight = _onRight;
	}
	
	public void setOnLeft(boolean _onLeft) {
		onLeft = _onLeft;
	}
}
