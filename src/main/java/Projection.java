import java.awt.Point;
import java.awt.Rectangle;

/**
 * Perspective projector of the 3D view. Model z is up on the screen and the azimuth turns the
 * view about z: at azimuth 0 the viewer looks from the +y side, at 90 from the +x side. The
 * elevation is in degrees above the horizon, 0 looking level and 90 straight down.
 */
public class Projection {

	private float distance; // eye distance from the origin, in model units
	private float scaling2D; // pixels per model unit
	private float azimuth, elevation; // degrees
	private Rectangle area;

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void set2DScaling(float scaling2D) {
		this.scaling2D = scaling2D;
	}

	public void setAzimuthAngle(float azimuth) {
		this.azimuth = azimuth;
	}

	public float getAzimuthAngle() {
		return azimuth;
	}

	public void setElevationAngle(float elevation) {
		this.elevation = elevation;
	}

	public float getElevationAngle() {
		return elevation;
	}

	/**
	 * The model origin lands at the centre of this area.
	 */
	public void setProjectionArea(Rectangle area) {
		this.area = area;
	}

	/**
	 * Screen point of a model point. Nearer points are drawn larger: a point at depth toward
	 * the viewer is scaled by distance / (distance - depth). Screen y grows downward.
	 */
	public Point project(float x, float y, float z) {
		double a = Math.PI * azimuth / 180;
		double e = Math.PI * elevation / 180;
		// horizontal coordinates: to the viewer's right, and toward the viewer
		double right = -Math.cos(a) * x + Math.sin(a) * y;
		double toward = Math.sin(a) * x + Math.cos(a) * y;
		double up = -Math.sin(e) * toward + Math.cos(e) * z;
		double depth = Math.cos(e) * toward + Math.sin(e) * z;
		double factor = scaling2D * distance / (distance - depth);
		return new Point((int) Math.round(area.x + area.width / 2.0 + right * factor),
				(int) Math.round(area.y + area.height / 2.0 - up * factor));
	}

	/**
	 * Screen length of a model length at the depth of the origin.
	 */
	public double getLong(double length) {
		return length * scaling2D;
	}
}
