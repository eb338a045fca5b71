import java.awt.Font;
import java.awt.Graphics;

/**
 * Text helpers that draw a line in parts at the baseline (x, y), in the Graphics' current colour:
 * subscripts are smaller and lowered, powers smaller and raised.
 */
public class MaestroG {

	/**
	 * Bold text, then a smaller, lowered subscript, then the rest.
	 */
	public static void subscripterBold(String text, String subscript, String after, Graphics g,
			int size, int x, int y) {
		Font bold = new Font("SansSerif", Font.BOLD, size);
		x = drawPart(text, bold, g, x, y);
		x = drawPart(subscript, bold.deriveFont(size * 0.7f), g, x, y + size / 3);
		drawPart(after, bold, g, x, y);
	}

	/**
	 * Text with a subscript, text2 with a power sup, then text3. Returns the x where following
	 * text would start.
	 */
	public static int subsupspecial(String text, String sub, String text2, String sup, String text3,
			Graphics g, int size, int x, int y) {
		Font plain = new Font("SansSerif", Font.PLAIN, size);
		Font small = plain.deriveFont(size * 0.7f);
		x = drawPart(text, plain, g, x, y);
		x = drawPart(sub, small, g, x, y + size / 3);
		x = drawPart(text2, plain, g, x, y);
		x = drawPart(sup, small, g, x, y - size / 2);
		return drawPart(text3, plain, g, x, y);
	}

	/**
	 * As subsupspecial, with the hat drawn centred over text3 (a unit vector such as " x" under
	 * " ^") and text4 after it.
	 */
	public static void subsupspecial5(String text, String sub, String text2, String sup, String text3,
			String hat, String text4, Graphics g, int size, int x, int y) {
		Font plain = new Font("SansSerif", Font.PLAIN, size);
		x = subsupspecial(text, sub, text2, sup, "", g, size, x, y);
		int shift = (g.getFontMetrics(plain).stringWidth(text3) - g.getFontMetrics(plain).stringWidth(hat)) / 2;
		drawPart(hat, plain, g, x + shift, y - size / 2);
		x = drawPart(text3, plain, g, x, y);
		drawPart(text4, plain, g, x, y);
	}

	// draws s in font f and returns the x just past it
	private static int drawPart(String s, Font f, Graphics g, int x, int y) {
		g.setFont(f);
		g.drawString(s, x, y);
		return x + g.getFontMetrics().stringWidth(s);
	}
}
