/*
 * Builds per-atom-type pair tables and sums a non-bonded energy over the atoms of a BuildMol.
 * energy_smmp first derives dispersion and repulsion coefficients for types 1 to 18 from the
 * polarizability, electron and radius tables. It then replaces the like-type entries with fixed
 * values and gives donor–acceptor type pairs hydrogen-bond coefficients. Next it walks every atom
 * pair, with i from 4 and j from 3 below i. Each pair adds a Coulomb term screened by a
 * distance-dependent dielectric, plus either a 12-6 or a 12-10 term chosen by the donor–acceptor
 * table. Each call rebuilds every table it reads, so results do not depend on earlier calls.
 */
package ga;

public class Energy {
	
	/**
	 * Scratch state for energy_smmp's table building: ido and iac count donor and acceptor types
	 * seen so far, while jac and jdo rank the partners of the current type.
	 */
	int i, j, ido, iac, jac, jdo;
	double a, c, aj, rij, ri, ai, aei, aic;
	/**
	 * Filled and read only over [1..mxhbdo][1..mxhbac], indexed by donor rank then acceptor rank,
	 * not by atom type; hba below has the same layout.
	 */
	double hbc[][] = new double[19][19];
	double hba[][] = new double[19][19];
	/**
	 * Per-type donor and acceptor flags, copied from do_s and ac_s on each energy_smmp call.
	 */
	boolean doi[] = new boolean[19];
	boolean ac[] = new boolean[19];
	/**
	 * These per-type tables are indexed 1..mxtyat, and index 0 is a placeholder. energy_smmp
	 * works on copies divided by 100, so 42.0 becomes 0.42.
	 */
	double atpl[] = {0.0, 42.0, 42.0, 42.0, 42.0, 42.0,
					 	 42.0,  93.0, 151.0, 115.0,  59.0,
					 	 84.0,  59.0,  93.0,  93.0, 93.0,  
					 	220.0,  42.0,  93.0};
	double efel[] = {0.0,  85.0,  85.0,  85.0,  85.0, 85.0,
						85.0, 520.0, 520.0, 520.0, 700.0,
						700.0, 700.0, 610.0, 610.0, 610.0,  
					   1480.0,  85.0, 520.0};
	double rmin[] = {0.0, 292.0, 293.0,  268.0,  268.0,  283.0,
						  293.0, 412.0, 374.0,  370.0,  324.0,
						  312.0, 324.0,  351.0,  351.0,  351.0,  
						  415.0, 248.0, 412.0};
	/**
	 * Scale factor in aic = atpl*ehm, which forms the numerator of every cij entry.
	 */
	double ehm = 362.55;
	/**
	 * True only for types 3, 4 and 5, which receive donor ranks 1, 2 and 3 in that order.
	 */
	boolean do_s[] = {false, false, false, true,  true,  true,  false,
			  		   false, false, false, false, false, false, false,
			  		   false,  false, false, false, false};
	/**
	 * True only for types 10 through 15, which receive acceptor ranks 1 to 6.
	 */
	boolean ac_s[] = {false, false, false, false,  false,  false,  false,
						  false, false, false, true, true,  true,  true,
						  true,  true, false, false, false};
	/**
	 * Indexed [donor rank 1..3][acceptor rank 1..6]; row 0 and column 0 stay zero.
	 */
	double chb_s[][] = new double[4][7];
	double ahb_s[][] = new double[4][7];
	/**
	 * energy_smmp divides this by eps_s, so charge products are scaled by 332/2 = 166.
	 */
	double conv = 332.0;
	/**
	 * cij holds dispersion, aij repulsion and a14 half of aij, each symmetric in its two type
	 * indices.
	 */
	double cij[][] = new double[19][19];
	double aij[][] = new double[19][19];
	double a14[][] = new double[19][19];
	double eps_s = 2.0;
	/**
	 * Stored as a double: 1 when the row type is a donor and the column type an acceptor, -1 the
	 * other way round, and 0 for all other pairs, which then take the 12-6 term.
	 */
	double ihbty[][] = new double[19][19];
	//for implicit solv
	//----------------------------------------
	double plt = 78.0;//plt = perm_sol
	double chb[][] = new double[19][19];
	double ahb[][] = new double[19][19];
	/**
	 * With plt, sets how fast the dielectric rises from 1 at zero distance towards 78.
	 */
	double slp = 0.3;
	/**
	 * Loops run from 1 to these limits inclusive, matching the 19-wide and 4x7 tables.
	 */
	int mxtyat = 18;
	int mxhbdo = 3;
	int mxhbac = 6;

