/*
 * Builds atom coordinates from bond lengths, angles and torsions. The first atom goes at the
 * origin and the second at (bo,0,0). The third comes from a rotation about the z axis, and each
 * later atom is placed by fourth_atom relative to three atoms already built. Each rotation goes
 * through srotate, which fills the shared matrix field through matrix() and then applies it.
 * Outside the geometry, createFile picks an output file from the static flag and opens pw, and
 * print_ot then writes PDB-style ATOM lines to pw, so createFile must run before any print_ot
 * call.
 */
package ga;

import java.io.File;
import java.io.PrintWriter;
import java.util.Date;

public class BuildMol {

	int sz;

	static String filename;

	Atom at[];
	/**
	 * Scratch rotation matrix that matrix() overwrites and srotate reads on every rotation, so its
	 * contents belong only to the most recent call.
	 */
	double matrix[][] = new double[3][3];
	String at_nam[];
	int res_no[];
	String res_name[];
	double charge[];
	int n_val[];

	double pi = Math.PI;

	Date date = new Date();

	File file;
	File output;
	PrintWriter pw;
        /**
         * Static, so shared by every BuildMol: 0 selects result_min.pdb, 1 selects result_avg.pdb
         * and then advances to 2, and any other value selects result_avg_new.pdb.
         */
        static int flag=0;
        private File file1;
        private File file2;
        PrintWriter out_pw;
        
	public  BuildMol() {

	}

        
	/**
	 * Gives 24 atom slots per residue, so res = 3 sizes every parallel array to 72; slots stay
	 * null until build or fourth_atom fills them.
	 */
	public BuildMol(int res) {

		/*
		 * Assuming there will be maximum 24 atom per nucliotide
		 */

		sz = 24 * res;
		at = new Atom[sz];
		at_nam = new String[sz];
		res_no = new int[sz];
		res_name = new String[sz];
		charge = new double[sz];
		n_val = new int[sz];
	}

	/**
	 * Places atoms 0, 1 and 2 and records the residue name only for index 0; the arrays must
	 * already be sized by the int constructor.
	 */
	protected void build(double bond, double angle, double torsion, double bo,
			String res_nam) {
	
		// building the first atom in 0,0,0 position
		at[0] = new Atom(0.f, 0.f, 0.f);

		// building the second atom in bo,0,0 position

		at[1] = new Atom(bo, 0.f, 0.f);
		
		res_name[0] = res_nam;
		
		// building the third atom

		double radangle = Math.toRadians(angle);

		third_atom(bond, angle);

	}

	/**
	 * Takes the unit vector from atom 0 to atom 1, scales it by bond, turns it by 180 - angle
	 * about z and shifts it onto atom 1. For example, angle 120 rotates (bond,0,0) by 60° to
	 * (0.5·bond, 0.866·bond, 0), which gives a 120° angle at atom 1.
	 */
	protected void third_atom(double bond, double angle) {

		at[2] = direct(at[0], at[1]);
		at[2].x = at[2].x * bond;
		at[2].y = at[2].y * bond;
		at[2].z = at[2].z * bond;

		double radangle = Math.toRadians(180 - angle);

		at[2] = srotate(radangle, at[2], 0.f, 0.f, 1.f);

		at[2].x = at[2].x + at[1].x;
		at[2].y = at[2].y + at[1].y;
		at[2].z = at[2].z + at[1].z;
		
		

	}

	/**
	 * Places atom i at distance bond from n1, with angle ang at n1 to n2 and torsion tors about
	 * the n2–n1 axis, then stores its name, residue, charge and n_val in the parallel arrays at
	 * index i.
	 */
	protected void fourth_atom(double bond, double ang, double tors, int i,
			int n1, int n2, int n3, String at_name, int d, String res_nam,
			double ch, int nv) {

		Atom t1 = new Atom();
		Atom t2 = new Atom();
		Atom t3 = new Atom();
		Atom g = new Atom();
		t1 = direct(at[n3], at[n2]);
		t2 = direct(at[n2], at[n1]);
		// t3 is the normal of the n3-n2-n1 plane; if those atoms are nearly collinear, vcross
		// leaves this near-zero vector unscaled.
		t3 = vcross(t1, t2);

		g.x = t2.x * bond;
		g.y = t2.y * bond;
		g.z = t2.z * bond;

		double radangle = Math.toRadians(180 - ang);

		g = srotate(radangle, g, t3.x, t3.y, t3.z); // rotz(180.f-angle)

		at[i] = g;

		// Torsions within ±0.001 degrees skip the second rotation, so g is used as is.
		if (Math.abs(tors) > .001) {
			radangle = Math.toRadians(tors);
			at[i] = srotate(radangle, g, t2.x, t2.y, t2.z);
		}

		// The rotations act on a direction; adding at[n1] moves the result into absolute
		// coordinates.
		at[i].x = at[i].x + at[n1].x;
		at[i].y = at[i].y + at[n1].y;
		at[i].z = at[i].z + at[n1].z;

		at_nam[i] = at_name.trim();

		res_name[i] = res_nam;
		res_no[i] = d;

		charge[i] = ch;

		n_val[i] = nv;

	}

