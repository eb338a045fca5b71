/**
 * Number helpers for the labels and the results panel.
 */
public class MaestroA {

	/**
	 * The value rounded to the given number of decimals: rounder(1.0000000000000009, 3) gives 1.0,
	 * which prints as "1.0".
	 */
	public static double rounder(double value, int places) {
		double factor = Math.pow(10, places);
		return Math.round(value * factor) / factor;
	}
}
