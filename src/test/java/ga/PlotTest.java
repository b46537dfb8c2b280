/*
 * Checks pixels of the Ramachandran plot and of the Iter vs Energy graph that are written to
 * files. at maps phi and psi to a pixel with the same formula Ramachandran draws with, and
 * GodRunTest and SequencesTest use it too. Both tests set the static fields of GA_INFO and
 * population directly before drawing.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/** The Ramachandran plot and the Iter vs Energy graph. */
class PlotTest {

    /**
     * Example at 1000 x 1000: phi -60 gives 120 / 360 * 999 = 333, and psi -45 gives 225 / 360 *
     * 999 = 624.375, rounded to 624.
     */
    static int at(BufferedImage image, double phi, double psi) {
        return image.getRGB((int) Math.round((phi + 180) / 360 * (image.getWidth() - 1)),
            (int) Math.round((180 - psi) / 360 * (image.getHeight() - 1)));
    }

    @Test
    void dotsLinesAndHighlightsGoWherePhiPsiSay() throws Exception {
        new File("ramachandran.png").delete();
        // One highlight pair, (60, 90), is drawn red over the blue dots.
        GA_INFO.ram_flag = true;
        GA_INFO.temp = 1;
        GA_INFO.x[0] = 60.0;
        GA_INFO.x[1] = 90.0;
        GA_INFO.flag_lines = true;
        new Ramachandran().main_method(new double[] {-60, -45, 120, -45, 60, 90}, 1000, 1000);
        // A width of 1000 writes ramachandran_1000.png and leaves ramachandran.png unwritten.
        assertFalse(new File("ramachandran.png").exists());

        BufferedImage image = ImageIO.read(new File("ramachandran_1000.png"));
        assertEquals(1000, image.getWidth());
        assertEquals(Color.BLUE.getRGB(), at(image, -60, -45));
        // (30, -45) lies on the segment from (-60, -45) to (120, -45), which is drawn only because
        // flag_lines is set.
        assertEquals(Color.BLUE.getRGB(), at(image, 30, -45));
        assertEquals(Color.RED.getRGB(), at(image, 60, 90));
        assertEquals(Color.WHITE.getRGB(), at(image, -90, 90));

        GA_INFO.ram_flag = false;
        GA_INFO.flag_lines = false;
        new Ramachandran().main_method(new double[] {-60, -45, 120, -45, 60, 90}, 500, 500);
        image = ImageIO.read(new File("ramachandran.png"));
        assertEquals(500, image.getWidth());
        // With ram_flag off, (60, 90) is only a blue dot, and with flag_lines off nothing lies
        // between the dots at (30, -45).
        assertEquals(Color.BLUE.getRGB(), at(image, 60, 90));
        assertEquals(Color.WHITE.getRGB(), at(image, 30, -45));
    }

    @Test
    void graphIsDrawnFromTheBestEnergies() throws Exception {
        GA_INFO.NO_GEN_P = 3;
        // Three generations with energies 10, 5, 5 give points (80, 80), (400, 520) and (720,
        // 520).
        population.arr_cum = new double[] {10, 5, 5};
        UserGuideBase.play();
        BufferedImage image = ImageIO.read(new File("strokes.png"));
        // the line starts at the highest energy, top left, and ends at the lowest, bottom right
        assertEquals(Color.BLUE.getRGB(), image.getRGB(80, 80));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(400, 520));
        // 719 lies on the flat segment from 400 to 720, and (400, 80), above the line, stays
        // white.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(719, 520));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(400, 80));
    }
}
