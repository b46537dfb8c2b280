package ga;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: the working directory laid out as ~/GA is, the program's windows and
 * controls, the dialogs it shows (closed as they appear, their texts kept), and the PDB files it
 * writes.
 */
class TestSupport {

    static final Path BASE = Paths.get(System.getProperty("basedir", "."));

    static final List<String> dialogs = Collections.synchronizedList(new ArrayList<>());

    static Frame god, ga;

    /** Lays out the working directory and starts the program as run.sh does. */
    static void start() throws Exception {
        layOut();
        Main.main(new String[0]);
        god = frame("Display image");
        ga = frame("Protein Structure Prediction by Genetic Algorithm");
    }

    /** Copies the residue library and the examples into the working directory, as run.sh does. */
    static void layOut() throws IOException {
        for (String dir : new String[] {"residues", "examples"})
            for (File f : BASE.resolve(dir).toFile().listFiles())
                Files.copy(f.toPath(), Paths.get(f.getName()), StandardCopyOption.REPLACE_EXISTING);
        new javax.swing.Timer(50, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing()) {
                    for (JOptionPane p : all(w, JOptionPane.class))
                        dialogs.add(((Dialog) w).getTitle() + ": " + p.getMessage());
                    w.dispose();
                }
        }).start();
    }

    /** Writes an angle input file: the residue count, then one 24-character line a residue. */
    static File angleFile(String name, String[] res, double[] phiPsi) throws IOException {
        StringBuilder s = new StringBuilder(String.format("%3d\n", res.length));
        for (int i = 0; i < res.length; i++)
            s.append(String.format("%-3s  %8.3f %8.3f  \n", res[i], phiPsi[2 * i], phiPsi[2 * i + 1]));
        Files.writeString(Paths.get(name), s);
        return new File(name).getAbsoluteFile();
    }

    static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end)
            Thread.sleep(100);
        assertTrue(done.getAsBoolean(), "timed out");
    }

    static Frame frame(String title) {
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && title.equals(f.getTitle()))
                return f;
        throw new AssertionError("no window " + title);
    }

    static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                found.add(type.cast(k));
            if (k instanceof Container)
                found.addAll(all((Container) k, type));
        }
        return found;
    }

    /** A labelled control: an AWT Button or Checkbox, or a Swing button. */
    static <T extends Component> T control(Container c, Class<T> type, String label) {
        for (T k : all(c, type))
            if (label.equals(k instanceof Button ? ((Button) k).getLabel()
                    : k instanceof Checkbox ? ((Checkbox) k).getLabel() : ((AbstractButton) k).getText()))
                return k;
        throw new AssertionError("no control " + label);
    }

    /** Presses an AWT button as AWT does: its listeners get its action command. */
    static void press(Container c, String label) throws Exception {
        Button b = control(c, Button.class, label);
        onEdt(() -> {
            for (ActionListener l : b.getActionListeners())
                l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
        });
    }

    static void check(Container c, String label) throws Exception {
        Checkbox b = control(c, Checkbox.class, label);
        onEdt(() -> {
            b.setState(true);
            for (ItemListener l : b.getItemListeners())
                l.itemStateChanged(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, b.getLabel(), ItemEvent.SELECTED));
        });
    }

    static void click(Container c, String text) throws Exception {
        AbstractButton b = control(c, AbstractButton.class, text);
        onEdt(b::doClick);
    }

    /** Approves a file in the chooser window that the program has just opened. */
    static void choose(File file) throws Exception {
        waitFor(() -> chooserWindow() != null, 5000);
        JFileChooser chooser = all(chooserWindow(), JFileChooser.class).get(0);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    private static FileSelect chooserWindow() {
        for (Frame f : Frame.getFrames())
            if (f instanceof FileSelect && f.isShowing())
                return (FileSelect) f;
        return null;
    }

    /** Atom coordinates of a PDB file as the program writes it, keyed "residue number:atom name". */
    static Map<String, double[]> pdb(String name) throws IOException {
        Map<String, double[]> atoms = new HashMap<>();
        for (String l : Files.readAllLines(Paths.get(name)))
            atoms.put(Integer.parseInt(l.substring(22, 26).trim()) + ":" + l.substring(13, 17).trim(), new double[] {
                Double.parseDouble(l.substring(30, 38)), Double.parseDouble(l.substring(38, 46)),
                Double.parseDouble(l.substring(46, 54))});
        return atoms;
    }

    /** The psi of residue i-1 and the phi of residue i (1-based numbers) in a PDB file's atoms. */
    static double[] psiPhi(Map<String, double[]> a, int i) {
        return new double[] {
            dihedral(a.get((i - 1) + ":N"), a.get((i - 1) + ":CA"), a.get((i - 1) + ":C"), a.get(i + ":N")),
            dihedral(a.get((i - 1) + ":C"), a.get(i + ":N"), a.get(i + ":CA"), a.get(i + ":C"))};
    }

    static double dihedral(double[] p0, double[] p1, double[] p2, double[] p3) {
        double[] b1 = sub(p1, p0), b2 = sub(p2, p1), b3 = sub(p3, p2), n2 = cross(b2, b3);
        return Math.toDegrees(Math.atan2(Math.sqrt(dot(b2, b2)) * dot(b1, n2), dot(cross(b1, b2), n2)));
    }

    static double distance(double[] a, double[] b) {
        double[] d = sub(a, b);
        return Math.sqrt(dot(d, d));
    }

    /** Difference of two angles in degrees, folded into 0..180. */
    static double angleGap(double a, double b) {
        double d = Math.abs(a - b) % 360;
        return Math.min(d, 360 - d);
    }

    private static double[] sub(double[] a, double[] b) {
        return new double[] {a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }

    private static double[] cross(double[] a, double[] b) {
        return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
