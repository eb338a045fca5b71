import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each thing a user does with the lesson, through the window that Vector.main opens, then the
 * rules those rest on. Runs under a display (Xvfb).
 */
public class VectorTest {

	static final Color ORANGE = new Color(254, 178, 133); // wire 2 at alpha 0.9
	static final Color GRAY = new Color(187, 205, 210); // wire 1 at alpha 0.9
	static final Color WHITE = Color.white; // the current arrows
	static final Color BLUE = Color.blue.darker(); // the B arrow and its label
	static final Color GREEN = Color.green.darker(); // attracting force arrows

	Vector f;

	@Before
	public void open() {
		// off the event thread, as a user's start runs it
		Vector.main(new String[0]);
		Frame[] all = Frame.getFrames();
		f = (Vector) all[all.length - 1];
	}

	@After
	public void close() throws Exception {
		edt(() -> f.dispose());
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static BufferedImage shot(Component c) throws Exception {
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> c.paint(im.getGraphics()));
		return im;
	}

	static int[] pixels(BufferedImage im) {
		return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
	}

	/**
	 * Pixels within tol of the colour in each channel, inside the area: their count and the sums
	 * of their x and y.
	 */
	static long[] scan(BufferedImage im, Color c, int tol, Rectangle area) {
		long[] n = new long[3];
		Rectangle r = area.intersection(new Rectangle(im.getWidth(), im.getHeight()));
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++) {
				Color p = new Color(im.getRGB(x, y));
				if (Math.abs(p.getRed() - c.getRed()) <= tol && Math.abs(p.getGreen() - c.getGreen()) <= tol
						&& Math.abs(p.getBlue() - c.getBlue()) <= tol) {
					n[0]++;
					n[1] += x;
					n[2] += y;
				}
			}
		return n;
	}

	static long[] scan(BufferedImage im, Color c) {
		return scan(im, c, 3, new Rectangle(im.getWidth(), im.getHeight()));
	}

	/**
	 * Moves the slider and reads B1, B2, F1, F2, F1', F2' from the canvas in the same event, as
	 * the results panel reads them when its repaint comes next.
	 */
	double[] slide(JSlider s, int value) throws Exception {
		double[][] v = new double[1][];
		edt(() -> {
			s.setValue(value);
			VectorCanvas c = f.vc;
			v[0] = new double[] { c.B1, c.B2, c.F1, c.F2, c.F1prime, c.F2prime };
		});
		return v[0];
	}

	void closeInstructions() throws Exception {
		edt(() -> f.jclose.doClick());
	}

	void drag(int x0, int y0, int x1, int y1) throws Exception {
		VectorCanvas c = f.vc;
		edt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x0, y0, 1, false));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, 0, x1, y1, 0, false));
		});
	}

	@Test
	public void startOpensTheInstructionsAndClosingEnds() throws Exception {
		assertEquals(946, f.getWidth());
		assertEquals(660, f.getHeight());
		assertEquals("Module 5.4", f.jtitle1.getText());
		assertEquals("Magnetic Force Between Two Parallel Conductors",
				f.jtitle2a.getText() + " " + f.jtitle2b.getText());
		assertTrue(f.pp2.isShowing() && f.jclose.isShowing());
		assertFalse(f.vc.isVisible() || f.jInstructions.isVisible());
		assertTrue(scan(shot(f.pp2), Color.black)[0] > 1000);
		assertEquals(JFrame.EXIT_ON_CLOSE, f.getDefaultCloseOperation());
	}

	@Test
	public void closeShowsTheWorkingViewAndInstructionsBringsThemBack() throws Exception {
		closeInstructions();
		Component[] working = { f.vc, f.pp, f.jInstructions, f.Field[0], f.Field[1], f.jslider_mydistance,
				f.jslider_CurrentA, f.jslider_CurrentB, f.jslider_WireLength, f.jlab_mydistance };
		for (Component c : working)
			assertTrue(c.isShowing());
		assertFalse(f.pp2.isVisible() || f.jclose.isVisible());
		edt(() -> f.jInstructions.doClick());
		for (Component c : working)
			assertFalse(c.isVisible());
		assertTrue(f.pp2.isShowing() && f.jclose.isShowing());
	}

	@Test
	public void distanceSliderSetsTheLabelTheValuesAndTheWires() throws Exception {
		closeInstructions();
		double[] v = slide(f.jslider_mydistance, 250);
		assertEquals("Distance   d = 0.25 [m]", f.jlab_mydistance.getText());
		assertArrayEquals(new double[] { -0.8, 0.8, 0.4, -0.4, 0.8, -0.8 }, v, 1e-9);
		long[] near = scan(shot(f.vc), ORANGE);
		slide(f.jslider_mydistance, 1000);
		long[] far = scan(shot(f.vc), ORANGE);
		// at the starting azimuth wire 2 is on the right, so it moves right as d grows
		assertTrue(far[1] / (double) far[0] > near[1] / (double) near[0] + 50);
	}

	@Test
	public void currentI1SliderSetsTheLabelTheValuesAndTurnsTheArrow() throws Exception {
		closeInstructions();
		Rectangle wire1Side = new Rectangle(0, 0, 300, 600);
		long[] up = scan(shot(f.vc), WHITE, 3, wire1Side);
		// 830 * 0.01 - 10 is -1.6999999999999993
		double[] v = slide(f.jslider_CurrentA, 830);
		assertEquals(" = -1.7 [A]", f.jlab_CurrA3.getText());
		assertArrayEquals(new double[] { 0.68, 0.4, -0.34, 0.34, -0.68, 0.68 }, v, 1e-9);
		long[] down = scan(shot(f.vc), WHITE, 3, wire1Side);
		// the head, with its barbs, moves from the top of the arrow to its bottom
		assertTrue(down[2] / (double) down[0] > up[2] / (double) up[0] + 3);
	}

	@Test
	public void currentI2SliderSetsTheLabelTheValuesAndTheArrow() throws Exception {
		closeInstructions();
		Rectangle wire2Side = new Rectangle(300, 0, 300, 600);
		assertTrue(scan(shot(f.vc), WHITE, 3, wire2Side)[0] > 20);
		double[] v = slide(f.jslider_CurrentB, 1000);
		assertEquals(" = 0.0 [A]", f.jlab_CurrB3.getText());
		assertArrayEquals(new double[] { -0.4, 0, 0, 0, 0, 0 }, v, 1e-9);
		assertEquals(0, scan(shot(f.vc), WHITE, 3, wire2Side)[0]);
	}

	@Test
	public void wireLengthSliderScalesTheForceAndTheWires() throws Exception {
		closeInstructions();
		long shortWire = scan(shot(f.vc), ORANGE)[0];
		double[] v = slide(f.jslider_WireLength, 1000);
		assertEquals(" = 1.0 [m]", f.jlab_WireLength3.getText());
		assertArrayEquals(new double[] { -0.4, 0.4, 0.4, -0.4, 0.4, -0.4 }, v, 1e-9);
		assertTrue(scan(shot(f.vc), ORANGE)[0] > shortWire * 1.3);
	}

	@Test
	public void fieldButtonsChooseWhoseFieldIsShown() throws Exception {
		closeInstructions();
		Rectangle aboveMessage = new Rectangle(0, 0, 600, 540);
		long[] b2 = scan(shot(f.vc), BLUE, 3, aboveMessage);
		// B2 is shown at wire 1, on the left at the starting azimuth
		assertTrue(b2[0] > 50 && b2[1] / b2[0] < 300);
		edt(() -> f.Field[0].doClick());
		long[] b1 = scan(shot(f.vc), BLUE, 3, aboveMessage);
		assertTrue(b1[0] > 50 && b1[1] / b1[0] > 300);
		edt(() -> f.Field[1].doClick());
		assertEquals(b2[1], scan(shot(f.vc), BLUE, 3, aboveMessage)[1]);
	}

	// where the wires overlap on the screen, the nearer one covers the other; the one on top at
	// alpha 0.9 stays within 14 of its colour
	@Test
	public void horizontalDragTurnsTheViewAndPaintsBackToFront() throws Exception {
		closeInstructions();
		Rectangle all = new Rectangle(600, 600);
		long wire2 = scan(shot(f.vc), ORANGE, 14, all)[0];
		long wire1 = scan(shot(f.vc), GRAY, 14, all)[0];
		// 200 px of the 600 px width turn the azimuth from 60 to 180: wire 1 is in front
		drag(100, 300, 300, 300);
		assertTrue(scan(shot(f.vc), ORANGE, 14, all)[0] < wire2 / 2);
		// 302 px back: 180 - 181.2 wraps to 358.8, where wire 2 is in front
		drag(500, 300, 198, 300);
		assertTrue(scan(shot(f.vc), GRAY, 14, all)[0] < wire1 / 2);
	}

	@Test
	public void resultsPanelShowsTheValuesOfTheLastChange() throws Exception {
		closeInstructions();
		BufferedImage before = shot(f.pp);
		BufferedImage[] atOnce = new BufferedImage[1];
		edt(() -> {
			f.jslider_CurrentB.setValue(700);
			atOnce[0] = new BufferedImage(f.pp.getWidth(), f.pp.getHeight(), BufferedImage.TYPE_INT_RGB);
			f.pp.paint(atOnce[0].getGraphics());
		});
		assertNotEquals(scan(before, Color.black)[1], scan(atOnce[0], Color.black)[1]);
		assertArrayEquals(pixels(shot(f.pp)), pixels(atOnce[0]));
	}

	@Test
	public void slidersAtZeroGiveAMillimetre() throws Exception {
		closeInstructions();
		slide(f.jslider_mydistance, 0);
		assertEquals(0.001, f.vc.distance, 0);
		assertEquals("Distance   d = 0.001 [m]", f.jlab_mydistance.getText());
		slide(f.jslider_WireLength, 0);
		assertEquals(0.001, f.vc.WireLength, 0);
		assertEquals(" = 0.001 [m]", f.jlab_WireLength3.getText());
	}

	@Test
	public void signsOfTheCurrentsGiveAttractRepelOrNoForce() throws Exception {
		closeInstructions();
		Rectangle message = new Rectangle(20, 555, 420, 25);
		slide(f.jslider_CurrentA, 500);
		slide(f.jslider_CurrentB, 800);
		BufferedImage attract = shot(f.vc);
		assertTrue(scan(attract, BLUE, 3, message)[0] > 20 && scan(attract, GREEN)[0] > 20);
		slide(f.jslider_CurrentA, 1100);
		BufferedImage repel = shot(f.vc);
		assertTrue(scan(repel, Color.red.darker(), 3, message)[0] > 20);
		assertEquals(0, scan(repel, GREEN)[0] + scan(repel, BLUE, 3, message)[0]);
		slide(f.jslider_CurrentA, 1000);
		BufferedImage none = shot(f.vc);
		assertTrue(scan(none, Color.black, 3, message)[0] > 20);
		assertEquals(0, scan(none, GREEN)[0] + scan(none, Color.red.darker(), 3, message)[0]);
	}

	@Test
	public void nearerWireByAzimuthRangeIsDrawnLonger() {
		Projection p = new Projection();
		p.setDistance(70);
		p.set2DScaling(13);
		p.setElevationAngle(15);
		p.setProjectionArea(new Rectangle(0, 0, 600, 600));
		for (int az : new int[] { 30, 120, 240, 300 }) {
			p.setAzimuthAngle(az);
			// wire 2 at +y, wire 1 at -y, each 19 units long
			double two = p.project(0, 9, 9.5f).distance(p.project(0, 9, -9.5f));
			double one = p.project(0, -9, 9.5f).distance(p.project(0, -9, -9.5f));
			assertEquals("azimuth " + az, az < 90 || az > 270, two > one);
		}
		p.setAzimuthAngle(0);
		// seen from +y, with z up: +x is on the left
		assertTrue(p.project(5, 0, 0).x < 300 && p.project(0, 0, 5).y < 300);
	}

	@Test
	public void verticalDragHoldsTheElevationWithin0And90() throws Exception {
		closeInstructions();
		drag(300, 0, 300, 350);
		int[] top = pixels(shot(f.vc));
		drag(300, 0, 300, 350);
		assertArrayEquals(top, pixels(shot(f.vc)));
		drag(300, 600, 300, 100);
		int[] level = pixels(shot(f.vc));
		drag(300, 600, 300, 100);
		assertArrayEquals(level, pixels(shot(f.vc)));
		assertFalse(Arrays.equals(top, level));
		// a slow drag, one pixel an event, still raises the view
		for (int y = 101; y <= 150; y++)
			drag(300, y - 1, 300, y);
		assertFalse(Arrays.equals(level, pixels(shot(f.vc))));
	}

	@Test
	public void displayStringReadsItsMarkers() {
		BufferedImage im = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		Font base = new Font("SansSerif", Font.PLAIN, 16);
		g.setFont(base);
		int w = g.getFontMetrics().stringWidth("Java");
		int wItalic = g.getFontMetrics(base.deriveFont(Font.ITALIC)).stringWidth("\u03BC");
		int wSmall = g.getFontMetrics(base.deriveFont(16 * 0.7f)).stringWidth("0");
		assertEquals(10 + w, STR.displayString("Java", g, 10, 50));
		assertEquals(10 + wItalic + wSmall,
				STR.displayString("*italicize*\u03BC*end-italicize**subscript*0*end-subscript*", g, 10, 50));
		assertEquals(base, g.getFont());
		// a subscript's ink goes below the baseline, a power's stays well above it
		assertTrue(inkBottom("*subscript*T*end-subscript*") > 50);
		assertTrue(inkBottom("*superscript*T*end-superscript*") < 45);
	}

	static int inkBottom(String s) {
		BufferedImage im = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setFont(new Font("SansSerif", Font.PLAIN, 16));
		STR.displayString(s, g, 10, 50);
		int bottom = -1;
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (im.getRGB(x, y) != 0xff000000)
					bottom = y;
		return bottom;
	}
}
