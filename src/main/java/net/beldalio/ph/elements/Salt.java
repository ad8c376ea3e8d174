/*
 * Sliding solid with id 22, which Water checks so that it becomes salted or, rarely, dissolves the
 * salt.
 */
package net.beldalio.ph.elements;

public class Salt extends Element {

    public Salt() {

        this.id = 22;
        this.name = "Salt";
        this.color = 0xFFFFFF;
        this.gravity = true;
        this.solid = true;
        this.slide = true;

    }

    public Element create() {
        return new Salt();
    }
}
