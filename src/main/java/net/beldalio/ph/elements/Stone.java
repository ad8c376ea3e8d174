package net.beldalio.ph.elements;

public class Stone extends Element {

    public Stone() {

        this.id = 7;
        this.name = "Stone";
        this.color = 0x606060;
        this.solid = true;
        // reset adds 1000 to the 1000 the strength timer was built with, so it runs 2000 ms.
        this.strengthDuration.reset(1000);

    }

    public Element create() {
        return new Stone();
    }
}
