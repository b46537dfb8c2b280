/*
 * Reads a residue list from RunGA.file, builds Cartesian coordinates for the whole chain one atom
 * at a time, and records which atom pairs are bonded, two bonds apart or three bonds apart. The
 * constructor runs FileRead, then CalcAtoms, then ScanAtoms (only when GA_INFO.build is set), and
 * ScanAtoms must finish before any coordinate call because it sets counti, mol.at and the
 * neighbour lists. Each later Call_Crd or Call_Crd_Energy call rotates the backbone to the values
 * in angles. It then scores the energy or only writes the coordinates out through mol. The methods
 * share state through mol.at, counti and the static ScanAA.backbone table.
 */
package ga;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

class OpenIn
{
File InputFile;
TotAtomNo nos;
boolean neighbour[], neighbour2[] , neighbour3[];
/**
 * start[r] holds counti-1 as it stood just before residue r was read, and lead_atom uses it as
 * that residue's base index.
 */
int totAtom, res_no, temp_counti, j, start[];
/**
 * FileRead resets this to 0 and leaves it at 2*res_no-2. Because it is static, a second OpenIn
 * overwrites the value for every instance.
 */
static int nangles;
int flagg;
char in[] = new char[500];
ScanAA AAobj[];
EnergyCal e;
Energy ee;
StringBuilder data;
String input[];
BuildMol mol;
double angles[], pi;
Atom at_crd[][] , final_gen[][];
Ramachandran r;
int backbone[][];

/**
 * This is the number of mol.at slots that move0, adjust, transform and print_pdb walk. It stays 1
 * until ScanAtoms sets it from ScanAA.read.
 */
int counti;

    public OpenIn() throws IOException
    {
        flagg=0; counti=1;
        this.e=new EnergyCal();
        this.ee=new Energy();
        this.pi= Math.PI;
        this.at_crd=new Atom[1000][];
        this.final_gen=new Atom[100][];
        this.r= new Ramachandran();
        this.backbone= new int[4][8];
        this.start= new int[500];
        
        this.InputFile=RunGA.file;
        // When the file is missing, only a message is printed and fields such as mol and input
        // stay null.
        if(!InputFile.exists())
            System.out.println("Input files are missing!");
        else
        {
            FileRead();        
            CalcAtoms();
            if(GA_INFO.build)
                ScanAtoms();
        }
    }
    
    protected void FileRead() throws IOException
    {
        FileReader fr= new FileReader(InputFile);               //Read from Input File
        BufferedReader br=new BufferedReader(fr);
        int counta, count=0;
        data=new StringBuilder();
        nangles=0;
        GA_INFO.data_ALL.setLength(0);

        data.append(br.readLine());
        // The first three columns hold the residue count, and parseInt throws
        // NumberFormatException if they are not a number.
        res_no=Integer.parseInt(data.substring(0, 3).trim());                  //Reads the number of Residues
        // Each residue contributes two angles, less one pair: for example, 5 residues give 8.
        GA_INFO.CHROM_LENGTH_P=res_no*2-2;
       
        GA_INFO.data_ALL.append(data+"\n");
        data.delete(0, 3);
        mol=new BuildMol(res_no);
        AAobj= new ScanAA[res_no];
        input= new String[res_no];
        angles=new double[res_no * 2];
        // The first 100 entries are cleared so that names from an earlier file do not linger,
        // since only res_no entries are refilled.
        for (count = 0; count < 100; count++)
            GA_INFO.aa[count] = "";
        
        for(counta=0;counta<res_no;counta++)
        {
            data.append(br.readLine());
            GA_INFO.data_ALL.append(data+"\n");
            input[counta]=data.substring(0, 3).trim();
            GA_INFO.aa[counta] = input[counta];
            // Angles are parsed only when GA_INFO.flag is set. Otherwise angles keeps Java's
            // default 0.0 and GA_INFO.angles is left untouched.
            if(GA_INFO.flag)
            {
                System.out.println(data);
                angles[nangles]= Double.parseDouble( data.substring(5, 13).trim()); //Phi angle of the amino acid
                GA_INFO.angles[nangles]=angles[nangles];
            }
            // nangles advances even when flag is off, so residue r's pair always sits at slots 2r
            // and 2r+1.
            nangles++;
            if(GA_INFO.flag)
            {
                angles[nangles]= Double.parseDouble( data.substring(14, 22).trim());  //Psi angle of the amino acid
                GA_INFO.angles[nangles] = angles[nangles];
            }
                nangles++;
            // StringBuilder.delete clamps the end index to the length, so a record shorter than 30
            // characters simply empties the buffer.
            data.delete(0, 30);
        }
        br.close();
        // The last pair is dropped: 3 residues give 6, then 4, which gives CrdRot one pass for
        // each residue after the first.
        nangles -=2;
    }
    
