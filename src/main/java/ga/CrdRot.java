/*
 * Holds an OpenIn instance created with each CrdRot and a 14-element angle array; print writes
 * oo.mol.at[2].x to standard output.
 */
package ga;

import java.io.IOException;

public class CrdRot {

	double angles[] = new double[14];
	OpenIn oo = new OpenIn();

	public CrdRot() throws IOException {

	}

	protected void print() {
		System.out.println(oo.mol.at[2].x);
	}

	protected void torsion(int at1, int at2, int at3, int at4, double angle,
			int irot, int ires, int nangles, int ichrom) {

	}

	protected void dihedral_tri(int at1, int at2, int at3, int at4) {

	}

	protected void vector(int i, int j) {

	}

}