	/**
	 * Unit vector pointing from a to b; if the two atoms coincide, the length is zero and the
	 * components come out as NaN.
	 */
	protected Atom direct(Atom a, Atom b) {

		Atom c = new Atom();
		double xr = 0.f;
		double yr = 0.f;
		double zr = 0.f;
		double bond = 0.f;
		xr = b.x - a.x;
		yr = b.y - a.y;
		zr = b.z - a.z;
		bond = distance(xr, yr, zr);
		c.x = xr / bond;
		c.y = yr / bond;
		c.z = zr / bond;
		return c;

	}

	protected Atom vcross(Atom a, Atom b) {
		Atom c = new Atom();
		c = cross(a, b);
		double dist = distance(c.x, c.y, c.z);
		// Normalises only when the cross product is longer than 0.001, so near-parallel inputs
		// come back unscaled.
		if (Math.abs(dist) > 0.001) {
			c.x = c.x / dist;
			c.y = c.y / dist;
			c.z = c.z / dist;
		}
		return c;
	}

	protected Atom cross(Atom a, Atom b) {
		Atom c = new Atom();
		c.x = ((a.y * b.z) - (a.z * b.y));
		c.y = ((a.z * b.x) - (a.x * b.z));
		c.z = ((a.x * b.y) - (a.y * b.x));
		return c;

	}

	protected double distance(double xr, double yr, double zr) {

		double bond = 0.f;

		bond = Math.sqrt(xr * xr + yr * yr + zr * zr);

		return bond;
	}

	/**
	 * Rotates temp about the axis (l, m, n) by rad radians and returns a new Atom, leaving temp
	 * unchanged; it depends on matrix() filling the shared field first.
	 */
	protected Atom srotate(double rad, Atom temp, double l, double m, double n) {

		Atom c = new Atom(0.f, 0.f, 0.f);

		matrix(rad, l, m, n);

		c.x = (matrix[0][0] * temp.x + matrix[0][1] * temp.y + matrix[0][2]
				* temp.z);
		c.y = (matrix[1][0] * temp.x + matrix[1][1] * temp.y + matrix[1][2]
				* temp.z);
		c.z = (matrix[2][0] * temp.x + matrix[2][1] * temp.y + matrix[2][2]
				* temp.z);

		return c;

	}

	/**
	 * Axis-angle (Rodrigues) rotation matrix that assumes (l, m, n) is a unit vector; for example,
	 * rad = π/2 about (0,0,1) gives [0][1] = -1 and [1][0] = 1.
	 */
	protected void matrix(double rad, double l, double m, double n) {
		double cosa = 0.f;
		double sina = 0.f;
		double omcosa = 0.f;

		double la = l;
		double mu = m;
		double nu = n;

		if (rad < .001 && rad > -0.001) {
			for (int i = 0; i < 3; i++) {
				matrix[i][i] = 1.f;
			}

		}

		// An exact π uses cos = -1 and sin = 0 instead of Math.sin(π), which leaves a tiny nonzero
		// residue.
		if (rad == pi) {
			cosa = -1.f;
			sina = 0.f;
		} else {
			cosa = Math.cos(rad);
			sina = Math.sin(rad);
		}

		omcosa = 1.f - cosa;
		matrix[0][0] = (cosa + (la * la) * omcosa);
		matrix[0][1] = (la * mu * omcosa - nu * sina);
		matrix[0][2] = (la * nu * omcosa + mu * sina);
		matrix[1][0] = (la * mu * omcosa + nu * sina);
		matrix[1][1] = (cosa + (mu * mu) * omcosa);
		matrix[1][2] = (mu * nu * omcosa - la * sina);
		matrix[2][0] = (la * nu * omcosa - mu * sina);
		matrix[2][1] = (mu * nu * omcosa + la * sina);
		matrix[2][2] = (cosa + (nu * nu) * omcosa);
	}

/**
 * Opens pw on the file chosen by flag; PrintWriter(File) truncates an existing file, so each call
 * starts that file empty.
 */
protected void createFile() {
		
		
		
		 file = new File("result_min.pdb");
                 file1 = new File("result_avg.pdb");
                 file2 = new File("result_avg_new.pdb");
		
                 
                 
                try {
                     if(flag==0)
                     {
                    	 if (!file.exists()) {
                             file.createNewFile();
                           }
                   pw = new PrintWriter(file);
                     }
                   else if(flag==1)
                     {
                    	 if (!file1.exists()) {
                             file1.createNewFile();
                           }
                   pw = new PrintWriter(file1);
                   // After the first avg file is opened, later calls with no other change to flag
                   // go to result_avg_new.pdb.
                   flag=2;
                     }
                   else
                     {
                    	 if (!file2.exists()) {
                             file2.createNewFile();
                           }
                   pw = new PrintWriter(file2);
                   
                     }

                } catch (Exception e) {
                	e.printStackTrace();
                }
                    
                
}
	
