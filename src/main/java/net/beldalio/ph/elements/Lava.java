package net.beldalio.ph.elements;

public class Lava extends Element {

    public Lava() {

        this.id = 8;
        this.name = "Lava";
        this.color = 0xFF3916;
        this.gas = true;
        this.liquid = true;
        // A smaller spdY makes it fall faster than solids, which use the default of 20.
        this.spdY = 10;
        // Sits far above its cooling threshold only when heated past 5000.
        this.baseHeat = 5000;
        this.currentHeat = this.baseHeat;

    }

    public Element create() {
        return new Lava();
    }
}
