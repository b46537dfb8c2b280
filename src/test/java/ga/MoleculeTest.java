/*
 * Builds chains through OpenIn and Buffer from angle files written by TestSupport, and checks what
 * they produce: atom counts per residue, spacing between atoms, ring bond lengths, torsions,
 * neighbour tables and a van der Waals sum. setUp sets GA_INFO.build and GA_INFO.flag for every
 * test, and each test replaces RunGA.file with its own input before building.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Building chains from the residue library, and setting their torsions as the GA asks. */
class MoleculeTest {

    /**
     * The order in which the chain is built, so residue i + 1 of the PDB is TWENTY[i].
     */
    static final String[] TWENTY = {"ALA", "GLY", "SER", "ARG", "HIS", "ASN", "ASP", "CYS", "GLU", "GLN",
        "ILE", "LEU", "LYS", "MET", "PHE", "PRO", "THR", "TRP", "TYR", "VAL"};

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.layOut();
        GA_INFO.build = true;
        GA_INFO.flag = true;
    }

    @Test
    void everyResidueBuildsWholeWithClosedRings() throws Exception {
        // One phi/psi pair per residue, all 180, which gives a fully stretched chain.
        double[] angles = new double[40];
        Arrays.fill(angles, 180);
        RunGA.file = TestSupport.angleFile("twenty.txt", TWENTY, angles);
        OpenIn chain = new OpenIn();
        // Call_Crd_Energy(0) returns the chain's energy and writes the result_min.pdb that is read
        // next.
        double energy = chain.Call_Crd_Energy(0);

        Map<String, double[]> atoms = TestSupport.pdb("result_min.pdb");
        for (int i = 0; i < 20; i++) {
            // Atoms are keyed "residue:name"; the colon keeps residue 1 from also matching
            // residues 10 to 19.
            String prefix = (i + 1) + ":";
            assertEquals(TotAtomNo.valueOf(TWENTY[i]).getAtomNo(), atoms.keySet().stream().filter(k -> k.startsWith(prefix)).count(), TWENTY[i]);
        }
        double[][] xyz = atoms.values().toArray(new double[0][]);
        // Every pair of atoms must be more than 0.8 apart.
        for (int i = 0; i < xyz.length; i++)
            for (int j = 0; j < i; j++)
                assertTrue(TestSupport.distance(xyz[i], xyz[j]) > 0.8, "atoms too close");
        // Each row gives a residue number and then its ring atoms in order: 15 and 19
        // six-membered, 5 five-membered, 18 both its five- and six-membered rings.
        String[][] rings = {{"15", "CG", "CD1", "CE1", "CZ", "CE2", "CD2"}, {"19", "CG", "CD1", "CE1", "CZ", "CE2", "CD2"},
            {"5", "CG", "ND1", "CE1", "NE2", "CD2"}, {"18", "CG", "CD1", "NE1", "CE2", "CD2"},
            {"18", "CD2", "CE3", "CZ3", "CH2", "CZ2", "CE2"}};
        for (String[] ring : rings)
            for (int k = 1; k < ring.length; k++) {
                // k % (length - 1) + 1 wraps from the last ring atom back to the first, e.g. with
                // six atoms, k = 6 pairs atom 6 with atom 1 and closes the ring.
                double d = TestSupport.distance(atoms.get(ring[0] + ":" + ring[k]), atoms.get(ring[0] + ":" + ring[k % (ring.length - 1) + 1]));
                assertTrue(d > 1.3 && d < 1.6, "ring bond " + ring[0] + " " + ring[k] + " " + d);
            }
        // Torsions are checked from residue 2 onward.
        for (int i = 2; i <= 20; i++)
            for (double t : TestSupport.psiPhi(atoms, i))
                assertTrue(TestSupport.angleGap(t, 180) < 0.6, "residue " + i + ": " + t);
        // the stretched chain carries the full size penalty on top of its contacts, also once its
        // PDB has been written
        assertTrue(energy > Math.pow(4, 10), "energy " + energy);
        // Evaluating the same chain a second time must give the same energy within 1e-6.
        assertEquals(energy, chain.Call_Crd_Energy(0), 1e-6);
    }

    @Test
    void laterEvaluationsSetTheAskedTorsions() throws Exception {
        RunGA.file = TestSupport.angleFile("four.txt", new String[] {"ALA", "GLY", "ALA", "ALA"}, new double[8]);
        // Six genes, a psi/phi pair for each of residues 2 to 4; residue i is checked against
        // genes 2i-4 and 2i-3.
        Double[] first = {-57.0, -47.0, -60.0, -45.0, -120.0, 130.0};
        Double[] second = {60.0, 100.0, -150.0, 170.0, 80.0, -90.0};
        Buffer<Double> fitness = new Buffer<>();

        double energy = fitness.get_Fitness(first);
        // Going from first to second and back must rebuild every torsion from the genes given, not
        // from the chain's previous shape.
        for (Double[] asked : new Double[][] {second, first}) {
            double e = fitness.get_Fitness(asked);
            Map<String, double[]> atoms = TestSupport.pdb("result_min.pdb");
            for (int i = 2; i <= 4; i++) {
                double[] t = TestSupport.psiPhi(atoms, i);
                assertTrue(TestSupport.angleGap(t[0], asked[2 * i - 4]) < 0.6, "psi " + t[0]);
                assertTrue(TestSupport.angleGap(t[1], asked[2 * i - 3]) < 0.6, "phi " + t[1]);
            }
            if (asked == first)
                assertEquals(energy, e, Math.abs(energy) * 0.01);
        }
        // a second molecule in the same run is built from its own atoms
        assertEquals(energy, new Buffer<Double>().get_Fitness(first), Math.abs(energy) * 0.01);
    }

    @Test
    void atomsUpToThreeBondsApartAreMarkedAsNeighbours() throws Exception {
        RunGA.file = TestSupport.angleFile("two.txt", new String[] {"ALA", "GLY"}, new double[4]);
        OpenIn chain = new OpenIn();
        // the alanine's atoms numbered from N = 1: H 2, CA 3, HA 4, CB 5, HB1 6
        assertTrue(chain.neighbour[chain.indx(2, 1)], "H-N");
        assertTrue(chain.neighbour2[chain.indx(3, 2)], "H-N-CA");
        assertTrue(chain.neighbour3[chain.indx(4, 2)], "H-N-CA-HA");
        assertTrue(chain.neighbour3[chain.indx(5, 2)], "H-N-CA-CB");
        assertFalse(chain.neighbour3[chain.indx(6, 2)], "H-N-CA-CB-HB1");
    }

    @Test
    void shortContactsAddToTheVanDerWaalsSumWhereverTheyFall() {
        // three carbons on a line, 1, 3 and 4 apart: the 1.0 contact is the first pair, then the last
        double[] first = {0, 1, 4}, last = {0, 3, 4};
        double[] energy = new double[2];
        // Case 0 places the carbons at 0, 1 and 4 (pair distances 1, 4, 3) and case 1 at 0, 3 and
        // 4 (3, 4, 1): the same distances, so the sums must agree.
        for (int c = 0; c < 2; c++) {
            BuildMol b = new BuildMol(1);
            for (int i = 3; i < 6; i++) {
                b.at[i] = new Atom((c == 0 ? first : last)[i - 3], 0, 0);
                b.at_nam[i] = "C";
            }
            // The three all-false boolean arrays mark no pair as a neighbour, so every pair
            // counts.
            energy[c] = new EnergyCal().energy(6, b, null, 1, new boolean[4], new boolean[4], new boolean[4], new double[0], 0);
        }
        assertEquals(energy[0], energy[1], 1e-9);
    }
}
