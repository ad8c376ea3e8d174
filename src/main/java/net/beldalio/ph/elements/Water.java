/*
 * Liquid that reacts with its orthogonal neighbors: it darkens Dirt with wet() and, next to Salt,
 * either dissolves that salt or becomes salted and takes on a lighter color.
 */
package net.beldalio.ph.elements;

import net.beldalio.ph.Util;

public class Water extends Element {

    private boolean salted;

    public Water() {

        this.id = 3;
        this.name = "Water";
        this.color = 0x79E5DA;
        this.gravity = true;
        this.liquid = true;
        this.spdY = 10;
        this.salted = false;

    }

    public void specialUpdate() {

        for (int i = 1; i <= 7; i += 2) {
            if (getNeighbors()[i] != null) {
                // The cast relies on id 1 belonging only to Dirt.
                if(getNeighbors()[i].getID() == 1)
                    ((Dirt)getNeighbors()[i]).wet();
                if(getNeighbors()[i].getID() == 22) {

                    int rand = Util.getRandomIntBetween(200, 0);

                    // Only a roll of exactly 1 deletes the salt; every other roll marks this water
                    // salted, so salt nearly always survives a given update.
                    if(rand == 1) {
                        getNeighbors()[i].delete();
                    }
                    else {
                        salted = true;
                        color = 0xC4FFDF;
                    }

                }
            }
        }

    }

    public Element create() {
        return new Water();
    }

    public boolean isSalted() { return salted; }
}