	/**
	 * Writes one ATOM line for atom i using the coordinates in seqatom rather than at; atoms 0–2
	 * are never written, and serial numbers start at 1 for i = 3.
	 */
	protected void print_ot(int i, Atom seqatom[]) {
		
		String cordx ="";
		String cordy ="";
		String cordz ="";
		String no_i = "";
		String res_n ="";
		
		if (i > 2) {

			// Pads the name to four characters by rewriting at_nam[i] itself, so later calls find
			// length 4 and leave it alone.
			if (at_nam[i].length() == 1)
				at_nam[i] = at_nam[i] + "   ";
			else if (at_nam[i].length() == 2)
				at_nam[i] = at_nam[i] + "  ";
			else if (at_nam[i].length() == 3)
				at_nam[i] = at_nam[i] + " ";
			else if (at_nam[i].length() == 4)
				at_nam[i] = at_nam[i] + "";
                        
                        // Each branch yields eight characters for values in (-100, 100): 5.123 → "
                        // 5.123", -5.123 → "  -5.123", 12.345 → "  12.345", -12.345 → " -12.345".
                        // NaN matches no branch and leaves the field empty.
                        if(seqatom[i].x<=-10){
                            cordx = String.format(" %3.3f", seqatom[i].x);
                        }
                        else if(seqatom[i].x<0){
                            cordx = "  " + String.format("%3.3f", seqatom[i].x);
                        }
                        else if(seqatom[i].x<10){
                            cordx = "   " + String.format("%3.3f", seqatom[i].x);
                        }
                        else if(seqatom[i].x>=10){
                            cordx = "  " + String.format("%3.3f", seqatom[i].x);
                        }
                        
                        if(seqatom[i].y<=-10){
                            cordy = String.format(" %3.3f", seqatom[i].y);
                        }
                        else if(seqatom[i].y<0){
                            cordy = "  " + String.format("%3.3f", seqatom[i].y);
                        }
                        else if(seqatom[i].y<10){
                            cordy = "   " + String.format("%3.3f", seqatom[i].y);
                        }
                        else if(seqatom[i].y>=10){
                            cordy = "  " + String.format("%3.3f", seqatom[i].y);
                        }
                        
                        
                        
                        if(seqatom[i].z<=-10){
                            cordz = String.format(" %3.3f", seqatom[i].z);
                        }
                        else if(seqatom[i].z<0){
                            cordz = "  " + String.format("%3.3f", seqatom[i].z);
                        }
                        else if(seqatom[i].z<10){
                            cordz = "   " + String.format("%3.3f", seqatom[i].z);
                        }
                        else if(seqatom[i].z>=10){
                            cordz = "  " + String.format("%3.3f", seqatom[i].z);
                        }
                        
                        
                        // Right-aligns the serial to three characters: i = 9 → "  7", i = 44 → "
                        // 42", and i = 125 → "123" through the override below.
                        if(i-2<10){
                            no_i = "  " + (i - 2);
                        }
                        else{
                            no_i = " " + (i - 2);
                        }
                        
                        if(i-2>=100){
                            no_i = (i - 2) + "";
                        }
                        
                        // Residue numbers are shown 1-based and padded to two characters, so
                        // res_no 0 → " 1" and res_no 11 → "12".
                        if(res_no[i]+1>9){
                            res_n="" + (res_no[i] + 1);
                        }
                        else{
                        res_n=" " + (res_no[i]+1);
                        }
			pw.println("ATOM    " + no_i + "  " + at_nam[i]
					+ res_name[i] + "    " + res_n + "    "
					
					+ cordx  + cordy  + cordz
					+ "     " + "0.000");
			// Flushing after each line puts every atom on disk at once, without waiting for the
			// writer to close.
			pw.flush();
		}

	}

}
