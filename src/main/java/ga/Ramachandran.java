package ga;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Draws the Ramachandran plot of the phi/psi pairs (angles[0], angles[1]), (angles[2], angles[3]),
 * ...: phi across from -180 to 180, psi up from -180 to 180. At 500 x 500 it is written as
 * ramachandran.png, the file God's panel shows; other sizes go to ramachandran_width.png.
 */
public class Ramachandran {

    public void main_method(double[] angles, int width, int height) {

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int r = Math.max(3, width / 160);

        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.GRAY);
        g.drawLine(x(0, width), 0, x(0, width), height);
        g.drawLine(0, y(0, height), width, y(0, height));
        g.drawString("phi", width - 30, y(0, height) - 5);
        g.drawString("psi", x(0, width) + 5, 15);

        g.setColor(Color.BLUE);
        for (int i = 0; i + 1 < angles.length; i += 2) {
            // "Lines" joins each pair to the next one.
            if (GA_INFO.flag_lines && i + 3 < angles.length)
                g.drawLine(x(angles[i], width), y(angles[i + 1], height), x(angles[i + 2], width), y(angles[i + 3], height));
            g.fillOval(x(angles[i], width) - r, y(angles[i + 1], height) - r, 2 * r, 2 * r);
        }

        // The GA_INFO.temp pairs in GA_INFO.x are drawn over the others while ram_flag is set.
        if (GA_INFO.ram_flag) {
            g.setColor(Color.RED);
            for (int i = 0; i < GA_INFO.temp; i++)
                g.fillOval(x(GA_INFO.x[2 * i], width) - r, y(GA_INFO.x[2 * i + 1], height) - r, 2 * r, 2 * r);
        }
        g.dispose();

        try {
            ImageIO.write(image, "png", new File(width == 500 ? "ramachandran.png" : "ramachandran_" + width + ".png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private int x(double phi, int width) {
        return (int) Math.round((phi + 180) / 360 * (width - 1));
    }

    private int y(double psi, int height) {
        return (int) Math.round((180 - psi) / 360 * (height - 1));
    }
}
