/*
 * Runs three standalone programs through their main methods and checks what each leaves: printed
 * text, a file joined from two inputs, and a showing chooser window.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** The separate programs DBCal, NewClass and FileSelect. */
class SmallProgramsTest {

    @Test
    void dbCalPrintsItsFigure() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer for the comparison; finally restores the real stream even if
        // main throws, so later tests print normally.
        System.setOut(new PrintStream(printed));
        try {
            DBCal.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("1.8235296E7", printed.toString().trim());
    }

    @Test
    void newClassJoinsTheFirstLines() throws Exception {
        Files.writeString(Paths.get("sample1.txt"), "first one\nmore");
        Files.writeString(Paths.get("sample2.txt"), "second\nmore");
        NewClass.main(new String[0]);
        assertEquals("3rd file-> first one second", Files.readString(Paths.get("sample3.txt")));
    }

    @Test
    void fileSelectOpensAChooser() throws Exception {
        FileSelect.main(new String[0]);
        // The window need not show before main returns, so this polls every 100 ms, failing after
        // 5 seconds.
        TestSupport.waitFor(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof FileSelect && f.isShowing())
                    return true;
            return false;
        }, 5000);
    }
}
