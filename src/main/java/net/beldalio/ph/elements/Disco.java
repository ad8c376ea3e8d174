package net.beldalio.ph.elements;

import net.beldalio.ph.Util;

public class Disco extends Element {

    public Disco() {

        this.id = 14;
        this.name = "Disco";
        this.color = 0xBBBBBB;
        // With gravity false, update never calls any movement routine for this element.
        this.gravity = false;

    }

    public void specialUpdate() {
        // Picks a fresh color on every update, so the cell flickers each frame.
        color = Util.getRandomIntBetween(0xFF0000,0x003C);
    }

    public Element create() {
        return new Disco();
    }
}
