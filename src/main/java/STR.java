import java.awt.Font;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws strings marked up with *italicize* ... *end-italicize*, *subscript* ... *end-subscript*
 * and *superscript* ... *end-superscript*. The markers are not drawn.
 */
public class STR {

	private static final Pattern MARKER = Pattern
			.compile("\\*(end-)?(italicize|subscript|superscript)\\*");

	/**
	 * Draws s at (x, y) in the Graphics' current font and colour, and returns the x where following
	 * text would start. The part after the last marker is drawn in the caller's font, so a string
	 * whose markers are all closed leaves that font set.
	 */
	public static int displayString(String s, Graphics g, int x, int y) {
		Font base = g.getFont();
		boolean italic = false;
		int lower = 0; // how far the text sits below the baseline: a subscript down, a power up
		Matcher m = MARKER.matcher(s);
		int from = 0;
		while (true) {
			boolean found = m.find();
			String part = s.substring(from, found ? m.start() : s.length());
			Font f = italic ? base.deriveFont(base.getStyle() | Font.ITALIC) : base;
			if (lower != 0)
				f = f.deriveFont(base.getSize2D() * 0.7f);
			g.setFont(f);
			g.drawString(part, x, y + lower);
			x += g.getFontMetrics().stringWidth(part);
			if (!found)
				break;
			boolean on = m.group(1) == null;
			if (m.group(2).equals("italicize"))
				italic = on;
			else
				lower = !on ? 0 : m.group(2).equals("subscript") ? base.getSize() / 3 : -base.getSize() / 2;
			from = m.end();
		}
		return x;
	}
}
