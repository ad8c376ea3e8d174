/*
 * Flammable gravity solid that falls straight down without sliding; it sets no color and shares id
 * 23 with Wood.
 */
package net.beldalio.ph.elements;

public class Gas extends Element {

    public Gas() {

        this.id = 23;
        this.name = "Gas";
        this.gravity = true;
        this.flammable = true;
        this.solid = true;

    }

    public Element create() {
        return new Gas();
    }
}
