/*
 * Holds the element-picker buttons in two static pages, with current pointing at the page in use.
 * init fills both pages once and selects page 1; adding again would duplicate every button. The
 * left and right flags live on the buttons themselves, and the two clearing methods reset them
 * across both pages so a caller can then mark a single button.
 */
package net.beldalio.ph.elements;

import java.util.ArrayList;

import net.beldalio.ph.Button;

public class ElementList {

    /**
     * Refers to one of the page lists itself rather than a copy, so changes to current are changes
     * to that page.
     */
    public static ArrayList<Button> current = new ArrayList<>();

    public static ArrayList<Button> buttonsPage1 = new ArrayList<>();
    public static ArrayList<Button> buttonsPage2 = new ArrayList<>();

    public static void init() {

        //Column 1 of page 1
        buttonsPage1.add(new Button(410, 15, 1));
        // The third argument is the element's index in Component.elements; buttons in a column
        // are 15 pixels apart.
        buttonsPage1.add(new Button(410, 30, 2));
        buttonsPage1.add(new Button(410, 45, 3));
        buttonsPage1.add(new Button(410, 60, 4));
        buttonsPage1.add(new Button(410, 75, 9));
        buttonsPage1.add(new Button(410, 90, 11));
        buttonsPage1.add(new Button(410, 105, 13));
        buttonsPage1.add(new Button(410, 120, 22));
        buttonsPage1.add(new Button(410, 135, 23));
        buttonsPage1.add(new Button(410, 150, 24));

        //Column 2 of page 1
        buttonsPage1.add(new Button(475, 15, 6));
        buttonsPage1.add(new Button(475, 30, 8));
        buttonsPage1.add(new Button(475, 45, 7));
        buttonsPage1.add(new Button(475, 150, 14));
        // Below the world: Bedrock, then Erase with Next page under it.
        buttonsPage1.add(new Button(410, 405, 0));
        buttonsPage1.add(new Button(480, 405, 5, "Erase"));
        buttonsPage1.add(new Button(480, 420, 5, "Next page", 1));

        // Page 1 starts with its first button holding the left flag and its second holding the
        // right flag.
        buttonsPage1.get(0).setOnLeft(true);
        buttonsPage1.get(1).setOnRight(true);

        //Page 2
        buttonsPage2.add(new Button(480, 405, 5, "Erase"));
        buttonsPage2.add(new Button(480, 420, 5, "Next page", 1));

        // On page 2 the Erase button holds both flags.
        buttonsPage2.get(0).setOnLeft(true);
        buttonsPage2.get(0).setOnRight(true);

        current = buttonsPage1;

    }

    /**
     * Clears the left flag on every button of both pages, whichever page is current.
     */
    public static void setAllLeftFalse() {

        for(Button button : buttonsPage1) {
            if(button.isOnLeft())
                button.setOnLeft(false);
        }
        for(Button button : buttonsPage2) {
            if(button.isOnLeft())
                button.setOnLeft(false);
        }

    }

    public static void setAllRightFalse() {

        for(Button button : buttonsPage1) {
            if(button.isOnRight())
                button.setOnRight(false);
        }
        for(Button button : buttonsPage2) {
            if(button.isOnRight())
                button.setOnRight(false);
        }

    }

}