    protected void CalcAtoms()
    {
        for(int i=0;i<res_no;i++)
        {
            nos= TotAtomNo.valueOf(input[i]);
            // totAtom is only ever added to, never reset here.
            totAtom=totAtom+nos.getAtomNo();
        }
    }

    protected int lead_atom(int atom_indx, int start, int ires)
    {
        int lead_atom = 0;

        // The result is a mol.at index. For example, start=20 and atom_indx=6 give 20+6-4+1=23.
        lead_atom = start + atom_indx - 4;
        // In residues after the first, references 0 to 3 point back to the previous residue's
        // backbone atoms through ScanAA.backbone.
        if (ires > 0 && atom_indx < 4)
        {
            lead_atom = ScanAA.backbone[atom_indx][ires - 1];
        }

        return (lead_atom + 1);
    }
  
   /*Procedure to convert torsional angles to cartesian coodinates*/
  protected void CrdRot()
  {
    int ires = 0, ichrom, ires1;

    r.main_method(angles, 500, 500);                                            //angles- the phi and psi angle

    // With nangles=4 (3 residues), ichrom takes 0 and 2, and ires takes 1 and 2.
    for (ichrom = 0; ichrom < this.nangles; ichrom += 2)                           //one pass per phi/psi pair               
    {
        ires++;
        ires1 = ires - 1;
        
        // The +1 turns a backbone index into a mol.at index. This torsion turns about the bond
        // between backbone rows 2 and 3 of residue ires-1.
        torsion(ScanAA.backbone[1][ires1] + 1, ScanAA.backbone[2][ires1] + 1, ScanAA.backbone[3][ires1] + 1, ScanAA.backbone[1][ires] + 1, angles[ichrom], 1, ires, nangles, ichrom);

        // This torsion turns about the bond between rows 1 and 2 of residue ires, using the second
        // angle of the pair.
        torsion(ScanAA.backbone[3][ires1] + 1, ScanAA.backbone[1][ires] + 1, ScanAA.backbone[2][ires] + 1, ScanAA.backbone[3][ires] + 1, angles[ichrom + 1], 3, ires, nangles, ichrom);
    }
  }
  
  /*Function to convert all the torsions to cartesian coods.*/
  protected void torsion(int at1, int at2, int at3, int at4, double angle, int irot, int ires, int nangles, int ichrom)
  {
    Atom diff = new Atom(0.0, 0.0, 0.0), dcs = new Atom(0.0, 0.0, 0.0);
    double rar, thetar;

    thetar = dihedral_tri(at1, at2, at3, at4);
    // Only the difference is applied. For example, a target of 60° (1.0472 rad) with a current
    // value of 1.0 rad rotates by 0.0472 rad.
    rar = Math.toRadians(angle) - thetar;
    // Changes of 0.01 rad (about 0.57°) or less are skipped.
    if (Math.abs(rar) > .01)
    {
        // Moving at2 to the origin turns a rotation about an axis through the origin into one
        // about the bond. diff keeps the shift so that the call on 155 can undo it.
        diff = move0(at2, diff, true);
        dcs = mol.direct(mol.at[at2], mol.at[at3]);
        rotate(dcs, rar, irot, ires, nangles);
        diff = move0(at2, diff, false);
    }

  }
  
