/*
 * Flammable solid that falls straight down without sliding; its id 23 is the one Leaf checks when
 * linking.
 */
package net.beldalio.ph.elements;

public class Wood extends Element {

    public Wood() {

        this.id = 23;
        this.name = "Wood";
        this.color = 0x7F3300;
        this.gravity = true;
        this.solid = true;
        this.flammable = true;

    }

    public Element create() {
        return new Wood();
    }

}
