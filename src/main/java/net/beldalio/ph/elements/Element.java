/*
 * Abstract base for every cell of the shared grid Component.world, where each element also keeps
 * its own x and y, which must match the cell it sits in. update is the per-step entry: it starts
 * the timers, moves the element with solid, liquid or gas once the duration timer completes, cools
 * it, then runs the subclass hook specialUpdate. Every move changes x and y first and then calls
 * setWorldPosition with the old coordinates, which clears the old cell and stores this element in
 * the new one. getNeighbors gives the eight surrounding cells clockwise from top-left; subclasses
 * loop over the odd indices 1, 3, 5 and 7 to reach the orthogonal ones.
 */
package net.beldalio.ph.elements;

import net.beldalio.ph.Component;
import net.beldalio.ph.Timer;
import net.beldalio.ph.Util;

public abstract class Element {

    protected int id;
    protected String name;
    protected int color; //0x00RRGGBB
    /**
     * Grid column and row; y grows downward, since index 5 of getNeighbors, the bottom, reads y +
     * 1.
     */
    protected int x, y;
    protected int spdX = 50, spdY = 20;

    /**
     * The gravity flag gates all movement in update.
     */
    protected boolean flammable, slide, solid, liquid, gravity, absorbent, indestructible, noMass, moveLimited, linked;
    // slide only has an effect on solids

    protected int orientationX, deplacement;
    /**
     * Cooling runs only while currentHeat is above baseHeat, and a heat of 100 or more lets
     * initTimers start burnDuration.
     */
    protected int baseHeat, currentHeat;

    protected Timer
        duration = new Timer(20),
        burnDuration = new Timer(10),
        strengthDuration = new Timer(1000),
        naturalCooling = new Timer(5000);

    /**
     * Each timer is started only once, on the first update that finds it unstarted; burnDuration
     * also waits for the heat to reach 100, so Fire, which starts at 150, starts it on its first
     * update.
     */
    public void initTimers() {

        //Start timers
        if(!duration.isStarted()) {
            duration.start();
        }
        if(currentHeat >= 100 && !burnDuration.isStarted()) {
            burnDuration.start();
        }
        if(!strengthDuration.isStarted()) {
            strengthDuration.start();
        }
        if(!naturalCooling.isStarted()) {
            naturalCooling.start();
        }

    }

    public void update() {

        initTimers();

        // Movement happens only when the duration timer is complete, and never for noMass
        // elements.
        if(duration.isComplete() && !noMass) {

            //Move downwards only when not on the bottom row
            if(gravity && y < Component.WORLD_HEIGHT - 1) {
                if(solid) {
                    solid();
                }
                if(liquid) {
                    liquid();
                }
            }
            // gas runs for every gravity element, even on the bottom row and after solid or liquid
            // in the same step, but it acts only on moveLimited elements.
            if(gravity) {
                gas();
            }

        }

        //Cool down if heated up
        if(currentHeat > baseHeat) {
            naturalCooling();
        }

        //Hook for element specific behaviour in child classes
        specialUpdate();

    }

    public void specialUpdate() {} //Does nothing, being overriden by child classes

    /**
     * Tries straight down first, then down-right, then down-left, then spreads sideways; the
     * down-right and down-left moves need the side cell to be empty or non-solid, so a liquid can
     * flow past another liquid but not squeeze between solids.
     */
    public void liquid() {

        //If bellow the liquid is empty, fall down.
        if(Component.world[x][y + 1] == null) {
            ++y;
            setWorldPosition(x, y - 1);
            duration.reset(spdY);
        }
        //If bellow is not empty, try bellow right.
        else if(getNeighbors()[4] == null && (getNeighbors()[3] == null || !getNeighbors()[3].isSolid())) {
            ++y;
            ++x;
            setWorldPosition(x - 1, y - 1);
            duration.reset(spdY);
        }
        //Otherwise try bellow left.
        else if(getNeighbors()[6] == null && (getNeighbors()[7] == null || !getNeighbors()[7].isSolid())) {
            ++y;
            --x;
            setWorldPosition(x + 1, y - 1);
            duration.reset(spdY);
        }

        //Pick a sideways direction to spread (0 = left, 1 = right, 2 = blocked)
        if(getNeighbors()[7] != null && getNeighbors()[3] != null)
            orientationX = 2;
        else if(getNeighbors()[7] == null && getNeighbors()[3] == null) {
            // A roll above 70 goes left and anything else goes right, so with both sides open it
            // goes right about 70% of the time.
            int rand = Util.getRandomIntBetween(100, 0);
            if(rand > 70)
                orientationX = 0;
            else
                orientationX = 1;

        }
        else if(getNeighbors()[7] != null && getNeighbors()[3] == null)
            orientationX = 1;
        else if(getNeighbors()[7] == null && getNeighbors()[3] != null)
            orientationX = 0;

        // Spreads sideways only when the cell below is occupied; with orientation 2 it stays put,
        // and a move always targets a side that was found empty.
        if(getNeighbors()[5] != null) {
            if(orientationX == 0) {
                --x; //Move to the left
                setWorldPosition(x + 1, y);
                duration.reset(spdX);
            }
            if(orientationX == 1) {
                ++x; //Move to the right
                setWorldPosition(x - 1, y);
                duration.reset(spdX);
            }
        }

    }

