/*
 * Sliding solid that removes orthogonal liquid neighbors with delete, at most 20 in total over its
 * life, and absorbs nothing more after that.
 */
package net.beldalio.ph.elements;

public class Sponge extends Element {

    int capacity = 20;

    public Sponge() {

        this.id = 9;
        this.name = "Sponge";
        this.color = 0xEAC300;
        this.solid = true;
        this.gravity = true;
        this.slide = true;

    }

    public void specialUpdate() {

        // Capacity is checked before each absorption, so it never drops below 0.
        if(capacity > 0) {
            for (int i = 1; i <= 7; i += 2) {
                // The count is checked again inside the loop, so with 1 left and two liquid
                // neighbors only the first one found is removed.
                if (capacity > 0 && getNeighbors()[i] != null && getNeighbors()[i].isLiquid()) {
                    getNeighbors()[i].delete();
                    --capacity;
                }
            }
        }

    }

    public Element create() {
        return new Sponge();
    }

}
