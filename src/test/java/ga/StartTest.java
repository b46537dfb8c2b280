/*
 * Starts the program once, then drives its windows: finds named controls, checks that checkboxes
 * set GA_INFO flags, and builds a molecule from angles.txt, measuring backbone angles in the
 * written PDB.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start: the three windows and their controls, and the GA window's first Build Molecule. */
class StartTest {

    /**
     * Runs once for the class, so every test shares the same windows and any boxes earlier tests
     * checked.
     */
    @BeforeAll
    static void start() throws Exception {
        TestSupport.start();
    }

    @Test
    void startShowsTheThreeWindows() {
        assertSame(Main.r, TestSupport.ga);
        for (String b : new String[] {"Input File", "Run", "Highlight"})
            TestSupport.control(TestSupport.god, Button.class, b);
        TestSupport.control(TestSupport.god, Checkbox.class, "Build PDB");
        boolean alignment = false;
        for (Frame f : Frame.getFrames())
            alignment |= f instanceof Sequences && f.isShowing();
        assertTrue(alignment);
    }

    @Test
    void checkboxesSetLinesAndBuild() throws Exception {
        TestSupport.check(TestSupport.god, "Lines");
        assertTrue(GA_INFO.flag_lines);
        TestSupport.check(TestSupport.god, "Build PDB");
        assertTrue(GA_INFO.build);
    }

    @Test
    void firstBuildMoleculeBuildsTheFileAngles() throws Exception {
        // JUnit does not promise test order, so this test checks Build PDB itself.
        TestSupport.check(TestSupport.god, "Build PDB");
        TestSupport.click(TestSupport.ga, "Select Input File");
        File angles = new File("angles.txt").getAbsoluteFile();
        TestSupport.choose(angles);
        assertEquals(angles, RunGA.file);
        // Removing the old output ensures the checks below read only this build's file.
        new File("result_min.pdb").delete();
        TestSupport.click(TestSupport.ga, "Build Molecule");

        assertTrue(TestSupport.dialogs.contains("Successful: PBD file generated!"));
        Map<String, double[]> atoms = TestSupport.pdb("result_min.pdb");
        // Psi of residue 1 and phi of residue 2; each must be within 0.6 degrees of -57 and -47
        // respectively, angleGap handling wraparound.
        double[] t = TestSupport.psiPhi(atoms, 2);
        assertTrue(TestSupport.angleGap(t[0], -57) < 0.6 && TestSupport.angleGap(t[1], -47) < 0.6, t[0] + " " + t[1]);
    }
}