    /**
     * Sliding solids may slip diagonally only when both the side cell and the cell below it are
     * empty, which is stricter than liquid; non-sliding solids only fall straight down.
     */
    public void solid() {

        if(slide) {
            if(Component.world[x][y + 1] == null) {
                ++y;
                setWorldPosition(x, y - 1);
                duration.reset(spdY);
            }
            else if(getNeighbors()[4] == null && getNeighbors()[3] == null) {
                ++y;
                ++x;
                setWorldPosition(x - 1, y - 1);
                duration.reset(spdY);
            }
            else if(getNeighbors()[6] == null && getNeighbors()[7] == null) {
                ++y;
                --x;
                setWorldPosition(x + 1, y - 1);
                duration.reset(spdY);
            }
            // Checked after any fall in the same call, so an element can fall one cell and then
            // start sinking into a liquid below its new position.
            if(Component.world[x][y + 1] != null && Component.world[x][y + 1].isLiquid()) {
                ++y;
                // After ++y, world[x][y] is the liquid being displaced; it is swapped into the
                // cell this element just left.
                setWorldPositionAndReverse(x, y - 1, Component.world[x][y]);
                // Sinking resets the timer with ten times spdY, 200 for the default 20, so passing
                // through a liquid is much slower than falling.
                duration.reset(spdY * 10);
            }
        }
        else {
            if(Component.world[x][y + 1] == null) {
                ++y;
                setWorldPosition(x, y - 1);
                duration.reset(spdY);
            }
            if(Component.world[x][y + 1] != null && Component.world[x][y + 1].isLiquid()) {
                ++y;
                setWorldPositionAndReverse(x, y - 1, Component.world[x][y]);
                duration.reset(spdY * 10);
            }
        }

    }

    /**
     * Spends one unit of deplacement per move: a roll of 20 or less goes up-left, 21 to 79 goes
     * straight up, and 80 or more goes up-right. A blocked target or an empty budget deletes the
     * element instead of moving it.
     */
    public void gas() {

        if(moveLimited) {

            if(deplacement > 0) {

                int random = Util.getRandomIntBetween(100, 0);

                if(random <= 20) {
                    if(getNeighbors()[0] == null) {
                        --deplacement;
                        --x;
                        --y;
                        setWorldPosition(x + 1, y + 1);
                        duration.reset(spdY);
                    }
                    else
                        delete();
                }
                else if(random > 20 && random < 80) {
                    if(getNeighbors()[1] == null) {
                        --deplacement;
                        --y;
                        setWorldPosition(x, y + 1);
                        duration.reset(spdY);
                    }
                    else
                        delete();
                }
                else if(random >= 80) {
                    if(getNeighbors()[2] == null) {
                        --deplacement;
                        ++x;
                        --y;
                        setWorldPosition(x - 1, y + 1);
                        duration.reset(spdY);
                    }
                    else
                        delete();
                }

            }
            else {
                delete();
            }

        }

    }

    /**
     * Adds a tenth of the intensity with integer division, so 150 adds 15 and anything under 10
     * adds nothing, and only while strengthDuration is complete.
     */
    public void heatUp(int intensity) {

        if(strengthDuration.isComplete()) {
            currentHeat += intensity / 10;
            burnDuration.reset();
        }

    }

    /**
     * Removes 50 per completed cooling period and restarts that timer; a single step can drop
     * below baseHeat, for example from 170 to 120 when the base is 150.
     */
    public void naturalCooling() {

        if(naturalCooling.isComplete()) {
            currentHeat -= 50;
            naturalCooling.start();
        }

    }

