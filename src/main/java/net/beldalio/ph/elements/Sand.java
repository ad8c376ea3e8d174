/*
 * Sliding solid that falls, slips diagonally past open corners and sinks through liquids by
 * swapping with them.
 */
package net.beldalio.ph.elements;

public class Sand extends Element {

    public Sand() {

        this.id = 4;
        this.name = "Sand";
        this.color = 0xEFEAB5;
        this.gravity = true;
        this.solid = true;
        this.slide = true;

    }

    public Element create() {
        return new Sand();
    }

}
