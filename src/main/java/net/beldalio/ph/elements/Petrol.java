/*
 * Flammable liquid whose spdY of 10 halves the default downward reset value of 20, so it falls
 * faster than default elements.
 */
package net.beldalio.ph.elements;

public class Petrol extends Element{

    public Petrol() {

        this.id = 13;
        this.name = "Petrol";
        this.gravity = true;
        this.liquid = true;
        this.flammable = true;
        this.color = 0x331400;
        this.spdY = 10;

    }

    public Element create() {
        return new Petrol();
    }

}
