/*
 * Flammable solid that falls, slips diagonally past open corners and sinks through liquids by
 * swapping places with them.
 */
package net.beldalio.ph.elements;

public class Grass extends Element {

    public Grass() {

        this.id = 2;
        this.name = "Grass";
        this.color = 0x007F0E;
        this.gravity = true;
        this.flammable = true;
        this.solid = true;
        this.slide = true;

    }

    public Element create() {
        return new Grass();
    }

}
