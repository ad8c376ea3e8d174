package net.beldalio.ph.elements;

public class Dirt extends Element {

    private boolean wet = false;

    public Dirt() {

        this.id = 1;
        this.name = "Dirt";
        this.color = 0x7F3300;
        // The gravity flag drives the update movement; solid makes it fall straight down, with no
        // sliding.
        this.gravity = true;
        this.solid = true;

    }

    public Element create() {
        return new Dirt();
    }

    public void wet() {

        // Once wet it stays wet, because nothing here resets the flag or the color.
        this.wet = true;
        this.color = 0x4C1D00;

    }

    public boolean isWet() {
        return wet;
    }
}
