/*
 * Scores a conformation in a BuildMol by summing pairwise atom terms, a backbone torsion term and
 * a size penalty. energy visits each atom pair not flagged in any neighbour array. It either
 * applies a hard-contact penalty or passes the pair to AMBER_vdw, which adds van der Waals parts
 * into pvdw1 and pvdw2 and Coulomb into pes. The current pair's charges reach AMBER_vdw through
 * the chi and chj fields. energy zeroes these accumulators only on return, so an AMBER_vdw or
 * BK_vdw call made outside energy adds into the next energy result.
 */
package ga;

public class EnergyCal {
	/**
	 * pvdw1 collects attractive terms, pvdw2 repulsive terms and penalties, and pes charge
	 * products over distance before scaling.
	 */
	double pvdw1 = 0, pvdw2 = 0, chi = 0, chj = 0, pes = 0;

	/**
	 * Uses the same pair counter as Energy: ij is 1 for (4,3), so each neighbour array needs a
	 * length above (counti-4)(counti-3)/2.
	 */
	protected double energy(int counti, BuildMol b, ScanAA AAobj[], int res_no, 
			boolean neighbour[], boolean neighbour2[], boolean neighbour3[], 
			double angles[], int nangles){

		int ij = 0;
		int i_atom = 0, j_atom = 0;
		// Compared against squared distance: 1.6^2 = 2.56 and 10^2 = 100.
		double rshort = 1.6, rshortsq = 2.56, rlongsq = 100;

		double rijsq = 0.0, rij = 0.0, short_contact = 0;
		double pe = 0.0, epe = 0.0, pphi = 0.0, ehpf = 0.0, rmax = 0.0, rijmin = rshort;

		for(int i=4; i<counti; i++){
			i_atom = ind_atom(b.at_nam[i]);	
			chi = b.charge[i];
			double x1 = b.at[i].x;
			double y1 = b.at[i].y;
			double z1 = b.at[i].z;

			for(int j=3; j<=i-1; j++){
				ij++;
				if (!(neighbour[ij]) && !(neighbour2[ij]) && !(neighbour3[ij])) {
					chj = b.charge[j];
					j_atom = ind_atom(b.at_nam[j]);
					double x12 = x1 - b.at[j].x;
					double y12 = y1 - b.at[j].y;
					double z12 = z1 - b.at[j].z;
					rijsq = x12*x12 + y12*y12 + z12*z12;
					rij = Math.sqrt(rijsq);

					// Pairs beyond the long cutoff add no energy at all, but still count toward
					// rmax.
					if((rijsq <= rlongsq)){
						/// limit short and long-range contacts///
						if((rijsq < rshortsq)){
							// Net +40 per contact, and no charge term, since only AMBER_vdw adds
							// to pes.
							short_contact++;
							pvdw1 = pvdw1 - 10; pvdw2 = pvdw2 + 50;
						}
						else{
							AMBER_vdw(i_atom, j_atom, rij, rijsq);
						}
					}
					// Names are trimmed here, so padded names such as " CA " match; rmax feeds ppe
					// below.
					if ((b.at_nam[i].trim().compareTo("CA") == 0) && (b.at_nam[j].trim().compareTo("CA") == 0) && (rij > rmax)) rmax = rij;
				} //neighbour
			}
		}

		pphi = phi_energy(angles, nangles);
		pe = ppe(rmax,nangles);
		double pvdw = (pvdw1 + pvdw2);

			pes = 332.0*pes; 
			double etotal = pe + pes + pvdw + pphi + ehpf;
		
			// The reset is required because AMBER_vdw accumulates into these fields; without it
			// the next call would include this call's sums.
			pes = 0.0; pvdw1 = 0.0; pvdw2 = 0.0; pphi = 0.0; pe = 0.0; ehpf = 0.0; short_contact = 0.0;

		return (etotal);
	}

	protected int ind_atom(String name) {

//		ind_at=1: carbon
//		ind_at=2: nitrogen
//		ind_at=3: oxygen
//		ind_at=4: hydrogen
//		ind_at=5: sulfur
//		ind_at=6: other
		int ind_at = 0;
		
		if (name.charAt(0) == 'C'){ 
			ind_at = 1;
		}else if (name.charAt(0) == 'N'){ 
			ind_at = 2;
		}else if (name.charAt(0) == 'O'){ 
			ind_at = 3;
		}else if (name.charAt(0) == 'H'){ 
			ind_at = 4;
		}else if (name.charAt(0) == 'S'){ 
			ind_at = 5;
		}else{
			ind_at = 6;
		}

		return ind_at;

	}

	/**
	 * Same paired threefold torsion term as Energy.phi_energy.
	 */
	protected double phi_energy(double phi[], int nangles) {
	
		// iphi=3
		// V=0.5*(var_cf1*(1.-cos(iphi*phi1))+var_cf2*(1.-cos(iphi*phi2)))
		// var_cf1=0.6 & var_cf2=0.2
			
		double phi1,phi2,pphi;
		int i;
		
		pphi = 0.0;
		
		for(i=0; i<nangles; i+=2){
		
			phi1 = 3*Math.toRadians(phi[i]);
			phi2 = 3*Math.toRadians(phi[i+1]);
			pphi = pphi + 0.5*(0.6*(1-Math.cos(phi1)) + 0.2*(1-Math.cos(phi2)));

		}
		
		return pphi;
		
	}

