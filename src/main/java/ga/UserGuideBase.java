/*
 * Draws the best energy found up to each generation as a blue line graph and writes it to
 * strokes.png in the working directory. play takes its point count from GA_INFO.NO_GEN_P and its
 * values from population.arr_cum, so both must be filled by a finished run before the call. It
 * first scans those n values for their range, then draws the axes and labels, then joins one point
 * per generation.
 */
package ga;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The "Iter vs Energy" graph of a finished GA run: generation 1..NO_GEN_P across, the best energy
 * found so far (population.arr_cum) up, written as strokes.png in the working directory.
 */
public class UserGuideBase {

    static void play() throws IOException {

        // m is the margin on every side, so the plot area runs from x = m to w - m and from y = m
        // down to h - m.
        int w = 800, h = 600, m = 80, n = GA_INFO.NO_GEN_P;
        double[] e = population.arr_cum;
        double min = e[0], max = e[0];
        for (int i = 0; i < n; i++) {
            min = Math.min(min, e[i]);
            max = Math.max(max, e[i]);
        }
        // With a flat series max - min would be zero and the y formula would divide by it;
        // widening the range by 1 each way puts the line at mid-height.
        if (max == min) {
            max += 1;
            min -= 1;
        }

        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.drawLine(m, h - m, w - m, h - m);
        g.drawLine(m, m, m, h - m);
        g.drawString("Iter vs Energy", w / 2 - 40, m / 2);
        g.drawString("Generation", w / 2 - 30, h - m / 3);
        g.drawString("Energy", 10, m - 10);
        g.drawString("1", m, h - m + 15);
        g.drawString("" + n, w - m, h - m + 15);
        g.drawString(String.format("%.2f", max), 5, m + 5);
        g.drawString(String.format("%.2f", min), 5, h - m);

        g.setColor(Color.BLUE);
        int px = 0, py = 0;
        for (int i = 0; i < n; i++) {
            // Points are spread evenly across the width, e.g. n = 3 puts them at x 80, 400 and
            // 720; the n > 1 test keeps a single generation at x = m instead of dividing by zero.
            int x = m + (n > 1 ? i * (w - 2 * m) / (n - 1) : 0);
            // The lowest energy maps to the bottom axis and the highest to the top margin: for
            // energies {10, 5, 5}, 10 gives 600 - 80 - 440 = 80 and 5 gives 520.
            int y = (int) Math.round(h - m - (e[i] - min) / (max - min) * (h - 2 * m));
            // The first point has no predecessor, so lines start from the second; px and py carry
            // the previous point.
            if (i > 0)
                g.drawLine(px, py, x, y);
            px = x;
            py = y;
        }
        g.dispose();
        ImageIO.write(image, "png", new File("strokes.png"));
    }
}