  /*Procedure finds the dihedral angle defined by four atoms*/
  protected double dihedral_tri(int at1, int at2, int at3, int at4)
  {
    Atom v1 = new Atom(0.0, 0.0, 0.0);
    Atom v2 = new Atom(0.0, 0.0, 0.0);
    Atom v3 = new Atom(0.0, 0.0, 0.0);
    Atom v12 = new Atom(0.0, 0.0, 0.0);
    Atom v23 = new Atom(0.0, 0.0, 0.0);
    double l1, l2, costh, thetar;

    // All three vectors start at at2, and both normals are crossed with the at2-to-at3 axis v2.
    v1 = vector(mol.at[at2], mol.at[at1]);
    v2 = vector(mol.at[at2], mol.at[at3]);
    v3 = vector(mol.at[at2], mol.at[at4]);
    v12 = mol.cross(v2, v1);
    v23 = mol.cross(v2, v3);
    l1 = mol.distance(v12.x, v12.y, v12.z);
    l2 = mol.distance(v23.x, v23.y, v23.z);
    // When the atoms are collinear a normal vanishes, so costh is set to 0 and find_angle returns
    // ±π/2.
    if ((l1 < 1.0e-06) || (l2 < 1.0e-06))
    {
        costh = 0.0;
    } else
    {
        costh = (v12.x * v23.x + v12.y * v23.y + v12.z * v23.z) / (l1 * l2);
    }
    thetar = find_angle(v2, v12, v23, costh);

    return (thetar);
  }
  
  //finds the angle 
  protected double find_angle(Atom v2, Atom v12, Atom v23, double costh)
  {
    double tsign, thetar;
    Atom vc = new Atom(0.0, 0.0, 0.0);

    // Clamping keeps acos defined when rounding pushes the cosine just past ±1.
    if (costh > 1.0)
        costh = 1.0;
    if (costh < -1.0)
        costh = -1.0;
    // Values near 1, -1 and 0 snap to exactly 0, π and π/2.
    if (Math.abs(costh - 1.0) < 1.0e-03)                            //For cos 0
    {
        thetar = 0.0;
    } else if (Math.abs(costh + 1.0) < 1.0e-03)                     //for cos 180
    {
        thetar = pi;
    } else if (Math.abs(costh) < 1.0e-06)                           //for cos 90
    {
        thetar = pi / 2;
    } else
    {
        thetar = Math.acos(costh);
    }

    vc = mol.cross(v12, v23);
    // The sign of (v12×v23)·v2 decides the sign, so the result falls in [-π, π].
    tsign = vc.x * v2.x + vc.y * v2.y + vc.z * v2.z;
    if (tsign < 0.0)
    {
        thetar = - thetar;
    }
    
    return (thetar);
  }
  
  //Finds the vector between the two specifice atoms
  protected Atom vector(Atom i, Atom j)
  {
    Atom k = new Atom(0.0, 0.0, 0.0);

    // The result points from i to j.
    k.x = j.x - i.x;
    k.y = j.y - i.y;
    k.z = j.z - i.z;

    return (k);
  }
  
  //Shifts all atoms so that atom j sits at the origin (front) or shifts them back again
  protected Atom move0(int j, Atom diff, boolean front)
  {
    int i;
    Atom dif = new Atom(0.0, 0.0, 0.0);

    // The front call stores minus at[j] in diff and adds it to every atom. The back call subtracts
    // the same diff, so both calls must share one diff object.
    if (front)
    {
        diff.x = 0.0 - mol.at[j].x;
        diff.y = 0.0 - mol.at[j].y;
        diff.z = 0.0 - mol.at[j].z;
        for (i = 0; i < counti; i++)
        {
            mol.at[i].x = mol.at[i].x + diff.x;
            mol.at[i].y = mol.at[i].y + diff.y;
            mol.at[i].z = mol.at[i].z + diff.z;
        }
    } else
    {
        for (i = 0; i < counti; i++)
        {
            mol.at[i].x = mol.at[i].x - diff.x;
            mol.at[i].y = mol.at[i].y - diff.y;
            mol.at[i].z = mol.at[i].z - diff.z;
        }
    }
    // The returned object is the same diff that was passed in.
    dif = diff;

    return (dif);
  }
  