	/**
	 * Two passes: the first sums the coordinates of atom backbone[2][i]+1 over all residues, and
	 * the second adds squared deviations from their mean. With res_no 0 both loops are skipped and
	 * 0 is returned.
	 */
	protected double hpf(BuildMol b, ScanAA AAobj, int res_no) {
		// squared spread of the CA atoms about their centroid
		double xca = 0.0, yca = 0.0, zca = 0.0;
		double ehpf = 0.0;

		for(int i=0; i<res_no; i++){
			xca = xca + b.at[ScanAA.backbone[2][i]+1].x;
			yca = yca + b.at[ScanAA.backbone[2][i]+1].y;
			zca = zca + b.at[ScanAA.backbone[2][i]+1].z;
		}

		for(int i=0; i<res_no; i++){
			ehpf = ehpf + Math.pow((b.at[ScanAA.backbone[2][i]+1].x - xca/res_no),2);
			ehpf = ehpf + Math.pow((b.at[ScanAA.backbone[2][i]+1].y - yca/res_no),2);
			ehpf = ehpf + Math.pow((b.at[ScanAA.backbone[2][i]+1].z - zca/res_no),2);
		}

		return ehpf;
	}

	/**
	 * AP and BP are indexed by atom code minus one and cover codes 1 to 4. For those codes nothing
	 * is added to pes, unlike in AMBER_vdw.
	 */
	protected void BK_vdw(int i_atom, int j_atom, double rij, double rijsq) {
		// Van der Waals contribution
		// Buckingham F(r) = B(ij)exp^(-mu*rij) - A(ij)/(rij)^6
			double mu = 4.6;
			double AP[][] = new double[4][4];
			double BP[][] = new double[4][4];
			AP[0][0] = 599.9; AP[0][1] = 571.2; AP[0][2] = 461.6; AP[0][3] = 165.8;
			AP[1][0] = 571.2; AP[1][1] = 546.9; AP[1][2] = 446.1; AP[1][3] = 156.0;
			AP[2][0] = 461.6; AP[2][1] = 446.1; AP[2][2] = 368.9; AP[2][3] = 124.1;
			AP[3][0] = 165.8; AP[3][1] = 156.0; AP[3][2] = 124.1; AP[3][3] = 46.8;

			BP[0][0] = 9.24E5; BP[0][1] = 6.05E05; BP[0][2] = 4.33E05; BP[0][3] = 0.779E5;
			BP[1][0] = 6.05E5; BP[1][1] = 4.04E05; BP[1][2] = 2.94E05; BP[1][3] = 0.534E5;
			BP[2][0] = 4.33E5; BP[2][1] = 2.94E05; BP[2][2] = 2.17E05; BP[2][3] = 0.383E5;
			BP[3][0] = 0.779E5; BP[3][1] = 0.534E5; BP[3][2] = 0.383E5; BP[3][3] = 0.0829E5;

			// sulfur falls back to the AMBER potential
			if(i_atom!=5 && j_atom!=5){
				double A = AP[i_atom-1][j_atom-1];
				double B = BP[i_atom-1][j_atom-1];
				pvdw1 = pvdw1 - A/Math.pow(rijsq,3);
				pvdw2 = pvdw2 + B*Math.exp(-mu*rij);
			}else{
				AMBER_vdw(i_atom, j_atom, rij, rijsq);
			}

	}
	
	protected void AMBER_vdw(int i_atom, int j_atom, double rij, double rijsq) {
		// ri parameter for atoms
		// 1:carbon 2:nitrogen 3:oxygen 4:hydrogen 5:S
		double ri[] = new double[7];
		double eps[] = new double[7];

		ri[1] = 1.908; ri[2] = 1.824; ri[3] = 1.661; ri[4] = 1.187;ri[5] = 2.0;
		eps[1] = 0.086; eps[2] = 0.17; eps[3] = 0.21; eps[4] = 0.015;eps[5] = 0.25;

		double rijstar = ri[i_atom] + ri[j_atom];
		double eij = Math.sqrt(eps[i_atom]*eps[j_atom]);

		// Pairs inside 0.4*r* take a flat +50 instead and get no charge term.
		if(rij > 0.4*rijstar){
			double rij6 = Math.pow(rijstar,6)/Math.pow(rijsq,3);
			double eijrij6 = eij*rij6;
			pvdw1 = pvdw1 - 2*eijrij6;
			pvdw2 = pvdw2 + eijrij6*rij6;
			pes = pes + chi*chj/rij;//electrostatics
		}else{pvdw2 = pvdw2 + 50;} // penalty for overly close contact
	}
	
	/**
	 * Same size penalty as Energy.ppe, including the integer division in length.
	 */
	protected double ppe(double rmax, int nangles) {

		double dpenalty = 10.0;
		double length = ((nangles+2)/2);
		double expect = 8.0*Math.pow(length, 1.0/3.0);
		double ppe;
		double diff; diff = Math.abs(expect - rmax);
	  
		if (rmax < expect) ppe = 0.0;
		else if (diff <= dpenalty) ppe = Math.pow(4.0, diff);
		else ppe = Math.pow(4.0,dpenalty);
	
		return ppe;
		
	}
	
}
