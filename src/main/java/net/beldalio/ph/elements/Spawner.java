/*
 * Immovable, indestructible cell that copies a neighbor. Each update it remembers an orthogonal
 * neighbor that is not a spawner, and once its own 100 timer completes it fills each empty
 * orthogonal cell with a fresh create() of that element. The private duration field is separate
 * from Element's movement timer.
 */
package net.beldalio.ph.elements;

import net.beldalio.ph.Component;
import net.beldalio.ph.Timer;

public class Spawner extends Element {

    private Element element;
    private Timer duration;

    public Spawner() {

        this.id = 11;
        this.name = "Spawner";
        this.color = 0xCE00B3;
        this.solid = true;
        this.gravity = false;
        this.indestructible = true;
        this.duration = new Timer(100);

    }

    public void specialUpdate() {

        if(!duration.isStarted())
            duration.start();

        // The scan goes top, right, bottom, left and the last match wins, so a left neighbor takes
        // priority over a top one.
        for(int i = 1; i <= 7; i += 2) {
            if(getNeighbors()[i] != null && element != getNeighbors()[i] && getNeighbors()[i].getID() != 11)
                element = getNeighbors()[i];
        }

        if(duration.isComplete() && element != null) {
            if(getNeighbors()[7] == null)
                Component.world[x-1][y] = element.create().setX(x-1).setY(y);
            if(getNeighbors()[3] == null)
                Component.world[x+1][y] = element.create().setX(x+1).setY(y);
            if(getNeighbors()[1] == null)
                Component.world[x][y-1] = element.create().setX(x).setY(y-1);
            if(getNeighbors()[5] == null)
                Component.world[x][y+1] = element.create().setX(x).setY(y+1);
        }

    }

    public Element create() {
        return new Spawner();
    }

}
