package net.beldalio.ph.elements;

public class Leaf extends Element {

    public Leaf() {

        this.id = 24;
        this.name = "Leaf";
        this.color = 0x007F0E;
        this.solid = true;
        this.flammable = true;
        this.linked = false;

    }

    public void specialUpdate() {

        // The base method is empty, so calling it is only a hook.
        super.specialUpdate();

        // This checks only the orthogonal neighbors, the odd indices.
        for (int i = 1; i <= 7; i += 2) {
            if (getNeighbors()[i]!= null) {
                // A leaf that touches id 23 or a linked leaf becomes linked and drops its solid
                // flag, so the link spreads leaf to leaf.
                if((getNeighbors()[i].getID() == 24 && getNeighbors()[i].isLinked()) || getNeighbors()[i].getID() == 23) {
                    this.solid = false;
                    this.linked = true;
                }
            }
        }

    }

    public Element create() {
        return new Leaf();
    }

}
