/*
 * Reads one fixed-column text file of atom records into parallel arrays, one slot per line. The
 * static counti carries the number of atoms already stored by earlier read calls. With it,
 * backbone positions are written into the shared static backbone table as global indices, one
 * column per residue number ires.
 */
package ga;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ScanAA {

    int sz;
    
    int []atom_no;
    String []atom_name;
    String []label1;
    String []label2;
    int []n1;
    int []n2;
    int []n3;
    double []bond_ln;
    double []bond_ang;
    double []tor_ang;
    double []charge;
    int []n_val;
    StringBuilder data;
    /**
     * When 1, read writes the first four lines into slot 0 and counts on from there.
     */
    int flagAA;
    /**
     * Counts lines handled while flagAA is 1; it is reset to 1 at the end of each read.
     */
    int icount=1;
    int ires;

    File aa;
    
    /**
     * Static running total of atoms stored by every read() call on any instance. OpenIn.ScanAtoms
     * resets it for each molecule, and it grows across that molecule's files, turning local
     * indices into global ones.
     */
    static int counti=0;
    /**
     * Rows 1 to 4 hold, for each residue, the global indices of the atoms named N, CA and C with
     * label2 M, and O with label2 E; row 0 is not written here. The column index is ires, so
     * residue numbers above 499 fall outside the table.
     */
    static int [][]backbone = new int[5][500];
    public ScanAA()
    {
    }
    
    /**
     * The arrays are sized to sz, so the file may hold at most sz stored lines, or read throws
     * ArrayIndexOutOfBoundsException. ires picks the backbone column this file writes.
     */
    public ScanAA(int sz,int flagAA,String input,int ires)
    {
        this.sz = sz;
       

        atom_no = new int[sz];
        atom_name = new String[sz];
        label1 = new String[sz];
        label2 = new String[sz];
        n1 = new int[sz];
        n2 = new int[sz];
        n3 = new int[sz];
        bond_ln = new double[sz];
        bond_ang = new double[sz];
        tor_ang = new double[sz];
        charge = new double[sz];
        n_val = new int[sz];
        
        aa = new File(input);
        this.flagAA = flagAA;
        this.ires = ires;
    }
    
    
    /**
     * Parses each line by fixed character columns; a line shorter than 71 characters, or with a
     * non-numeric field, throws and ends the read. A missing file is printed and leaves counti
     * unchanged. The returned value is the updated counti.
     */
    public int read() throws IOException
     {
        int i=1,count=0;
        
        try (FileReader fr = new FileReader(aa); BufferedReader br = new BufferedReader(fr))
        {
             data = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                
                data.append(line);

                // atom_no counts from 1 while the slot index count counts from 0, so slot 0 holds
                // atom 1.
                atom_no[count] = i;
                atom_name[count] = data.substring(6, 10).trim();
                label1[count] = data.substring(12, 14).trim();
                label2[count] = data.substring(18, 20).trim();
                n1[count] = Integer.parseInt(data.substring(22, 24).trim());
                n2[count] = Integer.parseInt(data.substring(26, 28).trim());
                n3[count] = Integer.parseInt(data.substring(30, 32).trim());
                bond_ln[count] = Double.parseDouble(data.substring(36, 42).trim());
                bond_ang[count] = Double.parseDouble(data.substring(45, 52).trim());
                tor_ang[count] = Double.parseDouble(data.substring(55, 62).trim());
                charge[count] = Double.parseDouble(data.substring(63, 71).trim());
                
                // record the global atom index of the backbone atoms of this residue
                if ((atom_name[count].compareTo("N") == 0) && (label2[count].compareTo("M")) == 0) {
                    // With counti at 10 and this N in slot 2, the stored index is 2 + 10 - 1 = 11.
                    backbone[1][ires] = count+counti-1;
                }
            
                if ((atom_name[count].compareTo("CA") == 0) && (label2[count].compareTo("M")) == 0) {
                    backbone[2][ires] = count+counti-1;
                }

                if ((atom_name[count].compareTo("C") == 0) && (label2[count].compareTo("M")) == 0) {

                    backbone[3][ires] = count+counti-1;
                }

                if ((atom_name[count].compareTo("O") == 0) && (label2[count].compareTo("E")) == 0) {

                    backbone[4][ires] = count+counti-1;
                }
                i++;
                count++;

                // StringBuilder.delete clamps the end to the current length, so a line of up to 77
                // characters leaves data empty for the next line.
                data.delete( 0, 77 );
                if( flagAA == 1 && icount < 4 )
                {
                    i = 1;
                    count = 0;
                    icount++;
                }
            }
            i = 1;
            // counti grows by the atoms stored from this file, so the next read starts its global
            // indices where this one ended.
            counti += count;
            count=0;
            icount = 1;
        }
        catch( FileNotFoundException ex )
        {
            ex.printStackTrace();
            
        }
       
        return counti;
    }
}