  //Rotates all the atoms downstream of the torsion
  protected void rotate(Atom dcs, double angle, int irot, int ires, int nangles)
  {
    int istart;

    // mol.matrix fills the rotation matrix that transform reads, so it must run first.
    mol.matrix(angle, dcs.x, dcs.y, dcs.z);
    if (irot == 3)
    {
        // The two +1 steps convert the backbone index to a mol.at index and then start just past
        // that atom. Only atoms after it, up to counti-1, are turned.
        istart = ScanAA.backbone[2][ires] + 1 + 1;
        transform(istart, counti);
    } 
      else if (irot == 2)
    {
        istart = ScanAA.backbone[1][ires] + 1 + 1;
        transform(istart, counti);
    } 
      else if (irot == 1)
    {
        // For irot 1, rotation starts just past the row-3 atom of the previous residue. Every atom
        // indexed after that atom moves, which relies on atoms being numbered along the chain.
        istart = ScanAA.backbone[3][ires - 1] + 1 + 1;
        transform(istart, counti);
    }
    // adjust runs while at2 still sits at the origin, so coordinates are snapped in the shifted
    // frame.
    adjust();
  }
  
  protected void transform(int jbeg, int jend)
  {
    int i;

    // The range is half-open: atoms jbeg through jend-1.
    for (i = jbeg; i < jend; i++)
    {
        transform(mol.at[i], i);
    }
  }
  
  protected void transform(Atom temp, int i)
  {
    // Writing into a new Atom means all three rows read the unrotated x, y and z, rather than a
    // half-updated point.
    Atom c = new Atom(0.0, 0.0, 0.0);

    c.x = mol.matrix[0][0] * temp.x + mol.matrix[0][1] * temp.y + mol.matrix[0][2] * temp.z;
    c.y = mol.matrix[1][0] * temp.x + mol.matrix[1][1] * temp.y + mol.matrix[1][2] * temp.z;
    c.z = mol.matrix[2][0] * temp.x + mol.matrix[2][1] * temp.y + mol.matrix[2][2] * temp.z;
    mol.at[i] = c;

  }
  
  protected void adjust()
  {
    int i;

    // Every coordinate whose magnitude is below 0.001 becomes exactly 0.0.
    for (i = 0; i < counti; i++)
    {
        if (Math.abs(mol.at[i].x) < 0.001)
        {
            mol.at[i].x = 0.0;
        }
        if (Math.abs(mol.at[i].y) < 0.001)
        {
            mol.at[i].y = 0.0;
        }
        if (Math.abs(mol.at[i].z) < 0.001)
        {
            mol.at[i].z = 0.0;
        }
    }
  }
  
  /**
   * This is a packed triangular index, symmetric in its arguments. For example, (5,3) gives
   * 4*3/2+3=9, and (2,1) gives 1.
   */
  protected int indx(int i, int j)
  {
    int temp;

    if (i > j)
    {
        temp = (i - 1) * (i - 2) / 2 + j;
    } else
    {
        temp = (j - 1) * (j - 2) / 2 + i;
    }

    return (temp);
  }
  
