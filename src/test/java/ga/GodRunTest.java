/*
 * Exercises the "Display image" window on a 27-residue angle file, made from angles.txt plus 18
 * alanines: choosing the file, Run with Build PDB, Highlight of selected lines, and a second Run
 * and Build Molecule after an edit. The tests share the text area's contents, ramachandran.png and
 * result_min.pdb, so they run in order.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The "Display image" window on the example angle file and 18 more residues: Input File, Run, Highlight, and Build Molecule after it. */
@TestMethodOrder(OrderAnnotation.class)
class GodRunTest {

    static Frame god;
    static JTextArea text;
    /**
     * Absolute, so it can be compared with the File that Input File stores in RunGA.file.
     */
    static final File ANGLES = new File("long.txt").getAbsoluteFile();
    /**
     * Phi/psi pairs from angles.txt that must appear as blue dots after Run.
     */
    static final double[] FILE = {-57, -47, -60, -45, -62, -41, -65, -40, -120, 130, -58, -48, -63, -42, -66, -39};

    @BeforeAll
    static void start() throws Exception {
        TestSupport.start();
        // The header "  9" becomes " 27", which has the same width, so the residue lines still
        // start at offset 4.
        StringBuilder more = new StringBuilder(Files.readString(new File("angles.txt").toPath()).replaceFirst("  9", " 27"));
        // Each extra line is 25 characters long; residue 10 + k gets phi -150 + 10k and psi 150 -
        // 5k, so k = 15 (residue 25) is (0, 75) and k = 16 is (10, 70).
        for (int k = 0; k < 18; k++)
            more.append(String.format("%-3s  %8.3f %8.3f  \n", "ALA", -150.0 + 10 * k, 150.0 - 5 * k));
        Files.writeString(ANGLES.toPath(), more);
        god = TestSupport.god;
        text = TestSupport.all(god, JTextArea.class).get(0);
    }

    @Test
    @Order(1)
    void inputFileChoosesTheAngleFile() throws Exception {
        TestSupport.press(god, "Input File");
        TestSupport.choose(ANGLES);
        assertEquals(ANGLES, RunGA.file);
    }

    @Test
    @Order(2)
    void runShowsPlotsAndBuildsTheFile() throws Exception {
        new File("result_min.pdb").delete();
        TestSupport.check(god, "Build PDB");
        TestSupport.press(god, "Run");

        // Run shows the file's text in the area unchanged.
        assertEquals(Files.readString(ANGLES.toPath()), text.getText());
        BufferedImage plot = ImageIO.read(new File("ramachandran.png"));
        for (int i = 0; i < FILE.length; i += 2)
            assertEquals(Color.BLUE.getRGB(), PlotTest.at(plot, FILE[i], FILE[i + 1]));
        // One CA atom per residue gives 27.
        assertEquals(27, TestSupport.pdb("result_min.pdb").keySet().stream().filter(k -> k.endsWith(":CA")).count());
        assertTrue(TestSupport.dialogs.contains("Successful: PBD file generated!"));
    }

    @Test
    @Order(3)
    void highlightDrawsTheSelectedLinesRed() throws Exception {
        // the 25 lines of residues 1 to 25, each with its newline
        TestSupport.onEdt(() -> text.select(4, 4 + 25 * 25));
        // Highlight reads the pairs of the selected lines into GA_INFO.x and their count into
        // GA_INFO.temp.
        TestSupport.press(god, "Highlight");

        assertEquals(25, GA_INFO.temp);
        BufferedImage plot = ImageIO.read(new File("ramachandran.png"));
        assertEquals(Color.RED.getRGB(), PlotTest.at(plot, -57, -47));
        assertEquals(Color.RED.getRGB(), PlotTest.at(plot, -60, -45));
        // Residue 25, (0, 75), is the last one selected and turns red; residue 26, (10, 70), lies
        // outside the selection and stays blue.
        assertEquals(Color.RED.getRGB(), PlotTest.at(plot, 0, 75));
        assertEquals(Color.BLUE.getRGB(), PlotTest.at(plot, 10, 70));
    }

    @Test
    @Order(4)
    void secondRunAndBuildMoleculeTakeTheEditedText() throws Exception {
        // Offsets 4 to 28 are the first residue line without its newline, replaced by a line of
        // the same format with angles 75 and 150.
        TestSupport.onEdt(() -> text.replaceRange(String.format("%-3s  %8.3f %8.3f  ", "ALA", 75.0, 150.0), 4, 28));
        TestSupport.press(god, "Run");
        // The second Run plots from the edited text, not from the file.
        assertEquals(Color.BLUE.getRGB(), PlotTest.at(ImageIO.read(new File("ramachandran.png")), 75, 150));

        new File("result_min.pdb").delete();
        // Build Molecule also uses the edited text: the first line's two angles become the
        // torsions psiPhi reports for residue 2, and the second line's become residue 3's, each
        // within 0.6 degrees.
        TestSupport.click(TestSupport.ga, "Build Molecule");
        Map<String, double[]> atoms = TestSupport.pdb("result_min.pdb");
        double[] t = TestSupport.psiPhi(atoms, 2);
        assertTrue(TestSupport.angleGap(t[0], 75) < 0.6 && TestSupport.angleGap(t[1], 150) < 0.6, t[0] + " " + t[1]);
        t = TestSupport.psiPhi(atoms, 3);
        assertTrue(TestSupport.angleGap(t[0], -60) < 0.6 && TestSupport.angleGap(t[1], -45) < 0.6, t[0] + " " + t[1]);
    }
}