	/**
	 * energy_smmp writes the same hydrogen-bond values again before using them.
	 */
	public Energy(){

	    // SMMP hydrogen-bond parameters
		chb_s[1][1] = 2624.0;
		chb_s[2][1] = 2624.0;
		chb_s[3][1] = 4610.0;
		chb_s[1][2] = 4014.0;
		chb_s[2][2] = 4014.0;
		chb_s[3][2] = 5783.0;
	   	chb_s[1][3] = 2624.0;
		chb_s[2][3] = 2624.0;
		chb_s[3][3] = 4610.0;
		chb_s[1][4] = 8244.0;
		chb_s[2][4] = 8244.0;
		chb_s[3][4] = 8244.0;
		chb_s[1][5] = 8244.0;
		chb_s[2][5] = 8244.0;
		chb_s[3][5] = 8244.0;
		chb_s[1][6] = 8244.0;
		chb_s[2][6] = 8244.0;
		chb_s[3][6] = 8244.0;
		
		ahb_s[1][1] = 5890.0;
		ahb_s[2][1] = 5890.0;
		ahb_s[3][1] = 11220.0;
		ahb_s[1][2] = 12040.0;
		ahb_s[2][2] = 12040.0;
		ahb_s[3][2] = 16538.0;
	   	ahb_s[1][3] = 5890.0;
		ahb_s[2][3] = 5890.0;
		ahb_s[3][3] = 11220.0;
		ahb_s[1][4] = 32897.0;
		ahb_s[2][4] = 32897.0;
		ahb_s[3][4] = 32897.0;
		ahb_s[1][5] = 32897.0;
		ahb_s[2][5] = 32897.0;
		ahb_s[3][5] = 32897.0;
		ahb_s[1][6] = 32897.0;
		ahb_s[2][6] = 32897.0;
		ahb_s[3][6] = 32897.0;
	}

	public void setpar(){
		
	}
	
