/*
 * Drives the Sequences window with the example alignment.txt, helix.txt and angles.txt: choosing
 * the helix file, colouring, highlighting selected residues on the Ramachandran plot, and printing
 * the angle sequence. The tests are ordered because colouring needs God's Run from order 2, and
 * Highlight and the angle sequence work on the pane and angles that colouring leaves. shownPane
 * looks up the visible pane on each call, because the pane shown changes between steps.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The alignment window on the example alignment, helix file and angle file. */
@TestMethodOrder(OrderAnnotation.class)
class SequencesTest {

    static Frame seq;
    static JTextArea angleText;

    @BeforeAll
    static void start() throws Exception {
        TestSupport.start();
        // The window is found by its type among all open frames.
        for (Frame f : Frame.getFrames())
            if (f instanceof Sequences)
                seq = f;
        angleText = TestSupport.all(seq, JTextArea.class).get(0);
    }

    static JTextPane shownPane() {
        for (JTextPane p : TestSupport.all(seq, JTextPane.class))
            if (p.isVisible())
                return p;
        throw new AssertionError("no pane shown");
    }

    @Test
    @Order(1)
    void helixChoosesTheHelixFileAndEnablesTheButtons() throws Exception {
        String alignment = Files.readString(Paths.get("alignment.txt")).trim();
        TestSupport.onEdt(() -> shownPane().setText(alignment));
        // Color stays disabled until a helix file has been chosen.
        assertFalse(TestSupport.control(seq, JButton.class, "Color").isEnabled());
        TestSupport.click(seq, "Helix");
        TestSupport.choose(new File("helix.txt").getAbsoluteFile());

        assertEquals(new File("helix.txt").getAbsoluteFile(), GA_INFO.file_helix);
        for (String b : new String[] {"Color", "Highlight", "continue", "Phi-Psi angle sequence"})
            assertTrue(TestSupport.control(seq, javax.swing.AbstractButton.class, b).isEnabled(), b);
        // Helix itself is disabled once its file is set.
        assertFalse(TestSupport.control(seq, JButton.class, "Helix").isEnabled());

        TestSupport.click(seq, "Phi-Psi angle sequence");
        // Before any Run the angle sequence shows only this prompt.
        assertEquals("First click on Run!", angleText.getText());
    }

    @Test
    @Order(2)
    void colorMarksPropensityAndHelices() throws Exception {
        Frame god = TestSupport.god;
        // God's Input File and Run load angles.txt, which the colouring and highlighting read.
        TestSupport.press(god, "Input File");
        TestSupport.choose(new File("angles.txt").getAbsoluteFile());
        TestSupport.press(god, "Run");
        TestSupport.click(seq, "Color");

        JTextPane colored = shownPane();
        // Offsets: row 1 is 0-4, the match row 6-10 and row 2 12-16, with newlines at 5 and 11.
        assertEquals("AELKG\n|.| |\nADL-G", colored.getText());
        // A E L K G: formers blue, G a breaker red, K neither; helices: residues 1-2 and 4-5 of the
        // first sequence, 1-3 of the second
        Object[][] expected = {{0, Color.BLUE, true}, {2, Color.BLUE, false}, {3, Color.BLACK, true},
            {4, Color.RED, true}, {12, Color.BLUE, true}, {14, Color.BLUE, true}, {16, Color.RED, false}};
        // Each row is a character offset, its expected foreground colour and whether it is
        // underlined as part of a helix.
        for (Object[] e : expected) {
            AttributeSet a = colored.getStyledDocument().getCharacterElement((Integer) e[0]).getAttributes();
            assertEquals(e[1], StyleConstants.getForeground(a), "colour at " + e[0]);
            assertEquals(e[2], StyleConstants.isUnderline(a), "underline at " + e[0]);
        }

        // pressed again, it reads the helix file anew and keeps the coloured copy
        TestSupport.click(seq, "Color");
        assertEquals("AELKG\n|.| |\nADL-G", shownPane().getText());
    }

    @Test
    @Order(3)
    void highlightDrawsTheSelectedResiduesAngles() throws Exception {
        // After continue, shownPane finds the pane that the selections are made in.
        TestSupport.click(seq, "continue");
        // Offsets 2 to 4 select L and K of the first sequence; 14 to 17 select L, the gap and G of
        // the second.
        TestSupport.onEdt(() -> shownPane().select(2, 4));
        TestSupport.click(seq, "Highlight");
        TestSupport.onEdt(() -> shownPane().select(14, 17));
        TestSupport.click(seq, "Highlight");

        // L and K of the first sequence, then L-G of the second: the gap takes no angles
        double[] red = {-62, -41, -65, -40, -66, -39, 80, 10};
        // The two selections give four residues, because the gap adds none.
        assertEquals(4, GA_INFO.temp);
        BufferedImage plot = ImageIO.read(new File("ramachandran.png"));
        for (int i = 0; i < red.length; i += 2) {
            // GA_INFO.x keeps each pair's phi at the even index and its psi after it.
            assertEquals(red[i], GA_INFO.x[i]);
            assertEquals(Color.RED.getRGB(), PlotTest.at(plot, red[i], red[i + 1]));
        }
        // Residue 1's (-57, -47) lay outside both selections and stays blue.
        assertEquals(Color.BLUE.getRGB(), PlotTest.at(plot, -57, -47));
    }

    @Test
    @Order(4)
    void angleSequenceMarksHelixResidues() throws Exception {
        TestSupport.click(seq, "Phi-Psi angle sequence");
        // Rows 0 and 2 hold the two sequences' pairs as "{phi , psi}", with "*" in front of helix
        // residues and a dash in place of a gap.
        String[] rows = angleText.getText().split("\n");
        assertEquals(3, rows.length);
        assertTrue(rows[0].startsWith("{*-57.0 , -47.0"), rows[0]);
        // Residue 3, (-62, -41), lies outside the helices and gets no star; residue 5, (-120,
        // 130), lies in helix 4-5 and gets one.
        assertTrue(rows[0].contains("{ -62.0 , -41.0") && rows[0].contains("{*-120.0 , 130.0"), rows[0]);
        assertTrue(rows[2].startsWith("{*-58.0 , -48.0"), rows[2]);
        // L of the second sequence lies in helix 1-3 and is starred, while G at (80, 10) lies
        // outside it.
        assertTrue(rows[2].contains("{*-66.0 , -39.0") && rows[2].contains("{ 80.0 , 10.0"), rows[2]);
        assertTrue(rows[2].contains("{         -         }"), rows[2]);
    }
}
