/*
 * Runs a grid simulation of element cells drawn on a canvas. A game thread started by start calls
 * init, then loops update and render at about 60 frames per second. The grid is a static array of
 * Element cells shared with Util, and its size follows the render mode. Mouse handlers only record
 * state; update reads it to paint or erase a square of cells, while keyPressed can replace the
 * whole grid. update, render and keyPressed are synchronized on this canvas, so a resize never
 * lands inside a grid pass.
 */
package net.beldalio.ph;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import net.beldalio.ph.elements.Bedrock;
import net.beldalio.ph.elements.Dirt;
import net.beldalio.ph.elements.Disco;
import net.beldalio.ph.elements.Element;
import net.beldalio.ph.elements.ElementList;
import net.beldalio.ph.elements.Fire;
import net.beldalio.ph.elements.Grass;
import net.beldalio.ph.elements.Lava;
import net.beldalio.ph.elements.Leaf;
import net.beldalio.ph.elements.Petrol;
import net.beldalio.ph.elements.Salt;
import net.beldalio.ph.elements.Sand;
import net.beldalio.ph.elements.Spawner;
import net.beldalio.ph.elements.Sponge;
import net.beldalio.ph.elements.Stone;
import net.beldalio.ph.elements.Water;
import net.beldalio.ph.elements.Wood;