  protected void neighbour_list()
  {
    int i, j, k, ij, jk, ik;

    // The ij counter equals indx(i,j) for j<i. In this pass, an unbonded pair becomes a two-bond
    // pair when some k is bonded to both atoms.
    ij = 0;
    for (i = 2; i <= counti - 3; i++)
    {
        for (j = 1; j <= i - 1; j++)
        {
            ij++;
            if (!neighbour[ij])
            {
                for (k = 1; k <= counti - 3; k++)
                {
                    if (i != k && j != k)
                    {
                        ik = indx(i, k);
                        jk = indx(j, k);
                        if (neighbour[ik] && neighbour[jk])
                        {
                            neighbour2[ij] = true;
                        }
                    }
                }
            }
         }
    }

    // This pass reads the finished neighbour2, so it must come second. A pair becomes a three-bond
    // pair when k is bonded to one atom and two bonds from the other.
    ij = 0;
    for (i = 2; i <= counti - 3; i++)
    {
        for (j = 1; j <= i - 1; j++)
        {
            ij++;
            if (!neighbour[ij] && !neighbour2[ij])
            {
                for (k = 1; k <= counti - 3; k++)
                {
                    if (i != k && j != k)
                    {
                        ik = indx(i, k);
                        jk = indx(j, k);
                        // && binds tighter than ||, so this reads as two alternatives.
                        if (neighbour[ik] && neighbour2[jk] || neighbour2[ik] && neighbour[jk])
                        {
                            neighbour3[ij] = true;
                        }
                    }
                }
            }
           
        }
    }
  }    

  
    protected void ScanAtoms() throws IOException
    {
        int count=0;
        int temp;
        // The static ScanAA counter is reset so that atom numbering starts over for this chain.
        ScanAA.counti = 0;
        for(count=0;count<res_no;count++)
        {
            if(count==0)
            {
                // The first residue is read with three extra entries and mode 0, and later
                // residues use mode 1.
                AAobj[count]=new ScanAA(TotAtomNo.valueOf(input[count]).getAtomNo()+3, 0, input[count], count);
                counti=AAobj[count].read();
            }
            else
            {
                start[count]=counti-1;
                AAobj[count]=new ScanAA(TotAtomNo.valueOf(input[count]).getAtomNo(), 1, input[count], count);
                counti=AAobj[count].read();
            }
        }

            // This is the pair count among counti-3 atoms. For example, counti=13 gives
            // 100/2-10/2=45, which equals indx(10,9).
            temp_counti = ((counti - 3) * (counti - 3) / 2 - (counti - 3) / 2);
            neighbour = new boolean[temp_counti * 2 + 1];
            neighbour2 = new boolean[temp_counti * 2 + 1];
            neighbour3 = new boolean[temp_counti * 2 + 1];
           

            // The loop runs exactly twice: the first pass builds residue 0 and sets flagg, and the
            // second pass builds the remaining residues.
            for (int c = 0; c < 2; c++)
            {
                if (flagg == 0)
                {
                    // The starting atoms are placed from entries 2 and 1, and fourth_atom then
                    // adds entries 3 and up.
                    mol.build(AAobj[0].bond_ln[2], AAobj[0].bond_ang[2], AAobj[0].tor_ang[2], AAobj[0].bond_ln[1], input[0]);
                    nos = TotAtomNo.valueOf(input[0]);
                    for (j = 3; j < (nos.getAtomNo() + 3); j++)
                    {
                        // n1 to n3 are 1-based, so 1 is subtracted to get mol.at indices.
                        mol.fourth_atom(AAobj[0].bond_ln[j],AAobj[0].bond_ang[j], AAobj[0].tor_ang[j], j, AAobj[0].n1[j]- 1, AAobj[0].n2[j]- 1, AAobj[0].n3[j]- 1, AAobj[0].atom_name[j], 0, input[0], AAobj[0].charge[j], AAobj[0].n_val[j]);
                        if (j > 3)
                        {
                            // The bond to n1 goes in row j-2, column n1-3, so a neighbour-list
                            // number is the mol.at index minus 2.
                            temp = indx(j - 2,0);
                            neighbour[temp + (AAobj[0].n1[j] - 3)] = true;
                        }
                    }
                    flagg = 1;
                } 
                else
                {
                    // The field j carries on from where the first pass stopped, giving each later
                    // atom the next mol.at slot.
                    for(int d=1;d<res_no;d++)
                    {
                            nos = TotAtomNo.valueOf(input[d]);
                            for(int a=0;a<nos.getAtomNo();a++)
                            {
                                mol.fourth_atom(AAobj[d].bond_ln[a],AAobj[d].bond_ang[a],AAobj[d].tor_ang[a],j,lead_atom(AAobj[d].n1[a],start[d],d),lead_atom(AAobj[d].n2[a],start[d],d),lead_atom(AAobj[d].n3[a],start[d],d),AAobj[d].atom_name[a],d,input[d],AAobj[d].charge[a],AAobj[d].n_val[a]);
                                temp = indx(j - 2, 0);
                                neighbour[temp + (lead_atom(AAobj[d].n1[a],start[d],d) - 2)] = true;
                                j++;
                            }
                    }
                }
            }
            // This runs only after every bond has been recorded.
            neighbour_list();
    }
    
  protected double Call_Crd_Energy(int i)
  {
      // The rotation comes first, so the energy is computed on the updated mol coordinates.
      CrdRot();
      double energy=e.energy(counti, mol, AAobj, res_no, neighbour, neighbour2, neighbour3, angles, nangles);
      print_pdb();
      return energy;
  }
  
  protected void Call_Crd()
  {    
      CrdRot();
      print_pdb();
  }
  
  protected void print_pdb()
  {
      // createFile must run before print_ot, and mol.pw is closed once the atoms are written.
      mol.createFile();
      for(int ii=0;ii<counti;ii++)
          mol.print_ot(ii,mol.at);
      mol.pw.close();
  }
   
}
