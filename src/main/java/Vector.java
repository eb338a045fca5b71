/*
 * Runs a Swing window about the magnetic force between two parallel wires. main sizes and shows
 * the frame, and the constructor first builds every component on the event thread through
 * invokeAndWait. It then starts a background thread that queues updateTime on that thread every
 * sleep_factor milliseconds. guiInit places all components by absolute bounds and starts on the
 * instructions view; the Close and Instructions buttons swap between that view and the simulation
 * view by toggling visibility. Slider listeners scale their integer positions into fields of vc
 * and repaint, and PaintPanel reads vc.B1, vc.B2, vc.F1, vc.F2, vc.F1prime and vc.F2prime each
 * time it paints.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Line2D;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Vector extends JFrame implements WindowListener {
	
	VectorCanvas vc;
	PaintPanel  pp;
	PaintPanel2 pp2;
	public int anno_mio;
	
	public JSlider jslider_mydistance, jslider_WireLength,  jslider_mydistance2, jslider_epsilon_r, jslider_radius,  jslider_kphi, jslider_CurrentA, jslider_CurrentB, jslider_Ephase, jslider_Ephi;
    public JLabel jlab_mydistance, jlab_WireLength,  jlab_WireLength2,  jlab_WireLength3, jlab_epsilon, jlab_epsilon2, jlab_epsilon3, jlab_radius,  jlab_phi, jlab_CurrA, jlab_CurrA2, jlab_CurrA3, jlab_CurrB, jlab_CurrB2, jlab_CurrB3, jlab_rotate, jlambda, jlambda2, jtitle1, jtitle2, jtitle2a, jtitle2b;
    public JButton jInstructions, jclose;
    public JCheckBox jLabels; 
    /**
     * Index 0 is the B1 button and index 1 the B2 button; both slots stay null until guiInit fills
     * them.
     */
    public JRadioButton[] Field = new JRadioButton[2];
    public ButtonGroup  field_power     = new ButtonGroup();
    public double direction = 1;
    /**
     * Gate for updateTime: while this is false, each timer tick returns at once without touching
     * any component.
     */
    public boolean running = false;
    public boolean goforth = true;
    
    public JPanel jtitle = new JPanel();
    public JPanel jcontrols = new JPanel();	
	public JPanel jline1 = new JPanel();
	public JPanel jline2 = new JPanel();
	public JPanel jline3 = new JPanel();
	public JPanel jline4 = new JPanel();
	
	public  JPanel jtitlep1 = new JPanel();
	public JPanel jtitlep2 = new JPanel();
	public JPanel jtitlep3 = new JPanel();
	public JPanel jtitlep4 = new JPanel();
	public JPanel jtitlep5 = new JPanel();
	public JPanel jtitlep6 = new JPanel();
	public JPanel jtitlep7 = new JPanel();
	public JPanel jtitlep8 = new JPanel();
	public JPanel jback1 = new JPanel();
	public JPanel jback2 = new JPanel();
	public JPanel jback3 = new JPanel();
	
	public JPanel jInstructionspanel = new JPanel();
	public JPanel jInst2 = new JPanel();
	public JPanel jInst3 = new JPanel();
	public JPanel jInst4 = new JPanel();
	public JPanel jInst5 = new JPanel();
	public JPanel jInst6 = new JPanel();
	public JPanel jcontrols2 = new JPanel();
	
	/**
	 * Milliseconds between timer ticks. The loop rereads it before every sleep, so a new value
	 * takes effect on the next tick. Thread.sleep throws IllegalArgumentException for a negative
	 * value, and the loop does not catch that exception.
	 */
	public int sleep_factor = 200;
	
	/**
	 * Side in pixels of the square area given to vc; guiInit sets it to 600 and uses it both for
	 * vc's bounds and for the black p_one panel that is two pixels larger.
	 */
	public int Nside;
	public int Nside1;
	public int Nside2;
	
	public Panel p_one;
	/**
	 * Tick thread started at the end of the constructor; interrupting it ends its loop.
	 */
	Thread vai;
	public boolean forward = true;
	
	public boolean LicenseExpired;
	/**
	 * Filled once from Greg in the constructor. this_month is zero-based, as Calendar.MONTH is;
	 * today_month holds the day of the month and today_year the day of the year. this_zone and
	 * saving_time are offsets in milliseconds.
	 */
	public int this_month, today_week, this_year, this_hour, this_minute, today_month, today_year, this_zone, saving_time, annonuovo;
	
	/**
	 * Lower bound for annonuovo, which takes the larger of this value and the current year.
	 */
	public int anno = 2006;

	/**
	 * The frame is sized to 946 by 660 pixels, which is 926 and 619 plus the xmove and ymove
	 * margins. The constructor has already built every component, so setVisible shows a finished
	 * layout.
	 */
	public static void main(String[] args) {
		int xmove = 20;
		int ymove = 41;
		 
		Vector f = new Vector();
		f.setSize(926+xmove, 619+ymove);
		f.setVisible(true);
		// guiInit has already set a null layout, so this call repeats it, and the components keep
		// the bounds set there.
		f.setLayout(null);
	}
	
	/**
	 * Copy of vc.distance in metres, refreshed by updateTime and by the distance slider listeners;
	 * 0.5 matches that slider's start position of 500.
	 */
	public double distance=0.5;
	/**
	 * Field initializers run before the constructor body, so Greg holds the date and time at which
	 * this frame was created.
	 */
	GregorianCalendar Greg = new GregorianCalendar(); 
    public Vector(){ 
    	// MONTH and the other constants are static on Calendar, so reading them through the Greg
    	// instance gives the same values.
    	this_month = Greg.get(Greg.MONTH); 
    	today_week = Greg.get(Greg.DAY_OF_WEEK); 
    	this_year = Greg.get(Greg.YEAR);
     	this_hour = Greg.get(Greg.HOUR_OF_DAY); 
     	this_minute = Greg.get(Greg.MINUTE); 
     	today_month = Greg.get(Greg.DATE); 
     	today_year = Greg.get(Greg.DAY_OF_YEAR); 
     	this_zone = Greg.get(Greg.ZONE_OFFSET); 
     	saving_time = Greg.get(Greg.DST_OFFSET);
     	// annonuovo becomes the larger of anno and the current year; equal values take the else
     	// branch, with the same result.
     	if (anno > this_year)
     	      {   annonuovo = anno;
     	       }
     	      else
     	       {  annonuovo = this_year;
     	       }

    	
    	try {
       	 // invokeAndWait blocks until guiInit has run on the event thread, so vc and pp exist
       	 // before the tick thread can queue updateTime. Any exception from this call, including
       	 // one thrown inside guiInit, is caught and dropped, and construction goes on.
       	 SwingUtilities.invokeAndWait(new Runnable() {
       		 public void run() {
       		 	guiInit();
       		 	pp.repaint();
            }
         });
       } catch (Exception e) {}
       
            // Each pass sleeps sleep_factor ms and then queues updateTime on the event thread
            // instead of calling it here, because Swing components must only be touched from that
            // thread.
            Runnable Ant_Thread = new Runnable() 
            {   
         public void run() 
         {
                  try 
	              {
	                  while (true) 
	                  {
	                     Thread.sleep(sleep_factor);
		                  SwingUtilities.invokeLater(new Runnable() 
		                  {
		                     public void run() 
		                             { updateTime();
		                             }
		                   });
		              }
		            } catch (InterruptedException e) 
		              { 
		              }
       }
		     };
		     // The thread is created from the thread running the constructor and inherits its
		     // daemon status, so from main it is not a daemon. The process ends through
		     // System.exit, not by this thread stopping.
		     vai = new Thread(Ant_Thread);
    
		     vai.start();
     	    
    	
       // EXIT_ON_CLOSE calls System.exit when the window closes, and that also stops the tick
       // thread.
       setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
    /**
     * White results panel in the lower left. It keeps no copies of the results and reads them from
     * vc each time it paints, so callers only need to repaint it after vc changes.
     */
    class PaintPanel  extends JPanel 
    {   private double mydistance = 1.5;	
		/**
		 * An opaque panel must fill its whole area; super.paintComponent does this with the white
		 * background set in guiInit.
		 */
		PaintPanel() {
			setOpaque(true);
		}

		public void setmydistance(double mydistance) 
		{  this.mydistance = mydistance;
		}
		@Override
		protected void paintComponent(Graphics g) 
		{   super.paintComponent(g);
       		// The Graphics that Swing passes to paintComponent is a Graphics2D, so the cast holds;
       		// antialiasing is turned on for the text drawn below.
       		Graphics2D g2d = (Graphics2D)g;
       		g2d.setRenderingHint
 	          (RenderingHints.KEY_ANTIALIASING,
 	          RenderingHints.VALUE_ANTIALIAS_ON);
		    // Text starts at x 20 (xstart + 10). Lines move down by deltayy = 20, and the step
		    // before each later heading adds 2 more, giving baselines 13, 33, 53, 75, 95, 115,
		    // 137, 157 and 177. All of them fit inside the 190-pixel panel height.
		    int xstart = 10;
		    int ystart = 13;
    		int deltay = 16;
    		int deltayy = 20;
    		int y = ystart;
		    g.setColor(Color.black);
		    MaestroG.subscripterBold("Magnetic Induction", "", "", g, 14,  xstart + 10, y);
		    y +=deltayy;
		    // Each value is rounded to six places by MaestroA.rounder and followed by fixed text:
		    // the ×10 factor with exponent -6, a direction mark and the unit. The exponent is not
		    // derived from the value.
		    MaestroG.subsupspecial5(" B", "1", " = " +  MaestroA.rounder(vc.B1,6) + " \u00D7 10", "-6", " x", " ^", " [ T ]",  g, 13,  xstart + 10, y);
		    y +=deltayy;
		    MaestroG.subsupspecial5(" B", "2", " = " +  MaestroA.rounder(vc.B2,6) + " \u00D7 10", "-6", " x", " ^", " [ T ]",  g, 13,  xstart + 10, y);
		    y +=deltayy+2;
		    MaestroG.subscripterBold("Total Magnetic Force on Wires", "", "", g, 14,  xstart + 10, y);
		    y +=deltayy;
		    MaestroG.subsupspecial5(" F", "1", " = " +  MaestroA.rounder(vc.F1,6) + " \u00D7 10", "-6", " y", " ^", " [ N ]",  g, 13,  xstart + 10, y);
		    y +=deltayy;
		    MaestroG.subsupspecial5(" F", "2", " = " +  MaestroA.rounder(vc.F2,6) + " \u00D7 10", "-6", " y", " ^", " [ N ]",  g, 13,  xstart + 10, y);
		    y +=deltayy+2;
		    MaestroG.subscripterBold("Magnetic Force per Unit Length", "", "", g, 14,  xstart + 10, y);
		    y +=deltayy;
		    MaestroG.subsupspecial5(" F'", "1", " = " +  MaestroA.rounder(vc.F1prime,6) + " \u00D7 10", "-6", " y", " ^", " [ N/m ]",  g, 13,  xstart + 10, y);
		    y +=deltayy;
		    MaestroG.subsupspecial5(" F'", "2", " = " +  MaestroA.rounder(vc.F2prime,6) + " \u00D7 10", "-6", " y", " ^", " [ N/m ]",  g, 13,  xstart + 10, y);
		}
	
	@SuppressWarnings("unused")
	public void changeBorderSize(int size) {
      setBorder(BorderFactory.createLineBorder(Color.RED, size));
  }
	
	 /**
	  * Draws one antialiased segment of width Thick with round caps and joins. It then resets the
	  * stroke to width 1 so later drawing on the same Graphics is thin; the paint colour stays set
	  * to colore.
	  */
	 public void drawLineThick (Graphics g, double x0, double y0, double x1, double y1, int Thick,  Color colore) 
     {
      Graphics2D g2d = (Graphics2D)g;
      g2d.setPaint(colore);
  	  g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
  	  g2d.setRenderingHint
  	       (RenderingHints.KEY_ANTIALIASING,
  	       RenderingHints.VALUE_ANTIALIAS_ON);
  	  Line2D.Double Line = new Line2D.Double(x0, y0, x1, y1);
      g2d.draw(Line);
      g2d.setStroke(new BasicStroke(1));
     }
	 
	 /**
	  * The round-cap stroke set first is replaced at once by a dashed stroke with equal dash and
	  * gap lengths, butt caps (0), miter joins (0) and miter limit 10. For example, dash 5 draws 5
	  * px on and 5 px off. After drawing, the stroke ends as a solid round-cap stroke of width
	  * Thick.
	  */
	 private void drawDashLineThick(Graphics g, double x0, double y0, double x1, double y1, int Thick, int dash, Color colore) 
     {
      Graphics2D g2d = (Graphics2D)g;
      g2d.setPaint(colore);
  	  g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
  	  float[] dashPattern = { dash, dash};
  	  g2d.setStroke(new BasicStroke(Thick, 0, 0, 10, dashPattern, 0.0f));
  	  g2d.setRenderingHint
  	       (RenderingHints.KEY_ANTIALIASING,
  	       RenderingHints.VALUE_ANTIALIAS_ON);
  	  Line2D.Double Line = new Line2D.Double(x0, y0, x1, y1);
      g2d.draw(Line);
      g2d.setStroke(new BasicStroke(1));
      g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
     }
  }
	/**
	 * Instructions page shown in place of the simulation. It draws all its text at fixed positions
	 * on each paint, and drawCopyRight anchors its footer to the panel's current height.
	 */
	class PaintPanel2  extends JPanel 
    {   private double mydistance;	
		PaintPanel2() 
		{   setOpaque(true);
		}
		public void setmydistance(double mydistance) 
		{  this.mydistance = mydistance;
		}
		@Override
		protected void paintComponent(Graphics g) 
		{   super.paintComponent(g);
       		Graphics2D g2d = (Graphics2D)g;
       		g2d.setRenderingHint
 	          (RenderingHints.KEY_ANTIALIASING,
 	          RenderingHints.VALUE_ANTIALIAS_ON);
       		g.setColor(Color.black);
       		g.setFont(new Font("SansSerif", Font.BOLD, 18));
      		String s = "Instructions" ;
    		// Headings use plain drawString, while bullet lines go through STR.displayString with
    		// strings that carry *...* marker words. Each section adds deltaY + 10 before its red
    		// heading, so the first heading sits at 75, its bullet at 100 and the Input heading at
    		// 135.
    		int ystart = 25;
    		int xstart = 15;
    		g.drawString(s, xstart, ystart);
	   		
    		int col1 = 25;
    		int col2 = 25;
    		int col3 = 25;	
    		int deltaY = 25;
    		
    		ystart = 75;
    		int ytext = ystart;   		
    		g.setColor(Color.red);
    		g.setFont(new Font("SansSerif", Font.BOLD, 17));
    		s = "Assumption";
    		g.drawString(s, col2, ytext);
            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));
            ytext+=deltaY;
            s = "\u2022 Non-magnetic medium with permeability  *italicize*\u03BC = \u03BC*end-italicize**subscript*0*end-subscript*";
    		int nextX = STR.displayString(s, g, col1, ytext);
    		ytext+=deltaY+10;
    		g.setColor(Color.red);
    		g.setFont(new Font("SansSerif", Font.BOLD, 17));
    		s = "Input";
    		g.drawString(s, col2, ytext);
            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));
            ytext+=deltaY;
            s = "\u2022 Currents flowing in the parallel wires";
    		nextX = STR.displayString(s, g, col2, ytext);
            ytext+=deltaY;
            s = "\u2022 Distance between the wires";
    		nextX = STR.displayString(s, g, col2, ytext);
            ytext+=deltaY;
            s = "\u2022 Length of the wires";
    		nextX = STR.displayString(s, g, col2, ytext);
    		ytext+=deltaY+10;
    		g.setColor(Color.red);
    		g.setFont(new Font("SansSerif", Font.BOLD, 17));
    		s = "Displayed Information";
    		g.drawString(s, col3, ytext);
            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));
            ytext+=deltaY;
            s = "\u2022 Magnetic induction B at each wire location due to current flow in the neighboring wire";
    		nextX = STR.displayString(s, g, col3, ytext);
            ytext+=deltaY;
            s = "\u2022 Total force and force per unit length induced on the wires by the current flow";
    		nextX = STR.displayString(s, g, col3, ytext);
            ytext+=deltaY;
            s = "\u2022 3D diagram of the vectors and of the wires configuration";
    		nextX = STR.displayString(s, g, col3, ytext);
    		g.setColor(Color.blue.darker());
    		// The closing block starts two deltaY (50 px) below the last bullet, and its first
    		// bullet is 37 px lower, since 3*25/2 uses integer division.
    		ytext+=2*deltaY;
            s = "This application illustrate the effect of magnetic force due to current flow in parallel conducting wires.";
    		nextX = STR.displayString(s, g, col2, ytext);
            ytext+=3*deltaY/2;
            s = "\u2022 If the currents flow in the same direction, the wires attract each other with equal force.";
    		nextX = STR.displayString(s, g, col2, ytext);
            ytext+=deltaY;
            s = "\u2022 If the currents flow in opposite directions, the wires repel each other with equal force.";
    		nextX = STR.displayString(s, g, col2, ytext);
    		drawCopyRight(g);
    		g2d.setRenderingHint
 	          (RenderingHints.KEY_ANTIALIASING,
 	          RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		/**
		 * Footer anchored 70 px above the bottom edge, with three text lines at startingY + 20, +
		 * 40 and + 60. Under them come a horizontal rule at startingY + 5 and a vertical rule at
		 * its right end down to startingY + 80. With pp2 at 556 px high, startingY is 486 and the
		 * text baselines are 506, 526 and 546.
		 */
		public void drawCopyRight(Graphics g) 
		{
	    	int deltaY = 20;
	    	int startingY = this.getSize().height - 70;
	    	int startingX = 0;
			g.setColor(Color.black);
			g.setColor(new Color(0,0,0));
			g.setFont(new Font("SansSerif", Font.PLAIN,14));
			FontMetrics fm = g.getFontMetrics();
			g.drawString("Applet Design: Alex Sample", startingX+10, startingY+deltaY);
			String s = "Interactive Java*superscript*TM*end-superscript* platform:  www.simlab.example";
	    	STR.displayString(s, g, startingX+10, startingY+2*deltaY);
			// The width is measured on the text without the *superscript* marker words. It is
			// padded by 10 here and by 10 more in the drawLine calls, so the rules end 20 px past
			// the measured width from x 0, which is 10 px past text that starts at x 10.
			int lineLength = fm.stringWidth("Interactive JavaTM platform:  www.simlab.example");
			lineLength = lineLength+10;
			g.drawString("All Rights Reserved", startingX+10, startingY+3*deltaY);
			g.drawLine(startingX, startingY+5, startingX+lineLength+10,startingY+5);
			g.drawLine(startingX+lineLength+10, startingY+5, startingX+lineLength+10,startingY+4*deltaY);
		}
		@SuppressWarnings("unused")
		public void changeBorderSize(int size) {
	      setBorder(BorderFactory.createLineBorder(Color.RED, size));
	  }
	
	
		public void drawLineThick (Graphics g, double x0, double y0, double x1, double y1, int Thick,  Color colore) 
	     {
	      Graphics2D g2d = (Graphics2D)g;
	      g2d.setPaint(colore);
	  	  g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
	  	  g2d.setRenderingHint
	  	       (RenderingHints.KEY_ANTIALIASING,
	  	       RenderingHints.VALUE_ANTIALIAS_ON);
	  	  Line2D.Double Line = new Line2D.Double(x0, y0, x1, y1);
	      g2d.draw(Line);
	      g2d.setStroke(new BasicStroke(1));
	     }
	 
		private void drawDashLineThick(Graphics g, double x0, double y0, double x1, double y1, int Thick, int dash, Color colore) 
	     {
	      Graphics2D g2d = (Graphics2D)g;
	      g2d.setPaint(colore);
	  	  g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
	  	  float[] dashPattern = { dash, dash};
	  	  g2d.setStroke(new BasicStroke(Thick, 0, 0, 10, dashPattern, 0.0f));
	  	  g2d.setRenderingHint
	  	       (RenderingHints.KEY_ANTIALIASING,
	  	       RenderingHints.VALUE_ANTIALIAS_ON);
	  	  Line2D.Double Line = new Line2D.Double(x0, y0, x1, y1);
	      g2d.draw(Line);
	      g2d.setStroke(new BasicStroke(1));
	      g2d.setStroke(new BasicStroke(Thick, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
	     }
	  }
	
		/**
		 * Disposes the frame and exits the JVM; the other WindowListener callbacks do nothing.
		 * Java calls this only for windows this object has been registered with through
		 * addWindowListener.
		 */
		public void windowClosing(WindowEvent e) 
		 {  
			dispose();
			System.exit(0);
		 }	
		public void windowOpened(WindowEvent evt) {} 
		public void windowIconified(WindowEvent evt) {}
		public void windowClosed(WindowEvent evt) {} 
		public void windowDeiconified(WindowEvent evt) {}
		public void windowActivated(WindowEvent evt) {} 
		public void windowDeactivated(WindowEvent evt) {}

	// Called periodically
		void updateTime() 
		   {   if (!running) 
		           { return;
		           }
		       jslider_mydistance.setValue((int)vc.distance);      
		       // Reached only while running is true. vc is repainted first, and then its distance
		       // is copied into this frame and into pp before pp is repainted.
		       vc.repaint();      
		       distance = vc.distance;
		       pp.setmydistance(distance);
		       pp.repaint();
		   }
		
		/**
		 * Builds every component with absolute bounds under a null layout. Swing paints the
		 * children of such a container in reverse order of adding, so the first one added ends up
		 * on top. That is why the large backing panels are added last and lie behind the controls.
		 * This method must run on the event thread, as the constructor arranges.
		 */
		private void guiInit() 
		{   setLayout(null);
			vc = new VectorCanvas();
			add(vc);
			getSize();
			pp = new PaintPanel();
			// pp sits at (12,380) with size 299 by 190, just below the separator line jline4 at y
			// 375.
			pp.setBounds(12,380,299,190);
			pp.setBackground(Color.white);
			add(pp);
			jclose = new JButton("Close");
			jclose.setBounds(600, 560, 70, 25);
			add(jclose);
			jclose.setVisible(false);
			// pp2 covers x 10 to 920 and y 55 to 611, the area of the controls and the canvas
			// together, so showing it with those hidden replaces the whole view.
			pp2 = new PaintPanel2();
			pp2.setBounds(10,55,910,556);
			pp2.setBackground(new Color(255,255,245));
			add(pp2);
			pp2.setVisible(false);
			// vc becomes a 600-pixel square at (320,11). p_one spans (319,10) with side 602 and is
			// added after vc, so it paints beneath vc and leaves a one-pixel black frame around
			// it.
			Nside = 600;
			Nside1 = Nside+170;
			Nside2 = Nside-80;
			vc.setBounds(320,11,Nside,Nside);
			p_one = new Panel();
			p_one.setBackground(Color.black);
			add(p_one);
			p_one.setBounds(319,10,Nside+2,Nside+2);
			jtitle1 = new JLabel("Module 5.4"); 
			jtitle1.setFont(new Font("Helvetica", Font.PLAIN, 14));
			jtitle1.setBounds(25, 20, 80, 15);
			jtitle1.setForeground(Color.black);
			add(jtitle1);
			jtitle2 = new JLabel("Current Loop"); 
			jtitle2.setFont(new Font("Helvetica", Font.BOLD , 16));
			jtitle2.setBounds(140, 20, 250, 25);
			jtitle2.setForeground(Color.red.darker());
			this.jtitle2a = new JLabel("Magnetic Force Between"); 
			this.jtitle2a.setFont(new Font("Helvetica", Font.BOLD, 13));
			this.jtitle2a.setBounds(140, 14, 250, 15);
		  	this.jtitle2a.setForeground(Color.red.darker());
		  	add(this.jtitle2a);

			this.jtitle2b = new JLabel("Two Parallel Conductors"); 
			this.jtitle2b.setFont(new Font("Helvetica", Font.BOLD , 13));
			this.jtitle2b.setBounds(140, 27, 250, 20);
		  	this.jtitle2b.setForeground(Color.red.darker());
		  	add(this.jtitle2b);

			// Positions are thousandths of a metre, so 0 to 1000 maps to 0 to 1.0 m and the start
			// 500 maps to 0.5 m, matching the label's initial text. The Hashtable maps slider
			// positions to label components, and only the three positions in it get labels.
			jslider_mydistance = new JSlider(0,1000,500);
			jslider_mydistance.setBounds(30,80,270,50);
			add(jslider_mydistance);
			jslider_mydistance.setMajorTickSpacing(500);
			jslider_mydistance.setMinorTickSpacing(100);
			jslider_mydistance.setPaintTicks(true);
			jslider_mydistance.setPaintLabels(true);
			jslider_mydistance.setBackground(Color.white);	
			Hashtable table = new Hashtable();
			table.put( new Integer( 0 ), new JLabel("0.0") );
			table.put( new Integer( 500 ), new JLabel("0.5") );
			table.put( new Integer( 1000 ), new JLabel("1.0") );
			jslider_mydistance.setLabelTable(table);		
			
			jslider_mydistance2 = new JSlider(0,1998,999);
			jslider_mydistance2.setBounds(30,130,270,20);
			jslider_mydistance2.setMajorTickSpacing(500);
			jslider_mydistance2.setMinorTickSpacing(100);
			jslider_mydistance2.setPaintTicks(false);
			jslider_mydistance2.setPaintLabels(false);
			jslider_mydistance2.setBackground(Color.white);
			jline1.setBounds(20,135,285,1);
			jline1.setOpaque(true);
			jline1.setBackground(Color.gray);
			add(jline1);

			// Current sliders run from 0 to 2000 and map by position*0.01 - 10 to the range -10 to
			// 10 A. Position 1000 is therefore 0 A, and the start 1100 is 1.0 A, the value in
			// jlab_CurrA3's initial text. Listeners are attached later and do not fire for the
			// start value, so the label text must match the start position by hand.
			jslider_CurrentA = new JSlider(0,2000,1100);
			jslider_CurrentA.setBounds(30,160,270,50);
			add(jslider_CurrentA);
			jslider_CurrentA.setMajorTickSpacing(500);
			jslider_CurrentA.setMinorTickSpacing(100);
			jslider_CurrentA.setPaintTicks(true);
			jslider_CurrentA.setPaintLabels(true);
			jslider_CurrentA.setBackground(Color.white);	
			Hashtable table3 = new Hashtable();
			table3.put( new Integer( 0 ), new JLabel("-10.0") );
			table3.put( new Integer( 1000 ), new JLabel("0.0") );
			table3.put( new Integer( 2000 ), new JLabel("10.0") );
			jslider_CurrentA.setLabelTable(table3);
			
			jslider_CurrentB = new JSlider(0,2000,1100);
			jslider_CurrentB.setBounds(30,240,270,50);
			add(jslider_CurrentB);
			jslider_CurrentB.setMajorTickSpacing(500);
			jslider_CurrentB.setMinorTickSpacing(100);
			jslider_CurrentB.setPaintTicks(true);
			jslider_CurrentB.setPaintLabels(true);
			jslider_CurrentB.setBackground(Color.white);	
			Hashtable table5 = new Hashtable();
			table5.put( new Integer( 0 ), new JLabel("-10.0") );
			table5.put( new Integer( 1000 ), new JLabel("0.0") );
			table5.put( new Integer( 2000 ), new JLabel("10.0") );
			jslider_CurrentB.setLabelTable(table5);
			
			
			jslider_epsilon_r = new JSlider(1000,10000,1100);
			jslider_epsilon_r.setBounds(30,140,270,20);
			jslider_epsilon_r.setMajorTickSpacing(50);
			jslider_epsilon_r.setMinorTickSpacing(10);
			jslider_epsilon_r.setPaintTicks(false);
			jslider_epsilon_r.setPaintLabels(false);
			jslider_epsilon_r.setBackground(Color.white);
			
			jslider_WireLength = new JSlider(0,1000,500);
			jslider_WireLength.setBounds(30,320,270,50);
			add(jslider_WireLength);
			jslider_WireLength.setMajorTickSpacing(500);
			jslider_WireLength.setMinorTickSpacing(100);
			jslider_WireLength.setPaintTicks(true);
			jslider_WireLength.setPaintLabels(true);
			jslider_WireLength.setBackground(Color.white);
			Hashtable table7 = new Hashtable();
			table7.put( new Integer( 0 ), new JLabel("0.0"));
			table7.put( new Integer( 500 ), new JLabel("0.5"));
			table7.put( new Integer( 1000 ), new JLabel("1.0"));			
			jslider_WireLength.setLabelTable(table7);
			
			// Positions are thousandths of a metre: 10 to 100 gives 0.01 to 0.1 m, and the start
			// 50 gives 0.05 m, the value in jlab_radius's initial text.
			jslider_radius = new JSlider(10,100,50);
			jslider_radius.setBounds(30,240,270,50);
			jslider_radius.setMajorTickSpacing(50);
			jslider_radius.setMinorTickSpacing(10);
			jslider_radius.setPaintTicks(true);
			jslider_radius.setPaintLabels(true);
			jslider_radius.setBackground(Color.white);
			Hashtable table2 = new Hashtable();
			table2.put( new Integer( 10 ), new JLabel("0.01") );
			table2.put( new Integer( 50 ), new JLabel("0.05") );
			table2.put( new Integer( 100 ), new JLabel("0.1") );
			jslider_radius.setLabelTable(table2);
			
			// Positions are tenths of a degree from 0 to 3600. The listener divides by 3600
			// (0.001/3.6) to get a fraction of a full turn, so 1800 becomes 0.5 and is labelled
			// 180°.
			jslider_kphi = new JSlider(0,3600,0);
			jslider_kphi.setBounds(30,320,270,50);
			add(jslider_kphi);
			jslider_kphi.setMajorTickSpacing(1800);
			jslider_kphi.setMinorTickSpacing(450);
			jslider_kphi.setPaintTicks(true);
			jslider_kphi.setPaintLabels(true);
			jslider_kphi.setBackground(Color.white);	
			Hashtable table4 = new Hashtable();
			table4.put( new Integer( 0 ), new JLabel("0.0" ));
			table4.put( new Integer( 1800 ), new JLabel("180") );
			table4.put( new Integer( 3600 ), new JLabel("360") );
			jslider_kphi.setLabelTable(table4);
			
			jslider_Ephi = new JSlider(0,3600,0);
			jslider_Ephi.setBounds(170,280,130,20);
			jslider_Ephi.setPaintTicks(false);
			jslider_Ephi.setPaintLabels(false);
			jslider_Ephi.setBackground(Color.white);
			jInstructions = new JButton("Instructions");
			jInstructions.setBounds(50, 575, 110, 25);
			add(jInstructions);
			
			jline2.setBounds(20,215,285,1);
			jline2.setOpaque(true);
			jline2.setBackground(Color.gray);
			add(jline2);
			jline3.setBounds(20,295,285,1);
			jline3.setOpaque(true);
			jline3.setBackground(Color.gray);
			add(jline3);
			jline4.setBounds(20,375,285,1);
			jline4.setOpaque(true);
			jline4.setBackground(Color.gray);
			add(jline4);
			jLabels = new  JCheckBox("Show Labels on Graph");
			jLabels.setSelected(true);
			jLabels.setBounds(40, 378, 200, 22);
			jLabels.setBackground(Color.white);
			// Both buttons share field_power, so selecting one clears the other. Field[0] sets
			// vc.show_B1 to true and Field[1] sets it to false. Field[1] starts selected.
			Field[0] = new JRadioButton("B\u2081", false);
			Field[0].setContentAreaFilled(false);
			Field[0].setFont(new Font("Serif", Font.BOLD, 18));
			this.field_power.add(Field[0]);
			add(Field[0]);
			Field[1] = new JRadioButton("B\u2082", true);
			Field[1].setContentAreaFilled(false);
			Field[1].setFont(new Font("Serif", Font.BOLD, 18));
			this.field_power.add(Field[1]);
			add(Field[1]);
			Field[0].setBounds(180, 575, 70, 30);
			Field[1].setBounds(240, 575, 70, 30);
			
			jlab_mydistance = new JLabel("Distance   d = 0.5 [m]");
			jlab_mydistance.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_mydistance.setBounds(40, 53, 200, 30);	 
			jlab_mydistance.setForeground(Color.red.darker());
			add(jlab_mydistance);
			
			jlab_epsilon = new JLabel("\u03B5");
			jlab_epsilon.setFont(new Font("Serif", Font.BOLD, 20));
			jlab_epsilon.setBounds(40, 110, 10, 30);	 
			jlab_epsilon.setForeground(Color.red.darker());
			jlab_epsilon2 = new JLabel("r");
			jlab_epsilon2.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_epsilon2.setBounds(50, 115, 10, 30);	 
			jlab_epsilon2.setForeground(Color.red.darker());
			jlab_epsilon3 = new JLabel(" = 1.0");
			jlab_epsilon3.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_epsilon3.setBounds(60, 113, 200, 30);	 
			jlab_epsilon3.setForeground(Color.red.darker());

			jlab_radius = new JLabel("Loop Radius  a = 0.05 [m]"); 
			jlab_radius.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_radius.setBounds(40, 213, 200, 30);	
			jlab_radius.setForeground(Color.red.darker());
			
			jlab_WireLength = new JLabel("Wire Length");
			jlab_WireLength.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_WireLength.setBounds(40, 293, 260, 30);	 
			jlab_WireLength.setForeground(Color.red.darker());
			add(jlab_WireLength);
			jlab_WireLength2 = new JLabel("l");
			jlab_WireLength2.setFont(new Font("Serif", Font.BOLD + Font.ITALIC, 20));
			jlab_WireLength2.setBounds(140, 293, 260, 30);
			jlab_WireLength2.setForeground(Color.red.darker());
			add(jlab_WireLength2);
			jlab_WireLength3 = new JLabel(" = 0.5 [m]");
			jlab_WireLength3.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_WireLength3.setBounds(150, 293, 260, 30);	
			jlab_WireLength3.setForeground(Color.red.darker());
			add(jlab_WireLength3);
			jlab_phi = new JLabel("Angle of integration \u03C6 = 0.0\u00BA");
			jlab_phi.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_phi.setBounds(40, 293, 260, 30);	 
			jlab_phi.setForeground(Color.red.darker());
			jlab_CurrA = new JLabel("Current  I");
			jlab_CurrA.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrA.setBounds(40, 133, 200, 30);	 
			jlab_CurrA.setForeground(Color.red.darker());
			add(jlab_CurrA);
			jlab_CurrA2 = new JLabel("1");
			jlab_CurrA2.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrA2.setBounds(111, 138, 200, 30);	 
			jlab_CurrA2.setForeground(Color.red.darker());
			add(jlab_CurrA2);
			jlab_CurrA3 = new JLabel(" = 1.0 [A]");
			jlab_CurrA3.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrA3.setBounds(121, 133, 200, 30);	 
			jlab_CurrA3.setForeground(Color.red.darker());
			add(jlab_CurrA3);
			jlab_CurrB = new JLabel("Current  I");
			jlab_CurrB.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrB.setBounds(40, 213, 200, 30);	 
			jlab_CurrB.setForeground(Color.red.darker());
			add(jlab_CurrB);
			jlab_CurrB2 = new JLabel("2");
			jlab_CurrB2.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrB2.setBounds(111, 218, 200, 30);	 
			jlab_CurrB2.setForeground(Color.red.darker());
			add(jlab_CurrB2);
			jlab_CurrB3 = new JLabel(" = 1.0 [A]");
			jlab_CurrB3.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_CurrB3.setBounds(121, 213, 200, 30);	 
			jlab_CurrB3.setForeground(Color.red.darker());
			add(jlab_CurrB3);
			jlab_rotate = new JLabel("\u03c8 = 0.0\u00BA");
			jlab_rotate.setFont(new Font("Serif", Font.BOLD, 16));
			jlab_rotate.setBounds(1, 193, 200, 30);	 
			jlab_rotate.setForeground(Color.red.darker());
			jlambda = new JLabel(""); 
			jlambda.setFont(new Font("Serif", Font.BOLD, 15));
			jlambda.setBounds(292, 356, 20, 30);
			// create Title enclosure, drawn by four cornered enclosures ...
			jtitlep1.setBounds(9,9,305,1);
			jtitlep1.setOpaque(true);
			jtitlep1.setBackground(Color.white);
			add(jtitlep1);
			jtitlep2.setBounds(12,46,300,1);
			jtitlep2.setOpaque(true);
			jtitlep2.setBackground(Color.white);
			add(jtitlep2);
			jtitlep3.setBounds(9,9,1,40);
			jtitlep3.setOpaque(true);
			jtitlep3.setBackground(Color.white);
			add(jtitlep3);
			jtitlep4.setBounds(311,12,1,35);
			jtitlep4.setOpaque(true);
			jtitlep4.setBackground(Color.white);
			add(jtitlep4);
			// jtitle, with its 3-pixel gray border, is added after the thin white strips jtitlep1
			// to jtitlep4, so the strips paint over its edge.
			jtitle.setBounds(9,9,305,40);
			jtitle.setBorder(BorderFactory.createLineBorder(Color.gray, 3));
			jtitle.setOpaque(true);
			add(jtitle);
			// Left-upper box .......
			jcontrols.setBounds(9,54,305,558);
			// Added after the sliders and labels, so this bordered white box paints behind them.
			jcontrols.setBorder(BorderFactory.createLineBorder(Color.black));
			jcontrols.setBackground(Color.white);
			jcontrols.setOpaque(true);
			add(jcontrols);

			// Colored line on screen .../////
			jInst4.setBounds(10,54,310,1);
			jInst4.setOpaque(true);
			jInst4.setBackground(Color.black);
			add(jInst4);
			jInst4.setVisible(true);
			jInst6.setBounds(319,10,1,45);
			jInst6.setOpaque(true);
			jInst6.setBackground(Color.black);
			add(jInst6);
			jInst6.setVisible(true);

			// Cyan 5-pixel strips run along the bottom of the title area (y 49 to 53) and along
			// its right side (x 314 to 318). The black 1-pixel lines jInst4 at y 54 and jInst6 at
			// x 319 lie just beyond them.
			jInst3.setBounds(9,49,310,5);
			jInst3.setOpaque(true);
			jInst3.setBackground(Color.cyan);
			add(jInst3);
			jInst3.setVisible(true);
			
			jInst5.setBounds(314,10,5,45);
			jInst5.setOpaque(true);
			jInst5.setBackground(Color.cyan);
			add(jInst5);
			jInst5.setVisible(true);
			// Cream panel covering nearly the whole window. pp2 was added earlier, so pp2 paints
			// above it.
			jInst2.setBounds(9,10,912,602);
			jInst2.setOpaque(true);
			jInst2.setBorder(BorderFactory.createLineBorder(Color.black));
			jInst2.setBackground(new Color(255,255,245));
			add(jInst2);
			jInst2.setVisible(true);
			// Big Colored Screen ......../////
			jInstructionspanel.setBounds(3,3,924,615);
			jInstructionspanel.setOpaque(true);
			jInstructionspanel.setBackground(Color.cyan);
			add(jInstructionspanel);
			jInstructionspanel.setVisible(true);
            
			// Start with the instructions screen shown
			jInstructions.setVisible(false);
			pp.setVisible(false);
			vc.setVisible(false);
			jslider_mydistance.setVisible(false);
			jslider_WireLength.setVisible(false);
			jlab_mydistance.setVisible(false);
			jslider_mydistance2.setVisible(false);
			jslider_epsilon_r.setVisible(false);
			jlab_epsilon.setVisible(false);
			jlab_epsilon2.setVisible(false);
			jlab_epsilon3.setVisible(false);
			jlab_radius.setVisible(false);
			jlab_phi.setVisible(false);
			jlab_WireLength.setVisible(false);
			jlab_CurrA.setVisible(false);
			jlab_CurrB.setVisible(false);
			jlab_rotate.setVisible(false);
			jLabels.setVisible(false);
			Field[0].setVisible(false);
			Field[1].setVisible(false);
			
			jslider_radius.setVisible(false);
			jslider_kphi.setVisible(false);
			jslider_CurrentA.setVisible(false);
			jslider_CurrentB.setVisible(false);
			jslider_Ephi.setVisible(false);
			jlambda.setVisible(false);
			jcontrols.setVisible(false);
			jline1.setVisible(false);
			jline2.setVisible(false);
			p_one.setVisible(false);
			jcontrols2.setVisible(false);
			// This start-up list and the two button listeners below must name the same components.
			// A new control has to be hidden here and in the Instructions handler, and shown in
			// the Close handler.
			jInstructionspanel.setVisible(true);
			jInst2.setVisible(true);
			jInst3.setVisible(true);
			jInst4.setVisible(true);
			jInst5.setVisible(true);
			jInst6.setVisible(true);
			jclose.setVisible(true);
			pp2.setVisible(true);
			
			// Backing layers added last so they paint under everything: a cyan panel inset 3 px, a
			// black panel of 930 by 621 at the frame edge, and a white panel of 1200 by 700
			// filling any area beyond.
			jback2.setBounds(3,3,924,615);
			jback2.setOpaque(true);
			jback2.setBackground(Color.cyan);
			add(jback2);
			jback1.setBounds(0,0,930,621);
			jback1.setOpaque(true);
			jback1.setBackground(Color.black);
			add(jback1);
			jback3.setBounds(0,0,1200,700);
			jback3.setOpaque(true);
			jback3.setBackground(Color.white);
			add(jback3);
			jslider_radius.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
					// Position times 0.001 gives metres, for example 50 gives 0.05; the label
					// rounds to three places.
					vc.radius_loop = jslider_radius.getValue()*0.001;
					vc.repaint();	
				    jlab_radius.setText("Loop Radius  a = "+ MaestroA.rounder(vc.radius_loop,3)	+ " [m]");
					pp.repaint();
			}
			});	
			jslider_kphi.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
					// phi_rate is position/3600, a fraction of a turn, and the label multiplies it
					// by 360 to show degrees, so 900 gives 0.25 and is shown as 90°.
					vc.phi_rate = jslider_kphi.getValue()*0.001/3.6;
					vc.repaint();	
				    jlab_phi.setText("Angle of integration \u03C6 = "+ MaestroA.rounder(vc.phi_rate*360,3) + "\u00BA");
					pp.repaint();
			}
			});	
			
			jslider_Ephi.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
					// Same scaling as jslider_kphi: 3600 gives 1.0 of a turn, shown as 360°.
					vc.phi_rateE = jslider_Ephi.getValue()*0.001/3.6;
					vc.repaint();	
				    jlab_rotate.setText("\u03c8 = "+ MaestroA.rounder(vc.phi_rateE*360,3) + "\u00BA");
					pp.repaint();
			}

			});	
			jslider_mydistance.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) { 
					// keep the distance away from zero
					if (jslider_mydistance.getValue() == 0)
						{ vc.distance = 0.001;
						}
					else
						{
			    	     // Other positions map to position/1000 m, for example 250 gives 0.25 m.
			    	     // The smallest value reached is 0.001 m, at both position 0 and position
			    	     // 1.
			    	     vc.distance =  (jslider_mydistance.getValue()*0.001); 
			    	    }
					vc.run(); // painted now, so that pp below reads the new values from vc
				    distance = vc.distance;
					pp.setmydistance(distance);
					pp.repaint();
				    jlab_mydistance.setText("Distance   d = "+ MaestroA.rounder(vc.distance,3) + " [m]");
				}
				});	
			jslider_WireLength.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) { 
					// Same mapping and zero guard as the distance slider: position 0 becomes 0.001
					// m and 500 gives 0.5 m.
					if (jslider_WireLength.getValue() == 0)
						{ vc.WireLength = 0.001;
						}
					else
						{
			    	     vc.WireLength =  (jslider_WireLength.getValue()*0.001); 
			    	    }
					// pp.repaint only queues a paint, so pp draws whatever vc holds once run() has
					// returned.
					vc.run();
					pp.repaint();
				    jlab_WireLength3.setText(" = "+ MaestroA.rounder(vc.WireLength,3) + " [m]");
				}
				});	
			
					
			
			jslider_mydistance2.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) {
					
					    vc.distance = jslider_mydistance.getValue()*0.1-0.5 + 0.001*(jslider_mydistance2.getValue()-999); 
			    			    
					vc.repaint();
				    distance = vc.distance;
					pp.setmydistance(distance);
					pp.repaint();
				    jlab_mydistance.setText("z-axis location = "+ MaestroA.rounder(vc.distance,3) + " [m]");
				}
				});	
			
			
			jslider_epsilon_r.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) {
					  vc.Current = jslider_CurrentA.getValue()*0.01;
				    jlab_CurrA.setText("Loop Current   I = "+ MaestroA.rounder(vc.Current,3) + " [A]");
				    vc.repaint();
					pp.repaint();
					jlab_epsilon3.setText(" = " + MaestroA.rounder(vc.epsilon_r,2));
				} 
				});	
			
			jslider_CurrentA.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) { 
			 		  // For example, 1500 gives 5.0 A and 600 gives -4.0 A; the label shows the
			 		  // value rounded to three places.
			 		  vc.Current1 = jslider_CurrentA.getValue()*0.01 - 10;
					  jlab_CurrA3.setText(" = "+ MaestroA.rounder(vc.Current1,3) + " [A]");
					vc.run();
					pp.repaint();
				} 
				});	
			
			jslider_CurrentB.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent ce) { 
			 		  // Same mapping as the first current: position*0.01 - 10, so 2000 gives 10.0
			 		  // A.
			 		  vc.Current2 = jslider_CurrentB.getValue()*0.01-10;
				    jlab_CurrB3.setText(" = "+ MaestroA.rounder(vc.Current2,3) + " [A]");	
				    vc.run();
					pp.repaint();
				} 
				});	
			
			// Returns to the start-up layout: the simulation controls are hidden, and pp2 is shown
			// with its cyan and cream surround and the Close button.
			jInstructions.addActionListener(new ActionListener() { 
				 public void actionPerformed(ActionEvent ae) {
		        jInstructions.setVisible(false);
		        pp.setVisible(false);
		        vc.setVisible(false);
				jslider_mydistance.setVisible(false);
				jlab_mydistance.setVisible(false);
				jslider_WireLength.setVisible(false);
				jlab_WireLength.setVisible(false);
				jslider_mydistance2.setVisible(false);
				jslider_epsilon_r.setVisible(false);
				jlab_epsilon.setVisible(false);
				jlab_epsilon2.setVisible(false);
				jlab_epsilon3.setVisible(false);
				jlab_radius.setVisible(false);
				jlab_CurrA.setVisible(false);
				jlab_CurrB.setVisible(false);
				jlab_rotate.setVisible(false);
				jLabels.setVisible(false);
				Field[0].setVisible(false);
				Field[1].setVisible(false);
				
				jslider_radius.setVisible(false);
				jslider_CurrentA.setVisible(false);
				jslider_CurrentB.setVisible(false);
				jslider_Ephi.setVisible(false);
				jlambda.setVisible(false);
				jcontrols.setVisible(false);
				jline1.setVisible(false);
				jline2.setVisible(false);
				p_one.setVisible(false);
				jcontrols2.setVisible(false);
				jInstructionspanel.setVisible(true);
				jInst2.setVisible(true);
				jInst3.setVisible(true);
				jInst4.setVisible(true);
				jInst5.setVisible(true);
				jInst6.setVisible(true);
				jclose.setVisible(true);
				pp2.setVisible(true);
				
				
				
				if (vc.show_B1)
			           {vc.repaint();
			        	pp.repaint();			    	
					   }
				else
				   {vc.repaint();
					pp.repaint();		    	
				   }
		    }      
		   });			
			// Shows the simulation view: the controls hidden by the Instructions handler are made
			// visible together with the title pieces, and the instruction panels, pp2 and this
			// button are hidden.
			jclose.addActionListener(new ActionListener() { 
				 public void actionPerformed(ActionEvent ae) {		
		        jInstructions.setVisible(true);
		        pp.setVisible(true);
		        vc.setVisible(true);
				jslider_mydistance.setVisible(true);
				jlab_mydistance.setVisible(true);
				jslider_WireLength.setVisible(true);
				jlab_WireLength.setVisible(true);
				jslider_mydistance2.setVisible(true);
				jslider_epsilon_r.setVisible(true);
				jlab_epsilon.setVisible(true);
				jlab_epsilon2.setVisible(true);
				jlab_epsilon3.setVisible(true);

				jlab_radius.setVisible(true);
				jlab_CurrA.setVisible(true);
				jlab_CurrB.setVisible(true);
				jlab_rotate.setVisible(true);
				jLabels.setVisible(true);
				Field[0].setVisible(true);
				Field[1].setVisible(true);
				
				jslider_radius.setVisible(true);
				jslider_CurrentA.setVisible(true);
				jslider_CurrentB.setVisible(true);
				jslider_Ephi.setVisible(true);
		        jtitle1.setVisible(true);
				jtitle2.setVisible(true);
				jtitle.setVisible(true);	
				jcontrols.setVisible(true);
				jline1.setVisible(true);
				jline2.setVisible(true);	
				jtitlep1.setVisible(true);
				jtitlep2.setVisible(true);
				jtitlep3.setVisible(true);
				jtitlep4.setVisible(true);
				jtitlep5.setVisible(true);
				jtitlep6.setVisible(true);
				jtitlep7.setVisible(true);
				jtitlep8.setVisible(true);
				p_one.setVisible(true);
				jcontrols2.setVisible(true);
				jInstructionspanel.setVisible(false);
				jInst2.setVisible(false);
				jInst3.setVisible(false);
				jInst4.setVisible(false);
				jInst5.setVisible(false);
				jInst6.setVisible(false);
				jclose.setVisible(false);
				pp2.setVisible(false);
				
		    }      
		   });		
			jLabels.addActionListener(new ActionListener() { 
				 public void actionPerformed(ActionEvent ae) {
				// vc.ShowLabels is flipped on each click rather than read from
				// jLabels.isSelected(), so the box and the flag stay in step only if they agreed
				// before the first click.
				if (vc.ShowLabels)
				   { vc.ShowLabels = false;
				   }
				else
				   { vc.ShowLabels = true;
				   }
				vc.repaint();
				pp.repaint();
				} 
			    });
			Field[0].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					vc.show_B1 = true;
					vc.repaint();
					pp.repaint();
				}
				});
			    Field[1].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						vc.show_B1 = false;
						vc.repaint();
						pp.repaint(); 
					}
					});
    }
	
    public void start() {
    	
      	
      	}
   
   public void stop() {
  }
   public void destroy() {
  }
}// end class Vector
