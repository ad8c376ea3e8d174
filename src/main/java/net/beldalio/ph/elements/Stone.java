package net.beldalio.ph.elements;

public class Stone extends Element {

    public Stone() {

        this.id = 7;
        this.name = "Stone";
        this.color = 0x606060;
        this.solid = true;
        // The strength timer is set to 1000, the same value as the default.
        this.strengthDuration.reset(1000);

    }

    public Element create() {
        return new Stone();
    }
}
