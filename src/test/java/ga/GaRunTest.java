/*
 * Drives the GA window through TestSupport: a refused non-numeric input, a full run after God's
 * Run with Build PDB, and the four result buttons handing files to the desktop. The tests are
 * ordered because order 2 writes the outputs that order 3 asks the desktop to open. runGa,
 * generations and select are shared with GaRouletteGaussianTest.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The GA window: its checks of the inputs, a run after God's Run with Build PDB, and the result buttons. */
@TestMethodOrder(OrderAnnotation.class)
class GaRunTest {

    /**
     * Each of these is deleted before a run and must be non-empty after it, so a file left from an
     * earlier run cannot pass.
     */
    static final String[] OUTPUTS = {"Gen_Best_Avg.txt", "Statistics.out", "result_min.pdb", "result_avg.pdb",
        "result_avg_new.pdb", "strokes.png"};
    static JTextArea status;
    static List<JTextField> fields;

    @BeforeAll
    static void start() throws Exception {
        TestSupport.start();
        // The first text area is the status area; the text fields come in window order, index 0
        // being the population size and index 1 the generation count, as runGa sets them.
        status = TestSupport.all(TestSupport.ga, JTextArea.class).get(0);
        fields = TestSupport.all(TestSupport.ga, JTextField.class);
    }

    /** Runs the GA with a population of 20 for 10 generations and waits for the result buttons. */
    static void runGa() throws Exception {
        for (String f : OUTPUTS)
            new File(f).delete();
        // The fields are Swing components, so they are changed on the event thread.
        TestSupport.onEdt(() -> {
            fields.get(0).setText("20");
            fields.get(1).setText("10");
        });
        TestSupport.click(TestSupport.ga, "Run GA");
        // Open Rasmol becoming visible marks the end of the run; the wait gives up after 60
        // seconds.
        TestSupport.waitFor(() -> TestSupport.control(TestSupport.ga, JButton.class, "Open Rasmol").isVisible(), 60000);
        // Each of the ten generations must have reported its own line in the status area.
        for (int i = 1; i <= 10; i++)
            assertTrue(status.getText().contains("Generation " + i + ": "), status.getText());
        for (String f : OUTPUTS)
            assertTrue(new File(f).length() > 0, f);
    }

