/*
 * Rising, indestructible heat source that uses the moveLimited gas routine with a random budget of
 * 18 to 22 moves, then disappears.
 */
package net.beldalio.ph.elements;

import net.beldalio.ph.Util;

public class Fire extends Element {

    public Fire() {

        this.id = 6;
        this.name = "Fire";
        this.color = 0xFF0000;
        this.gravity = true;
        this.indestructible = true;
        this.moveLimited = true;

        this.deplacement = Util.getRandomIntBetween(22,18);
        this.currentHeat = 150;
        this.baseHeat = 150;

    }

    public Element create() {
        return new Fire();
    }

}