public class Component extends Canvas implements Runnable, MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Indexed [x][y]; clearWorld replaces it with a new array at the current WORLD_WIDTH by
	 * WORLD_HEIGHT.
	 */
	public static Element[][] world;
	
	/**
	 * Changed by the M and L keys: 200 cells per side in render modes 0 and 1, and 400 in mode 2.
	 */
	public static int WORLD_WIDTH = 200;
	public static int WORLD_HEIGHT = 200;
	/**
	 * Pixel area in which mouseClicked does not look for palette buttons.
	 */
	public static Rectangle zone = new Rectangle(0, 0, 200, 200);
	public static final Dimension dimension = new Dimension(550, 450);
	
	private Image screen;
	private Graphics g;
	
	private boolean running;
	
	private Point mouse;
	
	private boolean mouseLeftPressed;
	private boolean mouseRightPressed;
	
	private long renderStart;
	private int frames = 0;
	private int fps;
	
	/**
	 * Palette indexed by element id, where unfilled slots stay null. Slot 5 is set to null, and
	 * update treats a pen equal to elements[5], that is any null pen, as the eraser.
	 */
	public static Element[] elements = new Element[25];
	
	private Element elementLeft;
	private Element elementRight;
	
	private Element element;
	
	/**
	 * Pen half-width in cells, kept in 0..10 by the mouse wheel; a stroke covers 2*size cells per
	 * side.
	 */
	private int size;
	
	/**
	 * Throttles painting and erasing: a stroke happens only when more than 10 ms have passed since
	 * the previous one.
	 */
	private Timer duration;
	
	private boolean paused;
	private boolean drawBorder;
	/**
	 * Mode 0 draws 200x200 cells at 2x2 px. Mode 1 uses the same grid at 1 px per cell with 2 px
	 * spacing. Mode 2 draws 400x400 cells at 1 px.
	 */
	private int renderMode;
	
	private final Font FONT = new Font("Monospaced", Font.BOLD, 12);
	
	/**
	 * Relies on the canvas being in a shown window; init runs only after main or the applet has
	 * added it.
	 */
	private BufferedImage createHardwareAcceleratedImage()
	{
	    final GraphicsConfiguration gc = this.getGraphicsConfiguration();
	    return gc.createCompatibleImage(dimension.width, dimension.height);
	}
	
	public void start() {
		Thread thread = new Thread(this);
		// Set before the thread starts so that the loop in run is entered at once.
		this.running = true;
		thread.start();
	}
	
	public void init() {
		addMouseListener(this);
		addMouseMotionListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
		
		world = new Element[WORLD_WIDTH][WORLD_HEIGHT];
		elements[0] = new Bedrock(); //0
		elements[1] = new Dirt();
		elements[2] = new Grass();
		elements[3] = new Water();
		elements[4] = new Sand();
		elements[5] = null;
		elements[6] = new Fire();
		elements[7] = new Stone();
		elements[8] = new Lava();
		elements[9] = new Sponge();
		elements[11] = new Spawner(); //11
		elements[13] = new Petrol(); //13
		elements[14] = new Disco(); //14
		elements[22] = new Salt(); //22
		elements[23] = new Wood(); //23
		elements[24] = new Leaf(); //24
		
		// Runs after the palette is filled, since a Button made without a name reads its name from
		// this array.
		ElementList.init();
		
		// Needs elements[0], set above.
		createBorder();
		
		screen = createHardwareAcceleratedImage();
		
		size = 1;
		
		elementLeft = elements[1];
		elementRight = elements[2];
		duration = new Timer(10);
		duration.start();
		
		paused = false;
		drawBorder = true;
		renderMode = 0;
	}
	
	/**
	 * The left button wins when both are held. Cells are visited column by column, x then y, and
	 * each non-null cell updates once per tick. Pausing skips only this pass, so painting still
	 * works while paused.
	 */
	public synchronized void update() {
		if(mouseLeftPressed) {
			if(elementLeft != elements[5]) {
				addElement(0);
			}else {
				deleteElement();
			}
		}else if(mouseRightPressed) {
			if(elementRight != elements[5]) {
				addElement(1);
			}else {
				deleteElement();
			}
		}
		
		if(!paused) {
			for(int x = 0; x < WORLD_WIDTH; x++) {
				for(int y = 0; y < WORLD_HEIGHT; y++) {
					if(world[x][y] != null) {
						world[x][y].update();
					}
				}
			}
		}
	}
	
	public synchronized void render() {
		frames++;
		// Everything is drawn to the off-screen image first and then copied to the canvas with one
		// drawImage.
		g = screen.getGraphics();
		
		g.setFont(FONT);
		
		//Background
		g.setColor(Color.black);
		// The play area is 400x400 px in modes 0 and 2: 200 cells at 2 px or 400 cells at 1 px.
		g.fillRect(0, 0, 400, 400);
		
		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, 400, 400, 50);
		g.fillRect(400, 0, 150, dimension.height);
		
		//Render Info
		g.setColor(Color.white);
		g.drawString("FPS:" + fps, 5, 440);
		g.drawString("Pen size:" + size, 5, 410);
		g.drawString("Render mode:" + renderMode, 5, 425);
		if(paused) {
			g.drawString("Game paused", 165, 200);
		}
		
		for(int x = 0; x < WORLD_WIDTH; x++) {
			for(int y = 0; y < WORLD_HEIGHT; y++) {
				if(world[x][y] != null) {	
					// getColor gives a packed 0xRRGGBB int, and a new Color is built per cell per
					// frame.
					g.setColor(new Color(world[x][y].getColor()));
					switch(renderMode) {
					case 0:
						g.fillRect(x * 2, y * 2, 2, 2);
						break;
					case 1:
						g.fillRect(x * 2, y * 2, 1, 1);
						break;
					case 2:
						g.fillRect(x, y, 1, 1);
						break;
					}
				}
			}
		}
		
		// Each label takes its element's colour, or white when that palette slot is null.
		for(Button button : ElementList.current) {
			if(elements[button.getElement()] != null) {
				g.setColor(new Color(elements[button.getElement()].getColor()));
			}else {
				g.setColor(Color.white);
			}
				
			g.drawString(button.getName(), button.getRectangle().x + 3, button.getRectangle().y + 10);
			
			if(button.isOnLeft()) {
				g.setColor(Color.red);
			}else if(button.isOnRight()) {
				g.setColor(Color.blue);
			}
			
			// A button picked by both pens gets purple instead of red or blue.
			if(button.isOnLeft() && button.isOnRight()) {
				g.setColor(Util.purple);
			}
			
			if(button.isOnLeft() || button.isOnRight()) {
				// The marker is a 2x2 dot just left of the label.
				g.fillRect(button.getRectangle().x - 4, button.getRectangle().y + 5, 2, 2);
			}
		}
		
		if(drawBorder) {
			g.setColor(Color.red);
			if(mouse != null) {
				// The square is 2*size cells wide, the cells the pen covers, at cellSize() pixels
				// per cell.
				g.drawRect(mouse.x - size * cellSize(), mouse.y - size * cellSize(), size * 2 * cellSize(), size * 2 * cellSize());
			}
		}
		
		g.dispose();
		g = getGraphics();
		g.drawImage(screen, 0, 0, null);
		g.dispose();
	}
	
	public void addElement(int side) {
		if(duration.isComplete()) {
			// Bounds are in pixels: the pointer must lie inside the drawn grid, pulled in by size
			// + 1 px on the far edges.
			if (mouse.x > 0 && mouse.y > 0 && mouse.x < WORLD_WIDTH * cellSize() - size - 1 && mouse.y < WORLD_HEIGHT * cellSize() - size - 1) {
				// Snapping to the first pixel of a cell makes mouse.x / cellSize() the cell under
				// the pointer. This writes back into the shared mouse point.
				if (mouse.x >= 1 && mouse.x % cellSize() != 0) {
					mouse.x = mouse.x - 1;
				}
				if (mouse.y >= 1 && mouse.y % cellSize() != 0) {
					mouse.y = mouse.y - 1;
				}
				if(side == 0) {
					element = elementLeft;
				}else {
					element = elementRight;
				}
				
				// A pen pointing at an empty palette slot places nothing.
				if(element != null) {
					// The centre cell is placed first, then the square; with size 0 the square
					// loop is empty and only the centre is placed.
					if(mouse.x / cellSize() > 0 && mouse.x / cellSize() < WORLD_WIDTH - size && mouse.y / cellSize() > 0 && mouse.y / cellSize() < WORLD_HEIGHT - size) {
						if (world[mouse.x / cellSize()][mouse.y / cellSize()] == null) {
							world[mouse.x / cellSize()][mouse.y / cellSize()] = element.create().setX(mouse.x / cellSize()).setY(mouse.y / cellSize());
						}
					}
					// The square spans centre-size to centre+size-1 on each axis. In mode 0,
					// pointer (101, 51) snaps to (100, 50), giving centre cell (50, 25), and size
					// 1 fills x 49..50 and y 24..25.
					for(int x = mouse.x / cellSize() - size; x < (mouse.x / cellSize()) + size; x++) {
						for(int y = mouse.y / cellSize() - size; y < (mouse.y / cellSize()) + size; y++) {
							// Border rows and columns and occupied cells are left alone.
							if (x > 0 && x < WORLD_WIDTH - 1 && y > 0 && y < WORLD_HEIGHT - 1) {
								if (world[x][y] == null) {
									// Each cell takes the result of element.create() with its own
									// coordinates set.
									world[x][y] = element.create().setX(x).setY(y);
								}
							}
						}
					}
				}
			}
			// Reset after every attempt, placed or not, so the next stroke waits another 10 ms.
			duration.reset();
		}
	}
	
	/**
	 * Uses the same pointer checks, snapping and square as addElement, but keeps the outer ring
	 * and cells whose element reports isIndestructible.
	 */
	public void deleteElement() {
		if(duration.isComplete()) {
			if (mouse.x > 0 && mouse.y > 0 && mouse.x < WORLD_WIDTH * cellSize() - size - 1 && mouse.y < WORLD_HEIGHT * cellSize() - size - 1) {
				if (mouse.x >= 1 && mouse.x % cellSize() != 0) {
					mouse.x = mouse.x - 1;
				}
				if (mouse.y >= 1 && mouse.y % cellSize() != 0) {
					mouse.y = mouse.y - 1;
				}
				if (world[mouse.x / cellSize()][mouse.y / cellSize()] != null && mouse.x / cellSize() > 0 && mouse.x / cellSize() < WORLD_WIDTH - 1 && mouse.y / cellSize() > 0 && mouse.y / cellSize() < WORLD_HEIGHT - 1 && !world[mouse.x / cellSize()][mouse.y / cellSize()].isIndestructible()) {
					world[mouse.x / cellSize()][mouse.y / cellSize()] = null;
				}
				for (int x = mouse.x / cellSize() - size; x < (mouse.x / cellSize()) + size; x++) {
					for (int y = mouse.y / cellSize() - size; y < (mouse.y / cellSize()) + size; y++) {
						if (x > 0 && x < WORLD_WIDTH - 1 && y > 0 && y < WORLD_HEIGHT - 1 && world[x][y] != null && !world[x][y].isIndestructible()) {
							world[x][y] = null;
						}
					}
				}
			}
			duration.reset();
		}
	}
	
	/**
	 * Pixels per cell side: 2 in render modes 0 and 1, 1 in mode 2.
	 */
	private int cellSize() {
		return renderMode == 2 ? 1 : 2;
	}
	
	/**
	 * Fills the outer ring with what elements[0].setX(x).setY(y) returns; unlike painting, it does
	 * not call create().
	 */
	public void createBorder() {
		for(int x = 0; x < WORLD_WIDTH; x++) {
			for(int y = 0; y < WORLD_HEIGHT; y++) {
				if(y == 0 || y == WORLD_HEIGHT - 1 || x == 0 || x == WORLD_WIDTH - 1) {
					world[x][y] = elements[0].setX(x).setY(y);
				}
			}
		}
	}
	
	public void clearWorld() {
		// Allocated at the current WORLD_WIDTH and WORLD_HEIGHT, which is how a render-mode switch
		// changes the grid size.
		world = new Element[WORLD_WIDTH][WORLD_HEIGHT];
		for(int x = 0; x < WORLD_WIDTH; x++) {
			for(int y = 0; y < WORLD_HEIGHT; y++) {
				world[x][y] = null;
			}
		}
		
		createBorder();
	}
	
	/**
	 * Prints to standard output the number of occupied cells that are not Bedrock.
	 */
	public void count() {
		int i = 0;
		
		for(int x = 0; x < WORLD_WIDTH; x++) {
			for(int y = 0; y < WORLD_HEIGHT; y++) {
				if(world[x][y] != null) {
					if(!(world[x][y] instanceof Bedrock)) {
						i++;
					}
				}
			}
		}
		
		System.out.println(i);
	}
	
	/**
	 * Stand-alone entry: shows the frame first, then starts the game thread, which runs init once
	 * the canvas is displayable.
	 */
	public static void main(String[] args) {
		Component component = new Component();
		component.setSize(dimension);
		JFrame frame = new JFrame("Ph");
		frame.add(component);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		component.start();
	}

	@Override
	public void run() {
		// init runs here on the game thread, not in start.
		init();
		
		long lastTimer = System.currentTimeMillis();
		
		// 1000/60 truncated to 16 ms per frame.
		long fpsWait = (long) (1.0 / 60 * 1000);
		
		while(running) {
			renderStart = System.nanoTime();
			
			update();
			render();
			
			if(System.currentTimeMillis() - lastTimer > 1000) {
				// Advancing by exactly 1000 keeps the count aligned to whole seconds even when
				// this check runs late.
				lastTimer += 1000;
				fps = frames;
				frames = 0;
			}
			
			long renderTime = (System.nanoTime() - renderStart) / 1000000;
			try {
				// Sleeps what is left of the 16 ms: a 5 ms frame sleeps 11 ms, and a frame over 16
				// ms sleeps 0.
				Thread.sleep(Math.max(0, fpsWait - renderTime));
			}catch (InterruptedException e) {
				// Clears the interrupt flag and ends the loop, stopping the game thread.
				Thread.interrupted();
				break;
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only clicks outside zone reach the buttons. A left click on an id 0 button sets the left
		// pen and its marker, and an id 1 button swaps the page; a right click does the same for
		// the right pen.
		if(!zone.contains(e.getPoint())) {
			if(e.getButton() == MouseEvent.BUTTON1) {
				for(Button button : ElementList.current) {
					if(button.getRectangle().contains(e.getPoint())) {
						if(button.getID() == 0) {
							elementLeft = elements[button.getElement()];
							ElementList.setAllLeftFalse();
							button.setOnLeft(true);
						}else if(button.getID() == 1) {
							// Flipping the page replaces current, but the loop keeps iterating the
							// list it started with.
							ElementList.current = (ElementList.current == ElementList.buttonsPage1) ? ElementList.buttonsPage2 : ElementList.buttonsPage1;
						}
					}
				}
			}if(e.getButton() == MouseEvent.BUTTON3) {
				for(Button button : ElementList.current) {
					if(button.getRectangle().contains(e.getPoint())) {
						if(button.getID() == 0) {
							elementRight = elements[button.getElement()];
							ElementList.setAllRightFalse();
							button.setOnRight(true);
						}else if(button.getID() == 1) {
							ElementList.current = (ElementList.current == ElementList.buttonsPage1) ? ElementList.buttonsPage2 : ElementList.buttonsPage1;
						}
					}
				}
			}
		}
	}
	
	@Override
	public void mouseEntered(MouseEvent arg0) {
		
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if(e.getButton() == MouseEvent.BUTTON1) {
			mouseLeftPressed = true;
		}
		if(e.getButton() == MouseEvent.BUTTON3) {
			mouseRightPressed = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if(e.getButton() == MouseEvent.BUTTON1) {
			mouseLeftPressed = false;
		}
		if(e.getButton() == MouseEvent.BUTTON3) {
			mouseRightPressed = false;
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Dragging and moving both update the pointer that painting reads, so strokes follow the
		// mouse while a button is held.
		mouse = e.getPoint();
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mouse = e.getPoint();
	}

	/**
	 * Synchronized with update and render, so a grid swap cannot happen in the middle of their
	 * loops.
	 */
	@Override
	public synchronized void keyPressed(KeyEvent e) {
		switch(e.getKeyCode()) {
		case KeyEvent.VK_P:
			paused = !paused;
			break;
		case KeyEvent.VK_B:
			drawBorder = !drawBorder;
			break;
		case KeyEvent.VK_M:
			// M steps through modes 0, 1, 2 and back to 0. Entering or leaving mode 2 resizes and
			// clears the grid, while modes 0 and 1 share the 200-cell grid.
			switch(renderMode) {
			case 0:
				renderMode = 1;
				break;
			case 1:
				renderMode = 2;
				WORLD_HEIGHT = 400;
				WORLD_WIDTH = 400;
				clearWorld();
				break;
			case 2:
				renderMode = 0;
				WORLD_HEIGHT = 200;
				WORLD_WIDTH = 200;
				clearWorld();
				break;
			}
			break;
		case KeyEvent.VK_L:
			// L steps the other way: 0 to 2, 2 to 1, and 1 to 0.
			switch(renderMode) {
			case 0:
				renderMode = 2;
				WORLD_HEIGHT = 400;
				WORLD_WIDTH = 400;
				clearWorld();
				break;
			case 1:
				renderMode = 0;
				break;
			case 2:
				renderMode = 1;
				WORLD_HEIGHT = 200;
				WORLD_WIDTH = 200;
				clearWorld();
				break;
			}
			break;
		case KeyEvent.VK_R:
			clearWorld();
			break;
		}
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
		
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
		
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Wheel up (negative rotation) grows the pen to at most 10, and wheel down shrinks it to
		// 0.
		if(e.getWheelRotation() < 0 && size < 10) {
			size++;
		}else if(e.getWheelRotation() > 0 && size > 0) {
			size--;
		}
	}
}
