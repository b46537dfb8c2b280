package ga;

/**
 * A point in space: the Cartesian coordinates of one atom, or a vector between two.
 */
public class Atom {

	double x, y, z;

	public Atom() {

	}

	public Atom(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