    /** The generation lines of Gen_Best_Avg.txt after its six header lines: number, best energy, genes. */
    static String[][] generations() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("Gen_Best_Avg.txt"));
        assertTrue(lines.get(0).startsWith("xxxx") && lines.get(5).startsWith("xxxx"));
        assertEquals(16, lines.size());
        String[][] gens = new String[10][];
        for (int i = 0; i < 10; i++) {
            // Each line splits on whitespace into the generation number, its best energy and six
            // genes, a psi and a phi for each of residues 2 to 4.
            gens[i] = lines.get(6 + i).trim().split("\\s+");
            assertEquals(String.valueOf(i + 1), gens[i][0]);
            assertEquals(8, gens[i].length);
            // Tokens 2 to 7 are angles and must lie within -180 to 180.
            for (int g = 2; g < 8; g++)
                assertTrue(Math.abs(Double.parseDouble(gens[i][g])) <= 180, gens[i][g]);
        }
        return gens;
    }

    @Test
    @Order(1)
    void inputThatDoesNotParseIsRefused() throws Exception {
        TestSupport.onEdt(() -> fields.get(0).setText("twenty"));
        TestSupport.click(TestSupport.ga, "Run GA");
        // the status area is set by an event queued on the event thread
        TestSupport.onEdt(() -> { });
        // The number parse fails on "twenty", and its exception name is shown in the status area.
        assertTrue(status.getText().startsWith("Error encountered: java.lang.NumberFormatException"), status.getText());
        assertTrue(TestSupport.dialogs.remove("Error: Error encountered:Please check the inputs"));
        // Run GA stays visible, so the window is ready for another try.
        assertTrue(TestSupport.control(TestSupport.ga, JButton.class, "Run GA").isVisible());
    }

    @Test
    @Order(2)
    void runAfterGodsRunWritesTheBestChainAndTheLogs() throws Exception {
        TestSupport.click(TestSupport.ga, "Select Input File");
        TestSupport.choose(TestSupport.angleFile("four.txt", new String[] {"ALA", "GLY", "ALA", "ALA"},
            new double[] {-57, -47, -60, -45, -120, 130, -60, -45}));
        TestSupport.check(TestSupport.god, "Build PDB");
        TestSupport.press(TestSupport.god, "Run");
        runGa();

        String[][] gens = generations();
        assertEquals(10, Files.readAllLines(Paths.get("Statistics.out")).size());
        // best is the generation with the lowest best energy; the strict < keeps the earliest one
        // on a tie.
        int best = 0;
        for (int i = 1; i < 10; i++)
            if (Double.parseDouble(gens[i][1]) < Double.parseDouble(gens[best][1]))
                best = i;
        Map<String, double[]> atoms = TestSupport.pdb("result_min.pdb");
        // Residue i's torsions in result_min.pdb must match the best generation's genes 2i-2 and
        // 2i-1 within 3 degrees, e.g. residue 2 against tokens 2 and 3.
        for (int i = 2; i <= 4; i++) {
            double[] t = TestSupport.psiPhi(atoms, i);
            assertTrue(TestSupport.angleGap(t[0], Double.parseDouble(gens[best][2 * i - 2])) < 3, "psi " + t[0]);
            assertTrue(TestSupport.angleGap(t[1], Double.parseDouble(gens[best][2 * i - 1])) < 3, "phi " + t[1]);
        }
    }

    @Test
    @Order(3)
    void resultButtonsHandTheFilesInGaToTheDesktop() throws Exception {
        // A directory named xdg is made beside the working directory, and opened.txt in it
        // collects the paths the desktop is asked to open.
        Path cwd = Paths.get("").toAbsolutePath(), xdg = cwd.resolveSibling("xdg"), opened = xdg.resolve("opened.txt");
        Files.createDirectories(xdg.resolve("applications"));
        Files.deleteIfExists(opened);
        String types = "image/png;text/plain;application/octet-stream;application/vnd.palm;application/x-aportisdoc;";
        // The entry runs sh, which appends its file argument (%f) to opened.txt, so each open is
        // logged as one line and no viewer starts.
        Files.writeString(xdg.resolve("applications/record.desktop"), "[Desktop Entry]\nType=Application\nName=Record\n"
            + "Exec=sh -c 'echo \"$1\" >> " + opened + "' sh %f\nMimeType=" + types + "\n");
        // mimeapps.list sends every listed type to that entry, covering the types the four result
        // files may be detected as.
        StringBuilder defaults = new StringBuilder("[Default Applications]\n");
        for (String t : types.split(";"))
            defaults.append(t).append("=record.desktop\n");
        Files.writeString(xdg.resolve("mimeapps.list"), defaults);
        // user.home is pointed at the parent directory that holds both the working directory and
        // xdg.
        System.setProperty("user.home", cwd.getParent().toString());

        for (String b : new String[] {"Open Rasmol", "Open Graph (Iter vs Energy)", "Open Statistics file", "Open Output file"})
            TestSupport.click(TestSupport.ga, b);
        // Four buttons should give four lines; the wait gives up after 20 seconds.
        TestSupport.waitFor(() -> opened.toFile().exists() && lines(opened).size() == 4, 20000);
        Set<String> expected = new HashSet<>();
        // The expected paths are absolute and compared as sets, because the handler processes may
        // finish in any order.
        for (String f : new String[] {"result_min.pdb", "strokes.png", "Statistics.out", "Gen_Best_Avg.txt"})
            expected.add(cwd.resolve(f).toString());
        assertEquals(expected, new HashSet<>(lines(opened)));
    }

    /**
     * A missing or unreadable file yields an empty list, so the waitFor condition can be checked
     * before the file exists.
     */
    static List<String> lines(Path p) {
        try {
            return Files.readAllLines(p);
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * Combo box 0 holds the selection type and box 1 the mutation type.
     */
    static void select(int box, String item) throws Exception {
        TestSupport.onEdt(() -> TestSupport.all(TestSupport.ga, JComboBox.class).get(box).setSelectedItem(item));
    }
}