	/**
	 * Rebuilds all type tables, then returns the non-bonded energy of atoms 3 to counti-1 of b.
	 * The neighbour arrays are read through a pair counter that is 1 for (4,3) and grows by one
	 * per j. Each array therefore needs a length above (counti-4)(counti-3)/2; for counti = 6 that
	 * is 3.
	 */
	public double energy_smmp(int counti, BuildMol b, ScanAA AAobj[], int res_no, 
							boolean neighbour[], boolean neighbour2[], boolean neighbour3[], 
							double angles[], int nangles){

	    // hydrogen-bond parameters
		chb_s[1][1] = 2624.0;
		chb_s[2][1] = 2624.0;
		chb_s[3][1] = 4610.0;
		chb_s[1][2] = 4014.0;
		chb_s[2][2] = 4014.0;
		chb_s[3][2] = 5783.0;
	   	chb_s[1][3] = 2624.0;
		chb_s[2][3] = 2624.0;
		chb_s[3][3] = 4610.0;
		chb_s[1][4] = 8244.0;
		chb_s[2][4] = 8244.0;
		chb_s[3][4] = 8244.0;
		chb_s[1][5] = 8244.0;
		chb_s[2][5] = 8244.0;
		chb_s[3][5] = 8244.0;
		chb_s[1][6] = 8244.0;
		chb_s[2][6] = 8244.0;
		chb_s[3][6] = 8244.0;
		
		ahb_s[1][1] = 5890.0;
		ahb_s[2][1] = 5890.0;
		ahb_s[3][1] = 11220.0;
		ahb_s[1][2] = 12040.0;
		ahb_s[2][2] = 12040.0;
		ahb_s[3][2] = 16538.0;
	   	ahb_s[1][3] = 5890.0;
		ahb_s[2][3] = 5890.0;
		ahb_s[3][3] = 11220.0;
		ahb_s[1][4] = 32897.0;
		ahb_s[2][4] = 32897.0;
		ahb_s[3][4] = 32897.0;
		ahb_s[1][5] = 32897.0;
		ahb_s[2][5] = 32897.0;
		ahb_s[3][5] = 32897.0;
		ahb_s[1][6] = 32897.0;
		ahb_s[2][6] = 32897.0;
		ahb_s[3][6] = 32897.0;
		
	   // These locals shadow the fields, so the field tables keep their raw values across calls.
	   double atpl[] = new double[mxtyat+1], efel[] = new double[mxtyat+1], rmin[] = new double[mxtyat+1];
	   for (int i=1;i<=mxtyat;i++){
	     atpl[i] = this.atpl[i]/100.0;
	     efel[i] = this.efel[i]/100.0;
	     rmin[i] = this.rmin[i]/100.0;
	   }
	   for (int i=1;i<=mxtyat;i++){
	      ri = rmin[i];
	      ai = atpl[i];
	      // Unlike types combine as cij = aic*aj/(aei+aej), which for i = j reduces to
	      // ai*ai*ehm/(2*aei).
	      aei = Math.sqrt(ai/efel[i]);
	      aic = ai*ehm;
	      cij[i][i] = aic*ai/(aei+aei);
	      // Setting aij = 0.5*cij*r^6 puts the 12-6 minimum at r. For type 1: aei =
	      // sqrt(0.42/0.85) ≈ 0.703, aic ≈ 152.3, cij ≈ 45.5 and aij ≈ 0.5*45.5*2.92^6 ≈ 14100.
	      a = 0.5*cij[i][i]*Math.pow(ri,6);
	      aij[i][i] = a;
	      a14[i][i] = 0.5*a;
	      for (int j=i+1;j<=mxtyat;j++){
	        aj = atpl[j];
	        c = aic*aj/(aei + Math.sqrt((aj/efel[j])));
	        cij[i][j] = c;
	        cij[j][i] = c;
	        // Mean radius of the two types, not a distance; the pair loop later declares its own
	        // local rij.
	        this.rij = 0.5*(ri+rmin[j]);
	        a = 0.5*c*Math.pow(this.rij,6);
	        aij[i][j] = a;
	        aij[j][i] = a;
	        a = 0.5*a;
	        a14[i][j] = a;
	        a14[j][i] = a;
	        System.out.println("aijcij-> "+i+" "+j+" "+aij[i][j]+"  "+cij[i][j]+"   "+a14[i][j]);
	      }
	      doi[i] = do_s[i];
	      ac[i] = ac_s[i];
	   }
	   
		// These overwrite only the like-type diagonal entries; unlike pairs keep their combined
		// values. For type 1 the computed ≈45.5 and ≈14100 become 45.5 and 14090.
		cij[1][1] = 45.5;
		aij[1][1] = 14090.0;
		cij[2][2] = 45.5;
		aij[2][2] = 14380.0;
		cij[3][3] = 45.0;
		aij[3][3] = 8420.0;
		cij[4][4] = 45.5;
		aij[4][4] = 8420.0;
		cij[5][5] = 45.5;
		aij[5][5] = 11680.0;
		cij[6][6] = 45.5;
		aij[6][6] = 14380.0;
		cij[7][7] = 370.5;
		aij[7][7] = 906100.0;
		cij[8][8] = 766.6;
		aij[8][8] = 1.049E6;
		cij[9][9] = 509.5;
		aij[9][9] = 653600.0;
		cij[10][10] = 217.2;
		aij[10][10] = 125600.0;
		cij[11][11] = 369.0;
		aij[11][11] = 170200.0;
		cij[12][12] = 217.2;
		aij[12][12] = 125600.0;
		cij[13][13] = 401.3;
		aij[13][13] = 375200.0;
		cij[14][14] = 401.3;
		aij[14][14] = 375200.0;
		cij[15][15] = 401.3;
		aij[15][15] = 375200.0;
		cij[16][16] = 2274.4;
		aij[16][16] = 5.809E6;
		cij[17][17] = 45.5;
		aij[17][17] = 5340.0;
		cij[18][18] = 370.0;
		aij[18][18] = 909000.0;

		// Needed because the loop set the diagonal a14 from aij values that were just replaced.
		for (int i=1;i<=mxtyat;i++)
			a14[i][i] = 0.5*aij[i][i];
		for (int i=1;i<=mxhbdo;i++){
	      for (int j=1;j<=mxhbac;j++){
	    	  hbc[i][j] = chb_s[i][j];
	    	  hba[i][j] = ahb_s[i][j];
	         System.out.println(i+" "+j+" "+hbc[i][j]+" "+hba[i][j]);
	      }
		}

		// Clearing these makes every pair not marked below read 0 in ihbty and use the 12-6 term.
		for (int i=1;i<=mxtyat;i++){
			for (int j=1;j<=mxtyat;j++){
				ihbty[i][j] = 0.0;
				chb[i][j] = 0.0;
				ahb[i][j] = 0.0;
			}
		}

		iac = 0;
		ido = 0;
		// Only lower-numbered types are scanned, so each donor–acceptor pair is filled once, by
		// whichever type comes second. With the flags as set, all donors precede all acceptors, so
		// only the acceptor branch finds partners. For example, type 11 (iac = 2) meets donor 5
		// (jdo = 3), giving chb = hbc[3][2] = 5783, ahb = 16538 and ihbty[11][5] = -1.
		for (int i=1;i<=mxtyat;i++){
	      if (doi[i]){
	         ido++;
	         // Counting restarts at type 1 on each pass, so jac equals the global acceptor rank of
	         // j.
	         jac = 0;
		  
	         for (int j=1;j<=(i-1);j++){
	            if(ac[j]){
	               jac++;
	               ihbty[i][j] = 1.0;
	               ihbty[j][i] = -1.0;
	               chb[i][j] = hbc[ido][jac];
	               chb[j][i] = chb[i][j];
	               ahb[i][j] = hba[ido][jac];
	               ahb[j][i] = ahb[i][j];
	               System.out.println(i+" "+j+" "+ahb[i][j]+" "+chb[i][j]);
	            }
	         }
	      }
	      else if (ac[i]){
	    	  iac ++;
	    	  jdo = 0;
		  
		      for (int j=1;j<=(i-1);j++){
		         if(doi[j]){
		            jdo++;
		            ihbty[i][j] = -1.0;
		            ihbty[j][i] = 1.0;
		            chb[i][j] = hbc[jdo][iac];
		            chb[j][i] = chb[i][j];
		            ahb[i][j] = hba[jdo][iac];
		            ahb[j][i] = ahb[i][j];
		            System.out.println(i+" "+j+" "+ahb[i][j]+" "+chb[i][j]);
		         }
		      }
	    	  
	      }
		}

	// begin non-bonded energy loop
		
		  double etotal,cqi,chj,chi;
		  int ity,jty;
		  // Never changed, so the screened dielectric applies to every pair.
		  boolean epsd = true;
		  
		  double x1,y1,z1,x12,y12,z12,rijsq,rij,rij4,rij6;
		  double ep,eya;
		  
		  // Pre-incremented before each use, so the first pair reads index 1.
		  int ij = 0;
		  int n = 0;

		  etotal = 0.0;
		  double eye1 = 0.0;
		  double eyvw = 0.0;
		  double eyhb = 0.0;
		  double eyvr = 0.0;
		  
		  double pphi = 0.0;
		  double rmax = 0.0;
		  double pe = 0.0;
		  double ehpf = 0.0;
	  
			   // Local copy shadowing the field: 332/2 = 166.
			   double conv = this.conv/eps_s;
			      for (int i=4;i<counti;i++) { 
			        ity = b.n_val[i];
			        chi = b.charge[i];
			        x1 = b.at[i].x;
			        y1 = b.at[i].y;
			        z1 = b.at[i].z;
			        cqi = conv*chi;
			        for (int j=3;j<=(i-1);j++) {
			        	ij++;
			        	// Flagged pairs use the full aij repulsion; all other pairs use a14 and
			        	// also update rmax.
			        	if ((neighbour[ij]) || (neighbour2[ij]) || (neighbour3[ij])) {
			        		System.out.println("false: " +i+" "+b.at_nam[i] + " " + j + " "+b.at_nam[j]);
			        		jty = b.n_val[j];
			        		chj = b.charge[j];
			        		x12 = x1 - b.at[j].x;
			        		y12 = y1 - b.at[j].y;
			        		z12 = z1 - b.at[j].z;
			        		rijsq = x12*x12 + y12*y12 + z12*z12;
			        		rij = Math.sqrt(rijsq);
			        		rij4 = rijsq*rijsq;
			        		rij6 = rij4*rijsq;

			        		// distance-dependent dielectric
			        		if (epsd){
			        			// At r = 0, ep = 78 - 2*77/2 = 1. At r = 5, eya = 1.5 and ep ≈ 78
			        			// - 7.25*77*0.223/2 ≈ 15.7. As r grows, ep approaches plt.
			        			eya = slp*rij;
							    ep = plt - (eya*eya +2*eya + 2)*(plt-1)*Math.exp(-eya)/2;
			        		}
	   					else ep = 1.0;
			        		// Two coincident atoms give rij = 0, which makes this term infinite or
			        		// NaN.
			        		eye1 = eye1 + (cqi*chj/(rij*ep));
			        		System.out.println("false eye1: " + eye1);
						System.out.println("false: " + chi + " " + cqi + " " + chj + " " + rij + " " + ep + " " + eye1);
			        		// ihbty holds exactly 0.0 unless the pair was marked, so the exact
			        		// comparison works. Marked pairs use A/r^12 - C/r^10, with rij6*rij4
			        		// giving r^10.
			        		if (ihbty[ity][jty] == 0.0){
			        			eyvw = eyvw + aij[ity][jty]/(rij6*rij6) - cij[ity][jty]/rij6;
			        		}
			        		else eyhb = eyhb + ahb[ity][jty]/(rij6*rij6) - chb[ity][jty]/(rij6*rij4);
			        		
			        }else{
	   		       System.out.println("true: " +i+" "+b.at_nam[i] + " " + j + " "+b.at_nam[j]);
	   		       jty = b.n_val[j];
	   		       chj = b.charge[j];
	   		       x12 = x1 - b.at[j].x;
	   		       y12 = y1 - b.at[j].y;
	   		       z12 = z1 - b.at[j].z;
	   		       rijsq = x12*x12 + y12*y12 + z12*z12;
	   		       rij = Math.sqrt(rijsq);
	   		       rij4 = rijsq*rijsq;
	   		       rij6 = rij4*rijsq;

	   		       if (epsd){
	   			  eya = slp*rij;
	   			  ep = plt - (eya*eya +2*eya + 2)*(plt-1)*Math.exp(-eya)/2;
	   		       }else ep = 1.0;
	   		       eye1 = eye1 + (cqi*chj/(rij*ep));
	   		       System.out.println("true eye1: " + eye1);
			      System.out.println("true: " + chi + " " + cqi + " " + chj + " " + rij + " " + ep + " " + eye1);
	   		       if (ihbty[ity][jty] == 0.0){
	   			  eyvw = eyvw + a14[ity][jty]/(rij6*rij6) - cij[ity][jty]/rij6;
	   		       }
	   		       else eyhb = eyhb + ahb[ity][jty]/(rij6*rij6) - chb[ity][jty]/(rij6*rij4);
	   		       // Names are compared untrimmed, so only an exact "CA" matches.
	   		       if ((b.at_nam[i].compareTo("CA") == 0) && (b.at_nam[j].compareTo("CA") == 0) && (rij > rmax)) rmax = rij;
			    }
			        }
			         }	         
			 // pphi, pe and ehpf stay 0 here, so the total is Coulomb plus the 12-6 and 12-10
			 // sums.
			 etotal = eye1 + eyvw + eyhb + pphi + pe +ehpf;
	   	System.out.println(eye1 + " "+ eyvw + " "+ eyhb);
	   	eye1 = 0.0; eyvw = 0.0; eyhb = 0.0; pphi = 0.0; pe = 0.0; ehpf = 0.0; 
	   		return etotal;
	}
	
	/**
	 * Only the first character is read, case-sensitively: "CA" and "CB" give 1, while a lowercase
	 * or blank first character gives 6. An empty name throws StringIndexOutOfBoundsException.
	 */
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
	 * Angles are in degrees and are read in consecutive pairs; with an odd nangles the last step
	 * reads phi[nangles]. Each pair adds between 0 and 0.8; for example, (60, 0) gives
	 * 0.5*0.6*(1-cos 180°) = 0.6.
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
	 * The integer division happens before widening, so nangles 20 and 21 both give length 11 and
	 * expect = 8*11^(1/3) ≈ 17.8. Below expect the penalty is 0. Above it the penalty is
	 * 4^(rmax-expect), capped at 4^10 = 1048576; for example, rmax 19.8 gives 16.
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
