/*
 * Draws an interactive 3D view of two parallel straight wires on an AWT canvas: the wires with
 * their current arrows, the field of one wire as a faint circle plus an arrow at the other wire,
 * the force arrows, the x, y and z axes, dimension marks, and a caption saying whether the wires
 * attract, repel or feel no force. The public fields (Current1, Current2, distance, WireLength,
 * show_B1) drive the picture, and paint renders it into an offscreen image through drawpanel and
 * drawStuff. drawStuff recomputes the derived field and force values from those fields on every
 * pass. Every 3D point goes through the shared static projector to get screen coordinates, and the
 * draw3D helpers then stroke lines and arrowheads with Graphics2D. A mouse press records an
 * anchor, and each drag turns the projector's azimuth and elevation by the pointer movement and
 * repaints.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * Acts as its own mouse and mouse-motion listener, since the constructor registers this instance
 * for both. It is also a Runnable whose run paints one frame straight to the screen.
 */
public final class VectorCanvas extends Canvas implements Runnable,
		MouseListener, MouseMotionListener {

	// utility variables
	public boolean show_B1 = false; // shows the field of wire 1 instead of wire 2

	// display variables
	public int xref, yref;
	public int latitude = 90; // elevation angle
	public int longitude = 45; // viewing angle
	/**
	 * Copied into z_H at the start of every drawStuff pass, so it sets both the physics values and
	 * the layout. The wires are drawn at y = ±(2 + 14·distance). At the default 0.5 that gives ±9,
	 * which puts the wires 18 units apart.
	 */
	public double distance = .5;
	/**
	 * Scales the drawn wire half-length as 3 + 13·WireLength. The default 0.5 gives 9.5, so each
	 * wire runs from z = -9.5 to z = 9.5. WireLength also multiplies F1 and F2, but not F1prime
	 * and F2prime.
	 */
	public double WireLength = .5;
	public double exponent = 1.0;
	public double tops = 1.0;
	public boolean ShowLabels = true;
	public double scale_factor = 200.0;
	public double scale_H = 10.0;
	/**
	 * Used only in the loop-field values H_magnitude, H_max, dH_max, RVector, deltaH and
	 * angle_thetaH. With the default 0.05 and Current 1, H_max = 1 / (2·0.05) = 10.
	 */
	public double radius_loop = 0.05;
	public double z_H = .5;
	/**
	 * Only feeds the loop-field values. The two wires take their currents from Current1 and
	 * Current2 instead.
	 */
	public double Current = 1.0;
	/**
	 * In drawing, only the sign of Current1 and Current2 matters. Positive draws the current arrow
	 * toward +z and negative toward -z. Zero draws no current arrow, no field arrow and no force
	 * arrow for that wire, and the caption becomes "No force between wires".
	 */
	public double Current1 = 1.0;
	public double Current2 = 1.0;
	/**
	 * Computed as ∓mu0_norm·I/(2π·z_H). With both currents 1 and z_H = 0.5 this gives B2 =
	 * 1.25663706144 / 3.14159 ≈ 0.4 and B1 ≈ -0.4. The opposite signs mirror the wires sitting on
	 * opposite sides of the origin.
	 */
	public double B1, B2;
	/**
	 * F1 and F2 are equal and opposite, as the caption states. With unit currents, WireLength 0.5
	 * and z_H 0.5, F1 = 1.2566·0.5 / π ≈ 0.2. The primed values leave out WireLength, so with the
	 * same inputs F1prime ≈ 0.4.
	 */
	public double F1, F2, F1prime, F2prime;
	public double RVector, deltaH, deltaHx, deltaHz, angle_thetaH;
	public double k_magnitude, kx, ky, kz, kintx, kinty, kintz, Eintx, Einty,
			Eintz, Hintx, Hinty, Hintz, knewx, knewy, knewz, Enewx, Enewy,
			Enewz, Hnewx, Hnewy, Hnewz;
	public double kx_norm, ky_norm, kz_norm, k_ref; // x ,y, z components and
													// magnitude of the
													// normalized kvector
	public double Ex_norm, Ey_norm, Ez_norm, E_ref; // x, y, z components and
													// magnitude of the
													// normalized Evector
	public double Hx_norm, Hy_norm, Hz_norm, H_ref; // x, y, z components and
													// magnitude of the
													// normalized Hvector
	public double Efactor, Hfactor, labfact, labfactk;

	public double kxy_magnitude;
	double psi_angle;
	public double theta_rate, phi_rate;
	public double phi_rateE;
	public double E_intermediate, E_magnitude, H_magnitude, H_max, dH_max;
	public double Ex, Ey, Ez, Hx, Hy, Hz;
	public double medium_impedance;
	public double angular_distance;
	public double epsilon_r, mu_r;
	public final static double epsilon0 = 8.841941286e-12; // vacuum
															// permittivity
	public final static double mu0 = 1.25663706144e-6; // vacuum permeability
	/**
	 * Equals mu0 multiplied by one million. The B and F values built from it are therefore a
	 * million times larger than they would be with mu0.
	 */
	public final static double mu0_norm = 1.25663706144; // vacuum permeability
															// normalized
	public double light_velocity = Math.sqrt(1.0 / (epsilon0 * mu0));
	public boolean IsPatchOn = false;

	// screen variables
	public Color color_line = Color.gray;
	public Color color_line1 = Color.black;
	public Color color_line2 = Color.gray;
	public Color color_line3 = Color.red;
	public Color Color_kvec = Color.black;
	public Color Color_Evec = Color.red;
	public Color Color_Hvec = Color.blue;

	/**
	 * Static, so every VectorCanvas shares one projection. Each constructor call replaces it with
	 * a fresh one at the default distance, scaling and angles.
	 */
	private static Projection projector;
	/**
	 * Offscreen image and its Graphics, created together on the first paint at the canvas size of
	 * that moment. Every later paint reuses them.
	 */
	private Image im;
	private Graphics buf;

	/**
	 * Vertical alignment codes for the outString methods. TOP adds the font ascent to y, so the
	 * given point becomes the top of the text rather than its baseline. CENTER adds half the
	 * ascent.
	 */
	private final static int TOP = 0;
	private final static int CENTER = 1;

	private boolean dragged;
	/**
	 * Last pointer position seen. Press and click set it, and each drag event moves it forward, so
	 * every drag step turns the view only by the movement since the previous event.
	 */
	public int click_x, click_y;

	/**
	 * Sets the starting view to camera distance 70, 2D scale 13, azimuth 60° and elevation 15°. It
	 * then computes the same derived values that drawStuff recomputes on each paint, so the fields
	 * hold numbers before the first paint.
	 */
	VectorCanvas() {
		projector = new Projection();
		projector.setDistance(70.0f);
		projector.set2DScaling(13.0f);
		projector.setAzimuthAngle(60.0f);
		projector.setElevationAngle(15.0f);

		epsilon_r = 1.0;
		mu_r = 1.0;

		z_H = distance;
		phi_rate = 0.0;
		// On-axis field of a current loop at height z_H. With the defaults (r = 0.05, z = 0.5, I =
		// 1), r² + z² = 0.2525, and its 1.5 power ≈ 0.1269. That gives 0.0025 / (2·0.1269) ≈
		// 0.00985.
		H_magnitude = Current * radius_loop * radius_loop
				/ (2 * Math.pow(radius_loop * radius_loop + z_H * z_H, 1.5));
		H_max = Current / (2.0 * radius_loop);
		dH_max = Current / (4.0 * Math.PI * radius_loop * radius_loop);
		RVector = Math.sqrt(radius_loop * radius_loop + z_H * z_H);
		deltaH = Current * radius_loop
				/ (4.0 * Math.PI * Math.pow(
						radius_loop * radius_loop + z_H * z_H, 1.5));
		// The angle whose cosine is r / √(r² + z²). For the defaults that is acos(0.05 / 0.5025) ≈
		// 1.471 rad (about 84.3°). So deltaHx keeps about 99.5% of deltaH and deltaHz about 10%.
		angle_thetaH = Math.acos(radius_loop
				/ Math.sqrt(radius_loop * radius_loop + z_H * z_H));
		deltaHx = deltaH * Math.sin(angle_thetaH);
		deltaHz = deltaH * Math.cos(angle_thetaH);
		B1 = -mu0_norm * Current1 / (2.0 * Math.PI * z_H);
		B2 = mu0_norm * Current2 / (2.0 * Math.PI * z_H);
		F1 = mu0_norm * Current1 * Current2 * WireLength / (2.0 * Math.PI * z_H);
		F2 = -mu0_norm * Current1 * Current2 * WireLength / (2.0 * Math.PI * z_H);
		F1prime = mu0_norm * Current1 * Current2 / (2.0 * Math.PI * z_H);
		F2prime = -mu0_norm * Current1 * Current2 / (2.0 * Math.PI * z_H);

		repaint();
		addMouseListener(this);
		addMouseMotionListener(this);

	}

	public void destroyImage() {
	}

	public void mouseMoved(MouseEvent evt) {
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	/**
	 * Records the anchor that the first mouseDragged call measures from. Without it, the first
	 * drag step would turn the view by the distance from wherever the last click happened.
	 */
	public void mousePressed(MouseEvent evt) {
		click_x = evt.getX();
		click_y = evt.getY();
	}

	public void mouseReleased(MouseEvent evt) {
	}

	public void mouseClicked(MouseEvent evt) {
		click_x = evt.getX();
		click_y = evt.getY();

	}

	/**
	 * xref and yref here are locals holding the canvas size; they shadow the public fields of the
	 * same name. Clamping the pointer to [0, width] and [0, height] keeps a drag that leaves the
	 * canvas from turning the view further than the canvas edges allow.
	 */
	public void mouseDragged(MouseEvent evt) {
		int xref = getSize().width;
		int yref = getSize().height;
		int x = evt.getX();
		int y = evt.getY();

		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;
		if (x > xref)
			x = xref;
		if (y > yref)
			y = yref;

		// Float arithmetic, so a slow drag of one pixel an event turns the view as far as a fast
		// one. On a 600-pixel-wide canvas, each pixel gives 0.6 degrees.
		float new_value = projector.getAzimuthAngle()
				+ (float) (x - click_x) * 360 / xref;
		// Wraps the azimuth back into [0, 360]; for example 350 + 20 = 370 becomes 10. drawStuff
		// compares this angle against 0, 90, 180, 270 and 360 to pick the drawing order and label
		// offsets, so it must stay in that range.
		while (new_value > 360)
			new_value -= 360;
		while (new_value < 0)
			new_value += 360;
		projector.setAzimuthAngle(new_value);
		// The full canvas height maps to 180°, so on a 400-pixel-tall canvas a 20-pixel drag down
		// adds 9°.
		new_value = projector.getElevationAngle()
				+ (float) (y - click_y) * 180 / yref;

		// Clamping rather than wrapping keeps the elevation between 0° and 90°. Dragging past
		// either limit just holds the view there.
		if (new_value > 90)
			new_value = 90;
		else if (new_value < 0)
			new_value = 0;
		projector.setElevationAngle(new_value);
		repaint();

		// Moving the anchor forward makes the next event measure only the new movement. Without
		// it, each event would add the whole distance since the press again.
		click_x = x;
		click_y = y;

	}

	/**
	 * Resets the projection area to the current canvas size on each pass, so a resized canvas
	 * re-centres the scene. It clears to a pale blue-white before drawStuff draws over it.
	 */
	public void drawpanel(Graphics g) {
		projector.setProjectionArea(new Rectangle(0, 0, getSize().width,
				getSize().height));
		g.setColor(new Color(250, 250, 255));
		g.fillRect(0, 0, getSize().width, getSize().height);
		drawStuff(g, true);
	}

	/**
	 * Double buffering: the whole scene is drawn into the offscreen buffer first, then copied to
	 * the screen in one drawImage call.
	 */
	public void paint(Graphics g) {
		if (im == null) {
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
			drawpanel(buf);
		} else
			drawpanel(buf);
		g.drawImage(im, 0, 0, null);
	}

	/**
	 * AWT's default update clears the component before calling paint. Overriding it to call paint
	 * directly skips that clear, so the offscreen copy replaces the old frame without a blank
	 * frame in between.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	/**
	 * Paints one frame through a Graphics obtained from getGraphics. That Graphics belongs to this
	 * method, so it is disposed of once the frame is copied.
	 */
	public void run() {

		Graphics g = getGraphics();
		paint(g);
		g.dispose();
	}

	/**
	 * Recomputes the physics values, then draws in painter's order so that later shapes cover
	 * earlier ones. The order is: the faint field circle, the length and spacing guides with their
	 * labels, the two wires with their current, field and force arrows plus the axes, and finally
	 * the caption. The order of the wire groups flips with the azimuth. The draw_axes argument
	 * does not change what is drawn.
	 */
	private final void drawStuff(Graphics g, boolean draw_axes) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Arrowhead size for the axes: draw3DVector makes the head 17 / 20 = 0.85 scene units
		// long. Calls that pass 0 instead get no visible head.
		float axisL = 17;

		// parameters for arrows
		int thick1 = 1;
		int thick2 = 2;
		int thick3 = 3;
		int thick4 = 4;
		int thick5 = 5;
		int[] x = new int[5];
		int[] y = new int[5];
		int rule = AlphaComposite.SRC_OVER;

		g2d.setComposite(AlphaComposite.getInstance(rule, 1));

		// initial conditions
		medium_impedance = Math.sqrt(mu_r * mu0 / (epsilon_r * epsilon0));
		// Re-reading distance here makes any change to distance show up on the next repaint. All
		// the derived values below then use the new spacing.
		z_H = distance;
		H_magnitude = Current * radius_loop * radius_loop
				/ (2 * Math.pow(radius_loop * radius_loop + z_H * z_H, 1.5));
		H_max = Current / (2.0 * radius_loop);
		dH_max = Current / (4.0 * Math.PI * radius_loop * radius_loop);
		RVector = Math.sqrt(radius_loop * radius_loop + z_H * z_H);
		// At the defaults this gives 1 / (4π·0.2525) ≈ 0.315.
		deltaH = Current
				/ (4 * Math.PI * (radius_loop * radius_loop + z_H * z_H));
		angle_thetaH = Math.acos(radius_loop
				/ Math.sqrt(radius_loop * radius_loop + z_H * z_H));
		deltaHx = deltaH * Math.sin(angle_thetaH);
		deltaHz = deltaH * Math.cos(angle_thetaH);
		B1 = -mu0_norm * Current1 / (2.0 * Math.PI * z_H);
		B2 = mu0_norm * Current2 / (2.0 * Math.PI * z_H);
		// The force per wire has the form μ·I1·I2·L / (2π·d). Its sign is chosen so that F1 and F2
		// always point in opposite directions.
		F1 = mu0_norm * Current1 * Current2 * WireLength / (2.0 * Math.PI * z_H);
		F2 = -mu0_norm * Current1 * Current2 * WireLength / (2.0 * Math.PI * z_H);
		F1prime = mu0_norm * Current1 * Current2 / (2.0 * Math.PI * z_H);
		F2prime = -mu0_norm * Current1 * Current2 / (2.0 * Math.PI * z_H);

		Point projection;
		double axis_ref = 20.0;
		// The projector's azimuth in degrees; after a drag it lies in [0, 360]. It selects the
		// label offsets and which wire group is drawn first.
		double plusDeg = projector.getAzimuthAngle();
		// Layout y position of wire 2, with wire 1 mirrored at the negative value. At distance 0
		// the wires still sit at ±2, 4 units apart.
		double ywire2 = 2 + 14 * z_H;
		double ywire1 = -(2 + 14 * z_H);

		Color ColorHH = new Color(200, 200, 255);
		g2d.setComposite(AlphaComposite.getInstance(rule, 0.3f));
		// The faint field circle is drawn as two half circles around the wire whose field is
		// shown. Its radius, ywire2*2 - 1.2, is 16.8 at the default spacing, which stops 1.2 short
		// of the other wire's centre 18 units away.
		if (show_B1)
			draw3DCircleThickZ2(g, 0, ywire1, 0, ywire2 * 2 - 1.2, thick5,
					ColorHH);
		else
			draw3DCircleThickZ2(g, 0, ywire2, 0, ywire2 * 2 - 1.2, thick5,
					ColorHH);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));
		g2d.setComposite(AlphaComposite.getInstance(rule, 0.3f));
		if (show_B1)
			draw3DCircleThickZ1(g, 0, ywire1, 0, ywire2 * 2 - 1.2, thick5,
					ColorHH);
		else
			draw3DCircleThickZ1(g, 0, ywire2, 0, ywire2 * 2 - 1.2, thick5,
					ColorHH);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));
		// Label offsets for the B arrows, chosen by which half of the azimuth range the view is
		// in. At the default azimuth of 60, the B2 label sits at y = -9 + 2 = -7 (near wire 1) and
		// the B1 label at 9 - 4 = 5 (near wire 2). Other azimuths give offsets of -2 and +4.
		double B1shift = 0.0;
		double B2shift = 0.0;
		if ((plusDeg >= 0) && (plusDeg <= 180)) {
			B2shift = 2.0;
			B1shift = -4.0;
		} else {
			B1shift = -2.0;
			B2shift = 4.0;
		}

		// *************************************************************
		int thickwire = 30;
		double wireLen = 3 + 13 * WireLength;
		// Height at which the horizontal force arrows are drawn, slightly above the xy plane where
		// the field arrows lie.
		double zforce = 1.0;
		Color wire2 = new Color(255, 170, 120);
		Color wire1 = new Color(180, 200, 205);
		Color axis1 = Color.gray;
		Color arrow1 = Color.white;
		Color arrow2 = Color.white;
		Color Forcein = Color.green.darker();
		Color Forceout = Color.red;
		Color Bcolor = Color.blue.darker();

		// The guides below, at y = -22.5 to -20.5, form a length dimension. There are two ticks at
		// z = ±(wireLen + 1), and a line between them whose arrowhead is at the top. A short
		// reversed segment at the bottom adds a second head, so the line points both ways and is
		// labelled "l".
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));
		// guidelines
		draw3DVector(g, 0.f, 20, 0, -22.5, wireLen + 1, 0, -20.5, wireLen + 1,
				thick2, axis1);
		draw3DVector(g, 0.f, 20, 0, -22.5, -wireLen - 1, 0, -20.5, -wireLen - 1,
				thick2, axis1);
		draw3DVector(g, axisL, 20, 0, -21.5, -wireLen - 1, 0, -21.5,
				wireLen + 1, thick1, axis1);
		draw3DVector(g, axisL, 20, 0, -21.5, -wireLen - 0.8, 0, -21.5,
				-wireLen - 1, thick1, axis1);
		projection = projector.project(0, -23, 1);
		x[0] = projection.x;
		y[0] = projection.y;
		outString(g, x[0], y[0], "l", 0, TOP, axis1);
		// Spacing dimensions at height wireLen + 2. From the midpoint of each half-gap, one arrow
		// points out to the wire and one back to the origin, so each half of the gap is marked
		// "d/2".
		draw3DVector(g, axisL, 20, 0, ywire1 / 2, wireLen + 2, 0,
				ywire1, wireLen + 2, thick1, axis1);
		draw3DVector(g, axisL, 20, 0, ywire1 / 2, wireLen + 2, 0, 0,
				wireLen + 2, thick1, axis1);
		draw3DVector(g, axisL, 20, 0, ywire2 / 2, wireLen + 2, 0,
				ywire2, wireLen + 2, thick1, axis1);
		draw3DVector(g, axisL, 20, 0, ywire2 / 2, wireLen + 2, 0, 0,
				wireLen + 2, thick1, axis1);
		projection = projector.project(0,
				(float) (ywire1 / 2 - 0.5), (float) (wireLen + 4));
		x[0] = projection.x;
		y[0] = projection.y;
		outString2(g, x[0], y[0], "d/2", 0, TOP, axis1);
		projection = projector.project(0,
				(float) (ywire2 / 2 - 0.5), (float) (wireLen + 4));
		x[0] = projection.x;
		y[0] = projection.y;
		outString2(g, x[0], y[0], "d/2", 0, TOP, axis1);
		// z axis on wires
		draw3DVector(g, 0.f, 20, 0, ywire1, wireLen + 3, 0, ywire1, wireLen,
				thick1, axis1);
		draw3DVector(g, 0.f, 20, 0, ywire2, wireLen + 3, 0, ywire2, wireLen,
				thick1, axis1);
		// The current labels sit 6 units above the wire tops, just past the short lines that rise
		// 3 units from each wire end.
		projection = projector.project(0, (float) ywire2,
				(float) (wireLen + 6));
		x[0] = projection.x;
		y[0] = projection.y;
		outString3(g, x[0], y[0], "I", "2", 0, TOP, Color.red);
		projection = projector.project(0, (float) ywire1,
				(float) (wireLen + 6));
		x[0] = projection.x;
		y[0] = projection.y;
		outString3(g, x[0], y[0], "I", "1", 0, TOP, Color.red);

		// ************************************************************************************************
		// drawing order of the wires depends on the viewing azimuth
		if (((plusDeg >= 0) && (plusDeg <= 90))
				|| ((plusDeg >= 270) && (plusDeg <= 360))) {

			// At azimuths 0 to 90 and 270 to 360 (boundaries included), wire 1's group is drawn
			// first and wire 2's group paints over it. Other azimuths take the else branch, which
			// draws the same items in reverse order. Any item added to one branch needs a matching
			// item in the other.
			draw3DVectorDash(g, 0.f, 20, 0, ywire1 - 1, 0, 0, -axis_ref, 0,
					thick1, 5, axis1);
			// Currents of opposite sign give a red arrow pointing away from wire 2, from 1.2 to 5
			// units outside wire 1. The same sign gives a green arrow pointing toward wire 2. If
			// either current is zero, neither case matches and no force arrow is drawn.
			if (((Current1 > 0) && (Current2 < 0))
					|| ((Current1 < 0) && (Current2 > 0))) {
				draw3DVector(g, 50, 30, 0, ywire1 - 1.2, zforce, 0,
						ywire1 - 5, zforce, thick4, Forceout);
				// label
				// out string
				projection = projector.project(0,
						(float) (ywire1 - 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "1", 0, TOP, Forceout);
			} else if (((Current1 > 0) && (Current2 > 0))
					|| ((Current1 < 0) && (Current2 < 0))) {
				draw3DVector(g, 50, 30, 0, ywire1 - 5, zforce, 0,
						ywire1 - 1.2, zforce, thick4, Forcein);
				// out string
				projection = projector.project(0,
						(float) (ywire1 - 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "1", 0, TOP, Forcein);
			}
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 0.9f));

			// Drawn at 0.9 alpha, so axes and guides behind the wire still show faintly through
			// it.
			draw3DVector(g, 0.f, 20, 0, ywire1, -wireLen, 0, ywire1, wireLen,
					thickwire, wire1);

			// ******************************************************************************
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 1));

			// The B arrow drawn at wire 1 shows the field of wire 2. Only one of the two fields is
			// shown at a time, chosen by show_B1.
			if (!show_B1) {

				// Follows the right-hand rule. Current in +z at y = +ywire2 gives, at the lower
				// wire, a field along z cross (-y) = +x.
				if (Current2 > 0) {
					draw3DVector(g, 50, 30, -4, ywire1 + 1.5, 0, 4,
							ywire1 + 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire1 + B2shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 2", 0, TOP, Bcolor);
				} else if (Current2 < 0) {
					draw3DVector(g, 50, 30, 4, ywire1 + 1.5, 0, -4,
							ywire1 + 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire1 + B2shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 2", 0, TOP, Bcolor);
				}

			}

			// The white current arrow is drawn after the wire so it sits on top. It spans 3.6
			// units near the wire's top end; its direction follows the sign of Current1.
			if (Current1 > 0) {
				draw3DVector(g, 50, 30, 0, ywire1, wireLen - 2.8, 0,
						ywire1, wireLen + .8, thick5, arrow1);
			} else if (Current1 < 0) {
				draw3DVector(g, 50, 30, 0, ywire1, wireLen + .8, 0,
						ywire1, wireLen - 2.8, thick5, arrow1);
			}

			// The solid +y part of the y axis and its dashed -y part each stop one unit short of a
			// wire centre.
			draw3DVector(g, 0.f, 20, 0, 0, 0, 0, ywire2 - 1, 0, thick1, axis1);
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, 0, ywire1 + 1, 0, thick1, 5,
					axis1);

			// *******************************************************************************
			// x axis
			draw3DVector(g, axisL, 20, 0, 0, 0, axis_ref, 0, 0, thick1,
					axis1);
			// The negative half of each axis is dashed with 5-pixel dashes and has no arrowhead,
			// because axisL is 0.
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, -axis_ref, 0, 0, thick1, 5,
					axis1);
			// *******************************************************************************
			// out string
			projection = projector.project((float) axis_ref, 0, 0);
			x[0] = projection.x;
			y[0] = projection.y;
			outString(g, x[0], y[0], "x", 0, TOP, axis1);

			// *******************************************************************************
			// z axis
			draw3DVector(g, axisL, 20, 0, 0, 0, 0, 0, axis_ref, thick1,
					axis1);
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, 0, 0, -axis_ref, thick1, 5,
					axis1);
			// *******************************************************************************
			// out string
			projection = projector.project(0, 0, (float) axis_ref);
			x[0] = projection.x;
			y[0] = projection.y;
			// Scales the screen x of the z label by 1.03; a projected x of 400, for example, moves
			// to 412.
			outString(g, (int) (1.03 * x[0]), y[0], "z", 0, CENTER, axis1);

			if (show_B1) {
				if (Current1 > 0) {
					// This is the right-hand rule for wire 1, whose current runs along +z at y =
					// -ywire2. At wire 2 the field points along z × (+y) = -x, so the arrow runs
					// from x = 4 to x = -4. It sits 1.5 units inside wire 2.
					draw3DVector(g, 50, 30, 4, ywire2 - 1.5, 0, -4,
							ywire2 - 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire2 + B1shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 1", 0, TOP, Bcolor);
				} else if (Current1 < 0) {
					draw3DVector(g, 50, 30, -4, ywire2 - 1.5, 0, 4,
							ywire2 - 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire2 + B1shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 1", 0, TOP, Bcolor);
				}
			}

			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 0.9f));

			// Wire 2 is drawn after wire 1's items in this branch, so it covers them where they
			// overlap on screen.
			draw3DVector(g, 0.f, 20, 0, ywire2, -wireLen, 0, ywire2, wireLen,
					thickwire, wire2);

			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 1));

			// Same current-arrow rule as for wire 1, here driven by the sign of Current2.
			if (Current2 > 0) {
				draw3DVector(g, 50, 30, 0, ywire2, wireLen - 2.8, 0,
						ywire2, wireLen + .8, thick5, arrow2);
			} else if (Current2 < 0) {
				draw3DVector(g, 50, 30, 0, ywire2, wireLen + .8, 0,
						ywire2, wireLen - 2.8, thick5, arrow2);
			}

			// ******************************************************************************
			// y axis
			draw3DVector(g, axisL, 20, 0, ywire2 + 1.0, 0, 0, axis_ref,
					0, thick1, axis1);

			// *******************************************************************************
			// out string
			projection = projector.project(0, (float) axis_ref, 0);
			x[0] = projection.x;
			y[0] = projection.y;
			outString(g, x[0], y[0], "y", 0, TOP, axis1);

			// For wire 2 the repelling arrow points toward +y, away from wire 1, and the
			// attracting arrow points toward -y. This mirrors the F1 arrows.
			if (((Current1 > 0) && (Current2 < 0))
					|| ((Current1 < 0) && (Current2 > 0))) {
				draw3DVector(g, 50, 30, 0, ywire2 + 1.2, zforce, 0,
						ywire2 + 5, zforce, thick4, Forceout);
				// out string
				projection = projector.project(0,
						(float) (ywire2 + 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "2", 0, TOP, Forceout);
			} else if (((Current1 > 0) && (Current2 > 0))
					|| ((Current1 < 0) && (Current2 < 0))) {
				draw3DVector(g, 50, 30, 0, ywire2 + 5, zforce, 0,
						ywire2 + 1.2, zforce, thick4, Forcein);
				// out string
				projection = projector.project(0,
						(float) (ywire2 + 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "2", 0, TOP, Forcein);
			}

		}

		// ************************************************************************************************
		else {

			// Mirror branch: wire 2's group comes first, then the axes, then wire 1's group. Wire
			// 1 therefore paints over wire 2 at these azimuths.
			draw3DVector(g, axisL, 20, 0, ywire2 + 1.0, 0, 0, axis_ref,
					0, thick1, axis1);

			// *******************************************************************************
			// out string
			projection = projector.project(0, (float) axis_ref, 0);
			x[0] = projection.x;
			y[0] = projection.y;
			outString(g, x[0], y[0], "y", 0, TOP, axis1);

			// Same force test as in the first branch. Only the drawing position in the sequence
			// differs.
			if (((Current1 > 0) && (Current2 < 0))
					|| ((Current1 < 0) && (Current2 > 0))) {
				draw3DVector(g, 50, 30, 0, ywire2 + 1.2, zforce, 0,
						ywire2 + 5, zforce, thick4, Forceout);
				// out string
				projection = projector.project(0,
						(float) (ywire2 + 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "2", 0, TOP, Forceout);
			} else if (((Current1 > 0) && (Current2 > 0))
					|| ((Current1 < 0) && (Current2 < 0))) {
				draw3DVector(g, 50, 30, 0, ywire2 + 5, zforce, 0,
						ywire2 + 1.2, zforce, thick4, Forcein);
				// out string
				projection = projector.project(0,
						(float) (ywire2 + 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "2", 0, TOP, Forcein);
			}

			// *************************************************************************
			// Side of wire 2
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 0.9f));

			// Wire 2 is drawn before its field and current arrows, so those arrows stay visible on
			// top of it.
			draw3DVector(g, 0.f, 20, 0, ywire2, -wireLen, 0, ywire2, wireLen,
					thickwire, wire2);

			// ******************************************************************************
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 1));

			if (show_B1) {
				if (Current1 > 0) {
					draw3DVector(g, 50, 30, 4, ywire2 - 1.5, 0, -4,
							ywire2 - 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire2 + B1shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 1", 0, TOP, Bcolor);
				} else if (Current1 < 0) {
					draw3DVector(g, 50, 30, -4, ywire2 - 1.5, 0, 4,
							ywire2 - 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire2 + B1shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 1", 0, TOP, Bcolor);
				}
			}

			if (Current2 > 0) {
				draw3DVector(g, 50, 30, 0, ywire2, wireLen - 2.8, 0,
						ywire2, wireLen + .8, thick5, arrow2);
			} else if (Current2 < 0) {
				draw3DVector(g, 50, 30, 0, ywire2, wireLen + .8, 0,
						ywire2, wireLen - 2.8, thick5, arrow2);
			}

			// ******************************************************************************
			// x axis
			draw3DVector(g, axisL, 20, 0, 0, 0, axis_ref, 0, 0, thick1,
					axis1);
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, -axis_ref, 0, 0, thick1, 5,
					axis1);
			// *******************************************************************************
			// out string
			projection = projector.project((float) axis_ref, 0, 0);
			x[0] = projection.x;
			y[0] = projection.y;
			outString(g, x[0], y[0], "x", 0, TOP, axis1);
			// *******************************************************************************
			// y axis
			draw3DVector(g, 0.f, 20, 0, 0, 0, 0, ywire2 - 1, 0, thick1, axis1);
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, 0, ywire1 + 1, 0, thick1, 5,
					axis1);

			// z axis
			draw3DVector(g, axisL, 20, 0, 0, 0, 0, 0, axis_ref, thick1,
					axis1);
			draw3DVectorDash(g, 0.f, 20, 0, 0, 0, 0, 0, -axis_ref, thick1, 5,
					axis1);
			// *******************************************************************************
			// out string
			projection = projector.project(0, 0, (float) axis_ref);
			x[0] = projection.x;
			y[0] = projection.y;
			outString(g, (int) (1.03 * x[0]), y[0], "z", 0, CENTER, axis1);

			// ********************************************************************************************************
			if (!show_B1) {

				if (Current2 > 0) {
					draw3DVector(g, 50, 30, -4, ywire1 + 1.5, 0, 4,
							ywire1 + 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire1 + B2shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 2", 0, TOP, Bcolor);
				} else if (Current2 < 0) {
					draw3DVector(g, 50, 30, 4, ywire1 + 1.5, 0, -4,
							ywire1 + 1.5, 0, thick5, Bcolor);
					projection = projector.project(0,
							(float) (ywire1 + B2shift), -1);
					x[0] = projection.x;
					y[0] = projection.y;
					outString3(g, x[0], y[0], "B", " 2", 0, TOP, Bcolor);
				}
			}
			// Side of wire 1
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 0.9f));
			draw3DVector(g, 0.f, 20, 0, ywire1, -wireLen, 0, ywire1, wireLen,
					thickwire, wire1);

			// ******************************************************************************
			// TRANSPARENCY
			g2d.setComposite(AlphaComposite.getInstance(rule, 1));

			if (Current1 > 0) {
				draw3DVector(g, 50, 30, 0, ywire1, wireLen - 2.8, 0,
						ywire1, wireLen + .8, thick5, arrow1);
			} else if (Current1 < 0) {
				draw3DVector(g, 50, 30, 0, ywire1, wireLen + .8, 0,
						ywire1, wireLen - 2.8, thick5, arrow1);
			}

			// The dashed -y axis beyond wire 1 and the F1 arrow come last here, so they lie over
			// wire 1.
			draw3DVectorDash(g, 0.f, 20, 0, ywire1 - 1, 0, 0, -axis_ref, 0,
					thick1, 5, axis1);
			if (((Current1 > 0) && (Current2 < 0))
					|| ((Current1 < 0) && (Current2 > 0))) {
				draw3DVector(g, 50, 30, 0, ywire1 - 1.2, zforce, 0,
						ywire1 - 5, zforce, thick4, Forceout);
				// out string
				projection = projector.project(0,
						(float) (ywire1 - 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "1", 0, TOP, Forceout);
			} else if (((Current1 > 0) && (Current2 > 0))
					|| ((Current1 < 0) && (Current2 < 0))) {
				draw3DVector(g, 50, 30, 0, ywire1 - 5, zforce, 0,
						ywire1 - 1.2, zforce, thick4, Forcein);
				// out string
				projection = projector.project(0,
						(float) (ywire1 - 4), (float) (4 + zforce));
				x[0] = projection.x;
				y[0] = projection.y;
				outString3(g, x[0], y[0], "F", "1", 0, TOP, Forcein);
			}

		}

		// **********************************************************************************
		if (((Current1 > 0) && (Current2 < 0))
				|| ((Current1 < 0) && (Current2 > 0))) {
			// Currents of opposite sign repel and currents of the same sign attract. A zero
			// current in either wire falls through to the "No force" text. The caption is drawn
			// with size argument 18 at x = 25, 25 pixels above the canvas bottom.
			g.setColor(Color.red.darker());
			MaestroG.subsupspecial("Wires repel each other with equal force",
					"", "", "", "", g, 18, 25, getSize().height - 25);
		} else if (((Current1 > 0) && (Current2 > 0))
				|| ((Current1 < 0) && (Current2 < 0))) {
			g.setColor(Color.blue.darker());
			MaestroG.subsupspecial("Wires attract each other with equal force",
					"", "", "", "", g, 18, 25, getSize().height - 25);

		} else {
			g.setColor(Color.black);

			MaestroG.subsupspecial("No force between wires", "", "", "", "", g,
					18, 25, getSize().height - 25);
		}

	}

	/**
	 * Fills a pie slice on screen coordinates with the given alpha, then resets the composite to
	 * opaque. endangle is passed to Arc2D as the angular extent in degrees from startangle: start
	 * 30 with endangle 60 fills 30° through 90°.
	 */
	private void FillArcTransp(Graphics g, double xCenter, double yCenter,
			double Radius, double startangle, double endangle, Color color,
			double alphachan) {

		int rule = AlphaComposite.SRC_OVER;

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setComposite(AlphaComposite.getInstance(rule, (float) alphachan));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Arc2D takes the bounding box of the full circle, so the top-left corner is the centre
		// minus the radius on both axes.
		Arc2D.Double arc_one = new Arc2D.Double(xCenter - Radius, yCenter
				- Radius, Radius * 2, Radius * 2, startangle, endangle,
				Arc2D.PIE);
		g2d.fill(arc_one);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));

	}

	/**
	 * Draws a label in 22-point bold italic serif. x_align 0 starts the text at x, 1 centres it on
	 * x and 2 ends it at x; any other value draws nothing. A 40-pixel-wide string centred at x =
	 * 100 starts at 80.
	 */
	private final void outString(Graphics g, int x, int y, String s,
			int x_align, int y_align, Color colore) {

		Font LabelFont = new Font("Serif", Font.BOLD | Font.ITALIC, 22);
		g.setFont(LabelFont);
		g.setColor(colore);

		// Any y_align other than TOP or CENTER leaves y as the baseline.
		switch (y_align) {

		default:
			break;

		case TOP:

			y += g.getFontMetrics(g.getFont()).getAscent();
			break;

		case CENTER:

			y += g.getFontMetrics(g.getFont()).getAscent() / 2;
			break;
		}

		switch (x_align) {

		default:
			break;

		case 0:

			g.drawString(s, x, y);
			break;

		case 1:

			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s) / 2,
					y);
			break;

		case 2:

			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s), y);
			break;
		}

	}

	/**
	 * Same alignment rules as outString, but in 18-point bold upright serif. It is used for the
	 * smaller "d/2" labels.
	 */
	private final void outString2(Graphics g, int x, int y, String s,
			int x_align, int y_align, Color colore) {

		Font LabelFont = new Font("Serif", Font.BOLD, 18);
		g.setFont(LabelFont);
		g.setColor(colore);

		switch (y_align) {

		default:
			break;

		case TOP:

			y += g.getFontMetrics(g.getFont()).getAscent();
			break;

		case CENTER:

			y += g.getFontMetrics(g.getFont()).getAscent() / 2;
			break;
		}

		switch (x_align) {

		default:
			break;

		case 0:

			g.drawString(s, x, y);
			break;

		case 1:

			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s) / 2,
					y);
			break;

		case 2:

			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s), y);
			break;
		}

	}

	private final void outString3(Graphics g, int x, int y, String s,
			String s2, int x_align, int y_align, Color colore) {

		Font LabelFont = new Font("Serif", Font.BOLD, 25);
		Font LabelFont2 = new Font("Serif", Font.BOLD, 20);
		g.setFont(LabelFont);
		g.setColor(colore);

		switch (y_align) {

		default:
			break;

		case TOP:

			y += g.getFontMetrics(g.getFont()).getAscent();
			break;

		case CENTER:

			y += g.getFontMetrics(g.getFont()).getAscent() / 2;
			break;
		}

		switch (x_align) {

		default:
			break;

		case 0:
			g.setFont(LabelFont);
			g.drawString(s, x, y);
			g.setFont(LabelFont2);
			// The suffix baseline is 8 pixels below the main one, which places it as a subscript.
			g.drawString(s2, x + 12, y + 8);
			break;

		case 1:
			g.setFont(LabelFont);
			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s) / 2,
					y);
			g.setFont(LabelFont2);
			g.drawString(s2, x - g.getFontMetrics(g.getFont()).stringWidth(s)
					/ 2 + 12, y + 8);
			break;

		case 2:
			g.setFont(LabelFont);
			g.drawString(s, x - g.getFontMetrics(g.getFont()).stringWidth(s), y);
			g.setFont(LabelFont2);
			g.drawString(s2, x - g.getFontMetrics(g.getFont()).stringWidth(s)
					+ 12, y + 8);
			break;

		}

	}

	/**
	 * Draws a shaft between two projected scene points, then two arrowhead barbs at the second
	 * point. The barbs are built in 3D and projected, so the head shrinks and turns with the view.
	 * A head length of axisL / tip_ratio (for example 50 / 20 = 2.5 units) sets the barb size;
	 * axisL 0 collapses the barbs onto the tip and leaves a plain line. The barbs are drawn one
	 * pixel thicker than the shaft.
	 */
	private void draw3DVector(Graphics g, float axisL, int tip_ratio,
			double vx1, double vy1, double vz1, double vx2, double vy2,
			double vz2, int thick, Color colore) {

		double varrow = axisL / tip_ratio;
		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);

		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx = projection.x;
		double vposy = projection.y;
		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vtipx = projection.x;
		double vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick, colore);

		// Each barb opens 15° (π/12) from the shaft.
		double theta = Math.PI / 12;
		double xsq = Math.pow((vx2 - vx1), 2);
		double ysq = Math.pow((vy2 - vy1), 2);
		double zsq = Math.pow((vz2 - vz1), 2);
		double dvec = Math.sqrt(xsq + ysq + zsq);
		double cox = (vx2 - vx1) / dvec;
		double coy = (vy2 - vy1) / dvec;
		double coz = (vz2 - vz1) / dvec;
		// Angle between the vector and the +z axis, from its z direction cosine. It is 0 for a
		// vector along +z, π/2 for one in the xy plane and π for one along -z.
		double gamma_angle = Math.acos(coz);
		double Dx1;
		double Dy1;
		double Dz1;
		double Dx2;
		double Dy2;
		double Dz2;
		double DL1;
		double DL2;
		// For a horizontal vector (γ = π/2) these give ref_angle = -15° and ref_angle2 = 75°. Both
		// barbs then reach back 0.966·varrow along the shaft, one raised and one lowered by
		// 0.259·varrow in z.
		double ref_angle = Math.PI / 2 - gamma_angle - theta;
		double ref_angle2 = gamma_angle - theta;
		Dz1 = vz2 - varrow * Math.sin(ref_angle);
		DL1 = varrow * Math.cos(ref_angle);
		Dz2 = vz2 - varrow * Math.cos(ref_angle2);
		DL2 = varrow * Math.sin(ref_angle2);

		// Dividing by sin γ rescales the x and y direction cosines to a unit vector within the xy
		// plane, so DL measures horizontal distance back along the shaft.
		if ((gamma_angle > 0) && (gamma_angle < Math.PI)) {
			// two vectors from two components
			Dx1 = vx2 - DL1 * cox / Math.sin(gamma_angle);
			Dy1 = vy2 - DL1 * coy / Math.sin(gamma_angle);
			Dx2 = vx2 - DL2 * cox / Math.sin(gamma_angle);
			Dy2 = vy2 - DL2 * coy / Math.sin(gamma_angle);
		} else {
			// When γ is 0 or π, sin γ is 0 and the division above cannot be used. For a vector
			// along +z, DL1 = 0.259·varrow and DL2 = -0.259·varrow, so the two barbs step out to
			// opposite sides diagonally in x and y, 0.966·varrow below the tip.
			Dx1 = vx2 + DL1;
			Dy1 = vy2 - DL1;
			Dx2 = vx2 + DL2;
			Dy2 = vy2 - DL2;
		}

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
		vtipx = projection.x;
		vtipy = projection.y;
		// Both barbs start from the re-projected tip, so the head joins the shaft end exactly.
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

	}

	/**
	 * Same shaft as draw3DVector with heads at both ends. For a vector in the xy plane, the barbs
	 * at both ends reach outward past the endpoints by 0.966·varrow along the line.
	 */
	private void draw3DVectorDouble(Graphics g, float axisL, int tip_ratio,
			double vx1, double vy1, double vz1, double vx2, double vy2,
			double vz2, int thick, Color colore) {

		double varrow = axisL / tip_ratio;
		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);

		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx = projection.x;
		double vposy = projection.y;
		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vtipx = projection.x;
		double vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick, colore);

		double theta = Math.PI / 12;
		double xsq = Math.pow((vx2 - vx1), 2);
		double ysq = Math.pow((vy2 - vy1), 2);
		double zsq = Math.pow((vz2 - vz1), 2);
		double dvec = Math.sqrt(xsq + ysq + zsq);
		double cox = (vx2 - vx1) / dvec;
		double coy = (vy2 - vy1) / dvec;
		double coz = (vz2 - vz1) / dvec;
		double gamma_angle = Math.acos(coz);
		double Dx1;
		double Dy1;
		double Dz1;
		double Dx2;
		double Dy2;
		double Dz2;
		double DL1;
		double DL2;
		double ref_angle = Math.PI / 2 - gamma_angle - theta;
		double ref_angle2 = gamma_angle - theta;
		Dz1 = vz2 - varrow * Math.sin(ref_angle);
		DL1 = varrow * Math.cos(ref_angle);
		Dz2 = vz2 - varrow * Math.cos(ref_angle2);
		DL2 = varrow * Math.sin(ref_angle2);

		// Unlike draw3DVector, the x and y barb offsets are added here, which moves the barbs
		// beyond the end point along the shaft direction.
		if ((gamma_angle > 0) && (gamma_angle < Math.PI)) {
			// two vectors from two components
			Dx1 = vx2 + DL1 * cox / Math.sin(gamma_angle);
			Dy1 = vy2 + DL1 * coy / Math.sin(gamma_angle);
			Dx2 = vx2 + DL2 * cox / Math.sin(gamma_angle);
			Dy2 = vy2 + DL2 * coy / Math.sin(gamma_angle);
		} else {
			Dx1 = vx2 - DL1;
			Dy1 = vy2 + DL1;
			Dx2 = vx2 - DL2;
			Dy2 = vy2 + DL2;
		}

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

		// arrow head at the start point
		theta = Math.PI / 12;
		xsq = Math.pow((vx2 - vx1), 2);
		ysq = Math.pow((vy2 - vy1), 2);
		zsq = Math.pow((vz2 - vz1), 2);
		dvec = Math.sqrt(xsq + ysq + zsq);
		cox = (vx2 - vx1) / dvec;
		coy = (vy2 - vy1) / dvec;
		coz = (vz2 - vz1) / dvec;
		gamma_angle = Math.acos(coz);
		ref_angle = Math.PI / 2 - gamma_angle - theta;
		ref_angle2 = gamma_angle - theta;
		// The second head uses the same direction cosines, measured from start to end, but is
		// anchored at the start point. Its x and y offsets are subtracted, so these barbs reach
		// out beyond the start.
		Dz1 = vz1 - varrow * Math.sin(ref_angle);
		DL1 = varrow * Math.cos(ref_angle);
		Dz2 = vz1 - varrow * Math.cos(ref_angle2);
		DL2 = varrow * Math.sin(ref_angle2);

		if ((gamma_angle > 0) && (gamma_angle < Math.PI)) {
			// two vectors from two components
			Dx1 = vx1 - DL1 * cox / Math.sin(gamma_angle);
			Dy1 = vy1 - DL1 * coy / Math.sin(gamma_angle);
			Dx2 = vx1 - DL2 * cox / Math.sin(gamma_angle);
			Dy2 = vy1 - DL2 * coy / Math.sin(gamma_angle);
		} else {
			Dx1 = vx1 + DL1;
			Dy1 = vy1 - DL1;
			Dx2 = vx1 + DL2;
			Dy2 = vy1 - DL2;
		}

		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

	}

	/**
	 * Like draw3DVector, but the shaft is dashed with on and off runs of dash pixels. The barbs
	 * stay solid.
	 */
	private void draw3DVectorDash(Graphics g, float axisL, int tip_ratio,
			double vx1, double vy1, double vz1, double vx2, double vy2,
			double vz2, int thick, int dash, Color colore) {

		double varrow = axisL / tip_ratio;
		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);

		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx = projection.x;
		double vposy = projection.y;
		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vtipx = projection.x;
		double vtipy = projection.y;
		// The barbs below pass through drawLineThick, which sets its own round-capped stroke, so
		// the dash pattern does not carry over to the head.
		drawDashLineThick(g, vposx, vposy, vtipx, vtipy, thick, dash, colore);

		double theta = Math.PI / 12;
		double xsq = Math.pow((vx2 - vx1), 2);
		double ysq = Math.pow((vy2 - vy1), 2);
		double zsq = Math.pow((vz2 - vz1), 2);
		double dvec = Math.sqrt(xsq + ysq + zsq);
		double cox = (vx2 - vx1) / dvec;
		double coy = (vy2 - vy1) / dvec;
		double coz = (vz2 - vz1) / dvec;
		double gamma_angle = Math.acos(coz);
		double Dx1;
		double Dy1;
		double Dz1;
		double Dx2;
		double Dy2;
		double Dz2;
		double DL1;
		double DL2;
		double ref_angle = Math.PI / 2 - gamma_angle - theta;
		double ref_angle2 = gamma_angle - theta;
		Dz1 = vz2 - varrow * Math.sin(ref_angle);
		DL1 = varrow * Math.cos(ref_angle);
		Dz2 = vz2 - varrow * Math.cos(ref_angle2);
		DL2 = varrow * Math.sin(ref_angle2);

		if ((gamma_angle > 0) && (gamma_angle < Math.PI)) {
			// two vectors from two components
			Dx1 = vx2 - DL1 * cox / Math.sin(gamma_angle);
			Dy1 = vy2 - DL1 * coy / Math.sin(gamma_angle);
			Dx2 = vx2 - DL2 * cox / Math.sin(gamma_angle);
			Dy2 = vy2 - DL2 * coy / Math.sin(gamma_angle);
		} else {
			Dx1 = vx2 + DL1;
			Dy1 = vy2 - DL1;
			Dx2 = vx2 + DL2;
			Dy2 = vy2 - DL2;
		}

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx1, (float) Dy1, (float) Dz1);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		vposx = projection.x;
		vposy = projection.y;
		projection = projector.project((float) Dx2, (float) Dy2, (float) Dz2);
		vtipx = projection.x;
		vtipy = projection.y;
		drawLineThick(g, vposx, vposy, vtipx, vtipy, thick + 1, colore);

	}

	/**
	 * Dashed segment between two projected points with a fixed 5-pixel dash and no arrowhead.
	 */
	private void draw3DLine(Graphics g, double vx1, double vy1, double vz1,
			double vx2, double vy2, double vz2, int thick, Color colore) {

		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx = projection.x;
		double vposy = projection.y;
		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vtipx = projection.x;
		double vtipy = projection.y;
		drawDashLineThick(g, vposx, vposy, vtipx, vtipy, thick, 5, colore);

	}

	// ***********************************************************************************************************************************
	private void draw3DParallelepipedon(Graphics g, double vx1, double vy1,
			double vz1, double vx2, double vy2, double vz2, double vx3,
			double vy3, double vz3, double vx4, double vy4, double vz4,
			double vx5, double vy5, double vz5, double vx6, double vy6,
			double vz6, double vx7, double vy7, double vz7, double vx8,
			double vy8, double vz8, int thick, Color colore, Color colorbottom,
			Color colorside1, Color colorside2) {

		// The eight corners are joined as two faces of four (1-2-4-3 and 5-6-8-7), with edges 1-5,
		// 2-6, 3-7 and 4-8 between them. Three faces are then filled at 0.3 alpha: 3-4-8-7 in
		// colorbottom, 1-5-7-3 in colorside1 and 5-6-8-7 in colorside2. The corners must follow
		// this numbering for the shape to close.
		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx1 = projection.x;
		double vposy1 = projection.y;

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vposx2 = projection.x;
		double vposy2 = projection.y;
		projection = projector.project((float) vx3, (float) vy3, (float) vz3);
		double vposx3 = projection.x;
		double vposy3 = projection.y;
		projection = projector.project((float) vx4, (float) vy4, (float) vz4);
		double vposx4 = projection.x;
		double vposy4 = projection.y;

		projection = projector.project((float) vx5, (float) vy5, (float) vz5);
		double vposx5 = projection.x;
		double vposy5 = projection.y;
		projection = projector.project((float) vx6, (float) vy6, (float) vz6);
		double vposx6 = projection.x;
		double vposy6 = projection.y;
		projection = projector.project((float) vx7, (float) vy7, (float) vz7);
		double vposx7 = projection.x;
		double vposy7 = projection.y;
		projection = projector.project((float) vx8, (float) vy8, (float) vz8);
		double vposx8 = projection.x;
		double vposy8 = projection.y;

		drawLineThick(g, vposx1, vposy1, vposx2, vposy2, thick, colore);
		drawLineThick(g, vposx1, vposy1, vposx3, vposy3, thick, colore);
		drawLineThick(g, vposx2, vposy2, vposx4, vposy4, thick, colore);
		drawLineThick(g, vposx3, vposy3, vposx4, vposy4, thick, colore);

		drawLineThick(g, vposx5, vposy5, vposx6, vposy6, thick, colore);
		drawLineThick(g, vposx5, vposy5, vposx7, vposy7, thick, colore);
		drawLineThick(g, vposx6, vposy6, vposx8, vposy8, thick, colore);
		drawLineThick(g, vposx7, vposy7, vposx8, vposy8, thick, colore);

		drawLineThick(g, vposx1, vposy1, vposx5, vposy5, thick, colore);
		drawLineThick(g, vposx3, vposy3, vposx7, vposy7, thick, colore);
		drawLineThick(g, vposx2, vposy2, vposx6, vposy6, thick, colore);
		drawLineThick(g, vposx4, vposy4, vposx8, vposy8, thick, colore);

		// surfaces

		// *****************************************************************************
		// transparent planes
		int rule = AlphaComposite.SRC_OVER;
		int[] xpoly = new int[4];
		int[] ypoly = new int[4];
		float alpha = 0.3f;
		g2d.setComposite(AlphaComposite.getInstance(rule, alpha));

		// Casting to int truncates the projected corners to whole pixels for the filled faces,
		// while the edges above were drawn at double precision.
		xpoly[0] = (int) vposx3;
		xpoly[1] = (int) vposx4;
		xpoly[2] = (int) vposx8;
		xpoly[3] = (int) vposx7;

		ypoly[0] = (int) vposy3;
		ypoly[1] = (int) vposy4;
		ypoly[2] = (int) vposy8;
		ypoly[3] = (int) vposy7;
		g2d.setPaint(colorbottom);

		GeneralPath s = new GeneralPath();
		s.moveTo(xpoly[0], ypoly[0]);
		s.lineTo(xpoly[1], ypoly[1]);
		s.lineTo(xpoly[2], ypoly[2]);
		s.lineTo(xpoly[3], ypoly[3]);
		s.closePath();
		g2d.fill(s);

		xpoly[0] = (int) vposx1;
		xpoly[1] = (int) vposx5;
		xpoly[2] = (int) vposx7;
		xpoly[3] = (int) vposx3;

		ypoly[0] = (int) vposy1;
		ypoly[1] = (int) vposy5;
		ypoly[2] = (int) vposy7;
		ypoly[3] = (int) vposy3;
		g2d.setPaint(colorside1);

		GeneralPath s2 = new GeneralPath();
		s2.moveTo(xpoly[0], ypoly[0]);
		s2.lineTo(xpoly[1], ypoly[1]);
		s2.lineTo(xpoly[2], ypoly[2]);
		s2.lineTo(xpoly[3], ypoly[3]);
		s2.closePath();
		g2d.fill(s2);

		xpoly[0] = (int) vposx5;
		xpoly[1] = (int) vposx6;
		xpoly[2] = (int) vposx8;
		xpoly[3] = (int) vposx7;

		ypoly[0] = (int) vposy5;
		ypoly[1] = (int) vposy6;
		ypoly[2] = (int) vposy8;
		ypoly[3] = (int) vposy7;
		g2d.setPaint(colorside2);

		GeneralPath s3 = new GeneralPath();
		s3.moveTo(xpoly[0], ypoly[0]);
		s3.lineTo(xpoly[1], ypoly[1]);
		s3.lineTo(xpoly[2], ypoly[2]);
		s3.lineTo(xpoly[3], ypoly[3]);
		s3.closePath();
		g2d.fill(s3);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));
		// ******************************************************************************************

	}

	// ***********************************************************************************************************************************
	private void FillPatch(Graphics g, double vxpatch1, double vypatch1,
			double vxpatch2, double vypatch2, double vxpatch3, double vypatch3,
			double vxpatch4, double vypatch4, float transp, Color colore) {

		// Takes screen coordinates, not scene points, and fills the quadrilateral as two
		// triangles, 1-2-3 and 2-3-4. Corners 2 and 3 must be the ends of a shared diagonal; a
		// square given as top-left, top-right, bottom-left, bottom-right works. Antialiasing is
		// switched off here and stays off afterwards.
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);

		int rule = AlphaComposite.SRC_OVER;
		int[] xpoly = new int[4];
		int[] ypoly = new int[4];
		g2d.setComposite(AlphaComposite.getInstance(rule, transp));

		xpoly[0] = (int) vxpatch1;
		xpoly[1] = (int) vxpatch2;
		xpoly[2] = (int) vxpatch3;

		ypoly[0] = (int) vypatch1;
		ypoly[1] = (int) vypatch2;
		ypoly[2] = (int) vypatch3;

		GeneralPath s = new GeneralPath();
		s.moveTo(xpoly[0], ypoly[0]);
		s.lineTo(xpoly[1], ypoly[1]);
		s.lineTo(xpoly[2], ypoly[2]);
		s.closePath();
		g2d.fill(s);

		// The second triangle reuses the same arrays, so the first path has to be filled before
		// they are overwritten.
		xpoly[0] = (int) vxpatch2;
		xpoly[1] = (int) vxpatch3;
		xpoly[2] = (int) vxpatch4;

		ypoly[0] = (int) vypatch2;
		ypoly[1] = (int) vypatch3;
		ypoly[2] = (int) vypatch4;

		GeneralPath s2 = new GeneralPath();
		s2.moveTo(xpoly[0], ypoly[0]);
		s2.lineTo(xpoly[1], ypoly[1]);
		s2.lineTo(xpoly[2], ypoly[2]);
		s2.closePath();
		g2d.fill(s2);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));

		// ******************************************************************************************

	}

	/**
	 * Outlines a triangle through three projected scene points. It is not filled.
	 */
	private void drawTriangle(Graphics g, double vx1, double vy1, double vz1,
			double vx2, double vy2, double vz2, double vx3, double vy3,
			double vz3, int thick, Color colore) {

		Point projection;
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(colore);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		projection = projector.project((float) vx1, (float) vy1, (float) vz1);
		double vposx1 = projection.x;
		double vposy1 = projection.y;

		projection = projector.project((float) vx2, (float) vy2, (float) vz2);
		double vposx2 = projection.x;
		double vposy2 = projection.y;
		projection = projector.project((float) vx3, (float) vy3, (float) vz3);
		double vposx3 = projection.x;
		double vposy3 = projection.y;
		drawLineThick(g, vposx1, vposy1, vposx2, vposy2, thick, colore);
		drawLineThick(g, vposx1, vposy1, vposx3, vposy3, thick, colore);
		drawLineThick(g, vposx2, vposy2, vposx3, vposy3, thick, colore);

	}

	private void drawDashLineThick(Graphics g, double x1, double y1, double x2,
			double y2, int thick, int dash, Color color) {

		// Ends by setting a solid round-capped stroke of width thick on the context, not the
		// 1-pixel stroke that drawLineThick leaves. Later drawing that does not set its own stroke
		// inherits it.
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		// Equal on and off lengths; with dash 5 each dash is 5 pixels followed by a 5-pixel gap.
		// The dashed stroke uses butt caps so the gaps keep their full length.
		float[] dashPattern = { dash, dash };
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10, dashPattern, 0));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
		g2d.draw(line);
		g2d.setStroke(new BasicStroke(1));
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
	}

	/**
	 * The basic line primitive for every helper here. It sets paint, a round-capped stroke and
	 * antialiasing, then resets only the stroke to width 1. The paint and the antialiasing hint
	 * remain changed for later drawing.
	 */
	private void drawLineThick(Graphics g, double x1, double y1, double x2,
			double y2, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
		g2d.draw(line);
		g2d.setStroke(new BasicStroke(1));
	}

	// same as drawLineThick, but without antialiasing
	private void drawLineThick2(Graphics g, double x1, double y1, double x2,
			double y2, int thick, Color color) {

		// Leaves antialiasing switched off on the context after it returns.
		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_ROUND,
				BasicStroke.JOIN_ROUND));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);

		Line2D.Double line = new Line2D.Double(x1, y1, x2, y2);
		g2d.draw(line);
		g2d.setStroke(new BasicStroke(1));
	}

	/**
	 * Draws a circle lying in a horizontal plane as a screen ellipse whose height is its width
	 * times sin(elevation); at 30° elevation the ellipse is half as tall as wide. It draws a
	 * 1-pixel dashed light gray outline, then the same ellipse again with a thick stroke at 0.1
	 * alpha.
	 */
	private void drawCircleHorizontalThick(Graphics g, double xCenter,
			double yCenter, double zCenter, double Radius, int thick,
			Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Point projection;

		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double vposx = projection.x;
		double vposy = projection.y;

		// Radius is a scene length, converted to pixels by the projector, while the centre is a
		// projected point.
		double rado = projector.getLong(Radius);

		// draw dashed horizontal circle in light gray
		float dashPattern[] = { 5, 5 };
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 10, dashPattern, 0));
		g2d.setPaint(Color.lightGray);

		// Ellipse2D takes a bounding box, so the top edge is the centre minus the flattened
		// half-height.
		Ellipse2D.Double circle1 = new Ellipse2D.Double(vposx - rado, vposy
				- (rado * Math.sin((Math.PI / 180)
						* projector.getElevationAngle())), 2 * rado, 2 * rado
				* Math.sin((Math.PI / 180)
						* projector.getElevationAngle()));
		g2d.draw(circle1);

		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));
		g2d.setPaint(color);
		int rule = AlphaComposite.SRC_OVER;
		g2d.setComposite(AlphaComposite.getInstance(rule, 0.1f));
		Ellipse2D.Double circle = new Ellipse2D.Double(vposx - rado, vposy
				- (rado * Math.sin((Math.PI / 180)
						* projector.getElevationAngle())), 2 * rado, 2 * rado
				* Math.sin((Math.PI / 180)
						* projector.getElevationAngle()));
		g2d.draw(circle);
		g2d.setComposite(AlphaComposite.getInstance(rule, 1));

		g2d.setStroke(new BasicStroke(1));
	}

	/**
	 * Works in screen coordinates with no projection; Radius is in pixels.
	 */
	private void drawCircleThick(Graphics g, double xCenter, double yCenter,
			double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));
		Ellipse2D.Double circle = new Ellipse2D.Double(xCenter - Radius,
				yCenter - Radius, 2 * Radius, 2 * Radius);

		g2d.draw(circle);
		g2d.setStroke(new BasicStroke(1));
	}

	/**
	 * Fills a disc in screen coordinates. The stroke set here has no effect on the fill and is
	 * only reset afterwards.
	 */
	private void fillCircleThick(Graphics g, double xCenter, double yCenter,
			double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));
		Ellipse2D.Double circle = new Ellipse2D.Double(xCenter - Radius,
				yCenter - Radius, 2 * Radius, 2 * Radius);

		g2d.fill(circle);
		g2d.setStroke(new BasicStroke(1));
	}

	// circle of the given screen radius around the projected center
	private void draw3DCircleThick(Graphics g, double xCenter, double yCenter,
			double zCenter, double Radius, double anglex, double angley,
			double anglez, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		// No projection is applied to the radius, so this circle keeps the same pixel size and
		// stays round from every viewpoint.
		Ellipse2D.Double circle = new Ellipse2D.Double(xProjCenter - Radius,
				yProjCenter - Radius, 2 * Radius, 2 * Radius);

		g2d.draw(circle);

		g2d.setStroke(new BasicStroke(1));
	}

	/**
	 * Plots a half circle in the vertical plane x = xCenter. Angles run from 0 to π measured from
	 * +z toward +y, so only the y ≥ yCenter half is covered. Each step draws a stroke of width
	 * thick whose two ends are both the newly projected point on the arc.
	 */
	private void draw3DCircleThickX1(Graphics g, double xCenter,
			double yCenter, double zCenter, double Radius, int thick,
			Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// The step count grows with the radius: under 5 gives 15 steps, 5 to under 8 gives 22, 8
		// to under 15 gives 30, and 15 or more gives 45. A radius of 10 therefore uses 30 steps of
		// 6°.
		int step = 60;
		if (Radius < 5)
			step = 15;
		else if (Radius >= 5 && Radius < 8)
			step = 22;
		else if (Radius >= 8 && Radius < 15)
			step = 30;
		else
			step = 45;
		for (int i = 1; i < step + 1; i++) {
			double x0 = xCenter;
			double y0 = yCenter + Radius * Math.sin((i - 1) * Math.PI / step);
			double z0 = zCenter + Radius * Math.cos((i - 1) * Math.PI / step);
			double xx = xCenter;
			double yy = yCenter + Radius * Math.sin(i * Math.PI / step);
			double zz = zCenter + Radius * Math.cos(i * Math.PI / step);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			projection = projector.project((float) x0, (float) y0, (float) z0);
			double xProj0 = projection.x;
			double yProj0 = projection.y;

			drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter,
					thick, color);

		}

		g2d.setStroke(new BasicStroke(1));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);

	}

	/**
	 * The other half of the circle in the plane x = xCenter: adding π covers the y ≤ yCenter side.
	 * The loop starts at i = 0, so it visits step + 1 points.
	 */
	private void draw3DCircleThickX2(Graphics g, double xCenter,
			double yCenter, double zCenter, double Radius, int thick,
			Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		int step = 30;
		if (Radius < 5)
			step = 15;
		else if (Radius >= 5 && Radius < 8)
			step = 22;
		else if (Radius >= 8 && Radius < 15)
			step = 30;
		else
			step = 45;
		for (int i = 0; i < step + 1; i++) {
			double x0 = xCenter;
			double y0 = yCenter + Radius
					* Math.sin((i - 1) * Math.PI / step + Math.PI);
			double z0 = zCenter + Radius
					* Math.cos((i - 1) * Math.PI / step + Math.PI);
			double xx = xCenter;
			double yy = yCenter + Radius * Math.sin(i * Math.PI / step + Math.PI);
			double zz = zCenter + Radius * Math.cos(i * Math.PI / step + Math.PI);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			projection = projector.project((float) x0, (float) y0, (float) z0);
			double xProj0 = projection.x;
			double yProj0 = projection.y;

			drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter,
					thick, color);

		}

		g2d.setStroke(new BasicStroke(1));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);

	}

	/**
	 * Plots half of a circle in the horizontal plane z = zCenter. The start angle is the negative
	 * of the azimuth in radians, so the half that is drawn turns with the view. drawStuff pairs it
	 * with draw3DCircleThickZ2 on the same centre and radius to make the full faint field circle.
	 */
	private void draw3DCircleThickZ1(Graphics g, double xCenter,
			double yCenter, double zCenter, double Radius, int thick,
			Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// The radius is truncated before the integer multiply and divide. Radius 16.8 gives 120·16
		// / 10 = 192 steps, while any radius below 1 gives 0 steps and draws nothing.
		int step = 120 * (int) Radius / 10;
		// The azimuth converted from degrees to radians; 60° becomes about 1.047.
		double plus = Math.PI * projector.getAzimuthAngle() / 180;
		for (int i = 1; i < step + 1; i++) {
			double z0 = zCenter;
			double y0 = yCenter + Radius
					* Math.sin((i - 1) * Math.PI / step - plus);
			double x0 = xCenter + Radius
					* Math.cos((i - 1) * Math.PI / step - plus);

			double zz = zCenter;
			double yy = yCenter + Radius * Math.sin(i * Math.PI / step - plus);
			double xx = xCenter + Radius * Math.cos(i * Math.PI / step - plus);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			projection = projector.project((float) x0, (float) y0, (float) z0);
			double xProj0 = projection.x;
			double yProj0 = projection.y;
			drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter,
					thick, color);

		}

		g2d.setStroke(new BasicStroke(1));
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * The complementary half of the draw3DCircleThickZ1 circle. It has the same step rule and
	 * azimuth offset but is shifted by π, so the two halves meet at the same two points.
	 */
	private void draw3DCircleThickZ2(Graphics g, double xCenter,
			double yCenter, double zCenter, double Radius, int thick,
			Color color) {

		Graphics2D g2d = (Graphics2D) g;
		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		// Subtracting the azimuth here matches Z1, so both halves rotate together and no gap opens
		// between them as the view turns.
		double plus = Math.PI * projector.getAzimuthAngle() / 180;

		int step = 120 * (int) Radius / 10;
		for (int i = 1; i < step + 1; i++) {
			double z0 = zCenter;
			double y0 = yCenter
					+ Radius
					* Math.sin((i - 1) * Math.PI / step + Math.PI - plus);
			double x0 = xCenter
					+ Radius
					* Math.cos((i - 1) * Math.PI / step + Math.PI - plus);

			double zz = zCenter;
			double yy = yCenter + Radius
					* Math.sin(i * Math.PI / step + Math.PI - plus);
			double xx = xCenter + Radius
					* Math.cos(i * Math.PI / step + Math.PI - plus);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			projection = projector.project((float) x0, (float) y0, (float) z0);
			double xProj0 = projection.x;
			double yProj0 = projection.y;
			drawLineThick(g, xProjCenter, yProjCenter, xProjCenter, yProjCenter,
					thick, color);

		}

		g2d.setStroke(new BasicStroke(1));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * Draws 12 radial arrows in the plane x = xCenter. Each runs from radius 1.4 out to Radius, at
	 * angles i·15° from +z toward +y for i = 0 to 11. That covers 0° to 165°, one half of the full
	 * fan.
	 */
	private void drawEfield1(Graphics g, double xCenter, double yCenter,
			double zCenter, double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		// With nrad = 12 the spokes are π/12 (15°) apart. The arrowheads use axisL 15 and
		// tip_ratio 20, giving heads 0.75 units long.
		int nrad = 12;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		for (int i = 0; i < nrad; i++) {

			double xx2 = xCenter;
			double yy2 = yCenter + 1.4 * Math.sin(i * Math.PI / nrad);
			double zz2 = zCenter + 1.4 * Math.cos(i * Math.PI / nrad);

			double xx = xCenter;
			double yy = yCenter + Radius * Math.sin(i * Math.PI / nrad);
			double zz = zCenter + Radius * Math.cos(i * Math.PI / nrad);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			draw3DVector(g, 15, 20, xx2, yy2, zz2, xx, yy, zz, thick, color);
		}

		g2d.setStroke(new BasicStroke(1));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * The second half of the radial fan: the added π places the 12 arrows at 180° to 345°.
	 * Together with drawEfield1 the two make 24 spokes every 15° around the centre.
	 */
	private void drawEfield2(Graphics g, double xCenter, double yCenter,
			double zCenter, double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		int nrad = 12;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		for (int i = 0; i < nrad; i++) {

			double xx2 = xCenter;
			// The inner radius of 1.4 stays fixed whatever Radius is passed, so every arrow starts
			// the same distance from the centre.
			double yy2 = yCenter + 1.4
					* Math.sin(i * Math.PI / nrad + Math.PI);
			double zz2 = zCenter + 1.4
					* Math.cos(i * Math.PI / nrad + Math.PI);

			double xx = xCenter;
			double yy = yCenter + Radius
					* Math.sin(i * Math.PI / nrad + Math.PI);
			double zz = zCenter + Radius
					* Math.cos(i * Math.PI / nrad + Math.PI);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			draw3DVector(g, 15, 20, xx2, yy2, zz2, xx, yy, zz, thick, color);
		}

		g2d.setStroke(new BasicStroke(1));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * Draws 12 arrows parallel to the x axis, each from x = xCenter - 5 to x = xCenter + 5. They
	 * start and end at the same y and z, taken on a radius-6 half circle from 180° to 345°.
	 */
	private void drawEfield4(Graphics g, double xCenter, double yCenter,
			double zCenter, double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		int nrad = 12;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		for (int i = 0; i < nrad; i++) {

			// Starting and ending 5 units either side of the centre gives every arrow a length of
			// 10 along +x.
			double xx2 = xCenter - 5;
			double yy2 = yCenter + 6.0
					* Math.sin(i * Math.PI / nrad + Math.PI);
			double zz2 = zCenter + 6.0
					* Math.cos(i * Math.PI / nrad + Math.PI);

			double xx = xCenter + 5;
			double yy = yCenter + Radius
					* Math.sin(i * Math.PI / nrad + Math.PI);
			double zz = zCenter + Radius
					* Math.cos(i * Math.PI / nrad + Math.PI);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			draw3DVector(g, 15, 20, xx2, yy2, zz2, xx, yy2, zz2, thick, color);
		}

		g2d.setStroke(new BasicStroke(1));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * Draws 12 arrows parallel to the x axis from xCenter - 5 to xCenter + 5. They sit on the half
	 * circle of radius Radius from 0° to 165°, measured from +z toward +y.
	 */
	private void drawEfield3(Graphics g, double xCenter, double yCenter,
			double zCenter, double Radius, int thick, Color color) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setPaint(color);
		g2d.setStroke(new BasicStroke(thick, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_BEVEL));

		Point projection;
		projection = projector.project((float) xCenter, (float) yCenter,
				(float) zCenter);
		double xProjCenter = projection.x;
		double yProjCenter = projection.y;

		int nrad = 12;

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		for (int i = 0; i < nrad; i++) {

			// The start and end share the same y and z, so only x changes and each arrow points
			// straight along +x.
			double xx2 = xCenter - 5;
			double yy2 = yCenter + Radius * Math.sin(i * Math.PI / nrad);
			double zz2 = zCenter + Radius * Math.cos(i * Math.PI / nrad);

			double xx = xCenter + 5;
			double yy = yCenter + Radius * Math.sin(i * Math.PI / nrad);
			double zz = zCenter + Radius * Math.cos(i * Math.PI / nrad);

			projection = projector.project((float) xx, (float) yy, (float) zz);
			xProjCenter = projection.x;
			yProjCenter = projection.y;
			draw3DVector(g, 15, 20, xx2, yy2, zz2, xx, yy2, zz2, thick, color);
		}

		g2d.setStroke(new BasicStroke(1));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_OFF);
	}
}
