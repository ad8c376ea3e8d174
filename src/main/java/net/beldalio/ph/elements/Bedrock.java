package net.beldalio.ph.elements;

public class Bedrock extends Element {

    public Bedrock() {

        // Always indestructible and solid, but gravity is left false so update never moves it.
        this.id = 99;
        this.name = "Bedrock";
        this.color = 0x252525;
        this.solid = true;
        this.indestructible = true;

    }

    public Element create() {
        return new Bedrock();
    }

}
