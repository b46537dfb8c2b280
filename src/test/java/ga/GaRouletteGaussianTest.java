/*
 * Runs the GA window once with no input file to see the run refused, then on a four-residue file
 * with Roulette Wheel selection and Gaussian mutation, and checks that the log names both types.
 * It reuses GaRunTest's setup and helpers, so it shares their window, fields and output files.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A GA run with the other selection and mutation types. */
class GaRouletteGaussianTest {

    @BeforeAll
    static void start() throws Exception {
        // GaRunTest.start also caches the status area and text fields that runGa and select rely
        // on.
        GaRunTest.start();
    }

    @Test
    void refusedWithoutAFileThenRouletteWheelAndGaussianRunToTheEnd() throws Exception {
        TestSupport.click(TestSupport.ga, "Run GA");
        // remove both checks for the error dialog and takes it out of the recorded list, so later
        // checks do not see it again.
        assertTrue(TestSupport.dialogs.remove("Error: Error encountered:Please check the inputs"));

        TestSupport.check(TestSupport.god, "Build PDB");
        TestSupport.click(TestSupport.ga, "Select Input File");
        // new double[8] gives all four residues zero angles.
        TestSupport.choose(TestSupport.angleFile("four.txt", new String[] {"ALA", "GLY", "ALA", "ALA"}, new double[8]));
        GaRunTest.select(0, "Roulette Wheel");
        GaRunTest.select(1, "Gaussian");
        GaRunTest.runGa();

        // generations checks the ten generation lines before the log is searched for its header.
        GaRunTest.generations();
        String log = Files.readString(Paths.get("Gen_Best_Avg.txt"));
        assertTrue(log.contains("Selection Type: Roulette Wheel") && log.contains("Mutation Type: Gaussian"), log);
    }
}
