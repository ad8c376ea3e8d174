package net.beldalio.ph.elements;

public class Lava extends Element {

    public Lava() {

        this.id = 8;
        this.name = "Lava";
        this.color = 0xFF3916;
        this.gravity = true;
        this.liquid = true;
        // A smaller spdY makes it fall faster than solids, which use the default of 20.
        this.spdY = 10;
        // It starts at its base heat of 5000, so it cools only after being heated past it.
        this.baseHeat = 5000;
        this.currentHeat = this.baseHeat;

    }

    public void specialUpdate() {

        // Calls fusion on each orthogonal neighbor, except its own pool and indestructible cells
        // such as the bedrock border.
        for (int i = 1; i <= 7; i += 2) {
            if (getNeighbors()[i] != null && getNeighbors()[i].getID() != 8 && !getNeighbors()[i].isIndestructible()) {
                fusion(getNeighbors()[i].getX(), getNeighbors()[i].getY());
            }
        }

    }

    public Element create() {
        return new Lava();
    }
}
