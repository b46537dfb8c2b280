/*
 * Maps each of twenty three-letter codes to a fixed atom count, set by the constructor and read
 * back through getAtomNo.
 */
package ga;

enum TotAtomNo {
    
    ALA(10),
    GLY(7),
    SER(11),
    ARG(24),
    HIS(17),
    ASN(14),
    ASP(12),
    CYS(11),
    GLU(15),
    GLN(17),
    ILE(19),
    LEU(19),
    LYS(22),
    MET(17),
    PHE(20),
    PRO(14),
    THR(14),
    TRP(24),
    TYR(21),
    VAL(16);
    
    private int no;
    
    private TotAtomNo(int no){
        this.no = no;
    } 

    public int getAtomNo() {
        return no;
    }

}