    /**
     * The target cell must hold an element; Lava checks this. Next to id 3 there is a small
     * chance, a roll of at most 1, to replace it with Component.elements[7] and delete this
     * element. Any other id is deleted, except id 7, which only turns into Component.elements[8]
     * on a roll of at most 1 out of 10000.
     */
    public void fusion(int _x, int _y) {

        if (Component.world[_x][_y].getID() == 3) {

            int rand = Util.getRandomIntBetween(100, 0);

            if (rand <= 1) {
                Component.world[_x][_y].turnInto(Component.elements[7].create().setX(_x).setY(_y));
                delete();
            }

        }
        else if(Component.world[_x][_y].getID() != 3) {

            int rand = Util.getRandomIntBetween(10000, 0);

            if(Component.world[_x][_y].getID() != 7)
                Component.world[_x][_y].delete();
            else if(rand <= 1 && Component.world[_x][_y].getID() == 7) {
                Component.world[_x][_y].turnInto(Component.elements[8].create().setX(_x).setY(_y));
            }

        }

    }

    /**
     * The caller must already have updated x and y, since the new cell is read from those fields.
     */
    public void setWorldPosition(int xlast, int ylast) {

        Component.world[xlast][ylast] = null;
        Component.world[x][y] = this;

    }

    /**
     * Sets the displaced element's x and y to the old cell, so its fields match where it now sits.
     */
    public void setWorldPositionAndReverse(int xlast, int ylast, Element elementToReverseWith) {

        Component.world[xlast][ylast] = elementToReverseWith.setX(xlast).setY(ylast);
        Component.world[x][y] = this;

    }

    /**
     * Only overwrites this cell; the caller sets the replacement's coordinates, as fusion does
     * with setX and setY.
     */
    public void turnInto(Element element) {
        Component.world[x][y] = element;
    }

    //Neighbors are all null when the element is on the world border
    public Element[] getNeighbors() {
        // A new array is built on every call, and only cells that are not on the outer edge get
        // their neighbors filled in.
        Element[] neighbors = new Element[8];
        if(x > 0 && x < Component.WORLD_WIDTH - 1 && y > 0 && y < Component.WORLD_HEIGHT - 1) {
            neighbors[0] = Component.world[x - 1][y - 1]; //topLeft
            neighbors[1] = Component.world[x][y - 1]; //top
            neighbors[2] = Component.world[x + 1][y - 1]; //topRight
            neighbors[3] = Component.world[x + 1][y]; //right
            neighbors[4] = Component.world[x + 1][y + 1]; //bottomRight
            neighbors[5] = Component.world[x][y + 1];//bottom
            neighbors[6] = Component.world[x - 1][y + 1];//bottomLeft
            neighbors[7] = Component.world[x - 1][y];//left
        }
        return neighbors;
    }

    /**
     * Clears this element's cell without checking indestructible, so any caller that must spare
     * such cells checks the flag first.
     */
    public void delete() {

        Component.world[x][y] = null;

    }

    /**
     * Returns a fresh instance of the same kind with default state; Spawner and fusion use it to
     * make new cells.
     */
    public abstract Element create();

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * This returns the gravity flag, the flag that enables movement in update.
     */
    public boolean isGravity() {
        return gravity;
    }

    public boolean isFlammable() {
        return flammable;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isLiquid() {
        return liquid;
    }

    public boolean isIndestructible() { return indestructible; }

    public Element setName(String name) {
        this.name = name;
        return this;
    }

    public Element setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Setters return this, so calls can chain, as in create().setX(x).setY(y).
     */
    public Element setX(int x) {
        this.x = x;
        return this;
    }

    public Element setY(int y) {
        this.y = y;
        return this;
    }

    public Element setGravity(boolean gravity) {
        this.gravity = gravity;
        return this;
    }

    public Element setFlammable(boolean inflammable) {
        this.flammable = flammable;
        return this;
    }

    public Element setSolid(boolean solid) {
        this.solid = solid;
        return this;
    }

    public Element setLiquid(boolean liquid) {
        this.liquid = liquid;
        return this;
    }

    public Element setIndestructible(boolean indestructible) {
        this.indestructible = indestructible;
        return this;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public int getCurrentHeat() {
        return currentHeat;
    }

    public int getBaseHeat() {
        return baseHeat;
    }
}
