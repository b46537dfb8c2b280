/*
 * Swing window that shows an aligned pair of sequences with a middle line between them, recolours
 * each character by class and helix membership, collects per-residue angle text and passes
 * selected residue ranges on to g. The flow runs in order. The Helix button opens a FileSelect and
 * enables the other controls. Color reads the helix file through helices_Highlighter into helix
 * start/end pairs, copies the first pane character by character into the second with colour and
 * underline, and fills GA_INFO.seq, angles1 and angles2. Highlight and the angle-sequence button
 * then read that shared state (helix, x, no1, the tot_len counts, temp_cc); Highlight turns
 * selections into angle-index ranges in GA_INFO and calls g.seq_prog.
 */
package ga;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class Sequences extends JFrame {

    /**
     * Single-character codes the Color handler paints blue; a character in neither this array nor
     * helix_breaker is painted black.
     */
    String[] helix_former = {"E", "H", "W", "A", "M", "V", "I", "L", "Q", "F"};
    /**
     * Codes the Color handler paints red.
     */
    String[] helix_breaker = {"N", "Y", "P", "G"};
    /**
     * Per-column angle cells of the first row, each 17 characters wide, indexed by column
     * (separators included), so the row must fit in 100 columns.
     */
    String[] angles1 = new String[100];
    /**
     * Same for the third row; index 0 is that row's leading newline column and is never assigned.
     */
    String[] angles2 = new String[100];
    /**
     * Flat start/end pairs of zero-based helix residue indices, pairs of the first sequence first,
     * two entries per helix line.
     */
    int helix[];
    /**
     * Number of filled entries in helix, so the second sequence's pairs run from index 2 * no1 up
     * to x - 1.
     */
    int x = 0;
    /**
     * Shared worker whose domywork runs in the constructor and whose seq_prog runs after each
     * completed Highlight.
     */
    God g = new God();
    /**
     * 1 while a first selection is stored and the next Highlight click is awaited for the second
     * range, otherwise 0.
     */
    int flag_c = 0;
    /**
     * Helix line counts for the first and second sequence, read from the helix file header.
     */
    int no1, no2;
    /**
     * Last index written into GA_INFO.seq rows 0, 1 and 2 by Color, used later as inclusive loop
     * bounds.
     */
    int tot_len_0;
    int tot_len_1;
    int tot_len_2;
    /**
     * Residue count saved when a run of residue characters ends at a separator, so the next run
     * continues the numbering; shared by the Color and angle-sequence handlers.
     */
    private int temp_cc = -1;

    public Sequences() {
        try {
            // domywork runs before this window is built; a failure is only logged, and g is still
            // made visible.
            g.domywork();
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        g.setVisible(true);
        initComponents();
        // The output pane stays hidden until Color fills it and swaps it in place of the input
        // pane.
        jTextPane2.setVisible(false);
    }

    /**
     * Reads four header lines (no1, first offset, no2, second offset) and then no1 + no2 helix
     * lines; the sixth and ninth non-empty space-separated tokens of each line become a start and
     * end residue index. Color calls it, and the angle-sequence handler relies on the helix array
     * it fills.
     */
    private void helices_Highlighter() throws FileNotFoundException, IOException {
        int pdb1_start = 0;
        int pdb2_start = 0;
        FileReader fr = new FileReader(GA_INFO.file_helix);
        BufferedReader br = new BufferedReader(fr);
        no1 = Integer.parseInt(br.readLine());
        pdb1_start = Integer.parseInt(br.readLine());
        no2 = Integer.parseInt(br.readLine());
        pdb2_start = Integer.parseInt(br.readLine());
        // Two entries per helix line; x restarts at 0 so a repeated Color click overwrites the
        // pairs instead of appending to them.
        helix = new int[(no1 + no2) * 2];
        x = 0;

        String[][] temp = new String[no1 + no2][];
        for (int i = 0; i < no1 + no2; i++) {
            // split(" ") yields empty strings for repeated spaces; those are skipped below so
            // count indexes only real tokens.
            temp[i] = br.readLine().split(" ");
        }
        br.close();
        int count = 0;
        for (int i = 0; i < no1; i++) {
            for (int j = 0; j < temp[i].length; j++) {
                if (!(temp[i][j]).equals("")) {

                    if (count == 5 || count == 8) {
                        // Converts to a zero-based index relative to the offset: with pdb1_start
                        // 10, a token 25 becomes 25 - 11 = 14.
                        helix[x] = Integer.parseInt(temp[i][j]) - (pdb1_start + 1);
                        x++;
                    }
                    count++;

                }

            }

            // Token counting restarts for each line.
            count = 0;
        }

        for (int i = no1; i < (no1 + no2); i++) {
            for (int j = 0; j < temp[i].length; j++) {
                if (!(temp[i][j]).equals("")) {

                    if (count == 5 || count == 8) {
                        // Same conversion, using the second sequence's offset.
                        helix[x] = Integer.parseInt(temp[i][j]) - (pdb2_start + 1);
                        x++;
                    }
                    count++;

                }

            }
            count = 0;
        }


        // k advances twice per pass, in the header and by ++k, so each print shows one start/end
        // pair of the second sequence, whose pairs start at entry 2 * no1.
        for (int k = 2 * no1; k < x - 1; k++) {
            System.out.println(helix[k] + " " + helix[++k]);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jButton1 = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextPane2 = new javax.swing.JTextPane();
        jButton2 = new javax.swing.JButton();
        jCheckBox1 = new javax.swing.JCheckBox();
        angle_Seq_bt = new javax.swing.JButton();
        helix_bt = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        angle_seq_txt = new javax.swing.JTextArea();

        // Closing this frame exits the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jTextPane1.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        jScrollPane1.setViewportView(jTextPane1);

        jButton1.setText("Color");
        // Color, Highlight, continue and the angle button start disabled and are enabled only by
        // the Helix button.
        jButton1.setEnabled(false);
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jTextPane2.setFont(new java.awt.Font("Courier New", 0, 12)); // NOI18N
        jScrollPane2.setViewportView(jTextPane2);

        jButton2.setText("Highlight");
        jButton2.setEnabled(false);
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jCheckBox1.setText("continue");
        jCheckBox1.setEnabled(false);

        angle_Seq_bt.setText("Phi-Psi angle sequence");
        angle_Seq_bt.setEnabled(false);
        angle_Seq_bt.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                angle_Seq_btActionPerformed(evt);
            }
        });

        helix_bt.setText("Helix");
        helix_bt.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helix_btActionPerformed(evt);
            }
        });

        angle_seq_txt.setColumns(20);
        angle_seq_txt.setFont(new java.awt.Font("Courier New", 0, 12));
        angle_seq_txt.setRows(5);
        jScrollPane3.setViewportView(angle_seq_txt);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(layout.createSequentialGroup().addGap(10, 10, 10).addComponent(angle_Seq_bt).addGap(18, 18, 18).addComponent(helix_bt, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(77, 77, 77).addComponent(jButton1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jCheckBox1)).addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE))).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jCheckBox1).addComponent(jButton2).addComponent(jButton1)).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(angle_Seq_bt).addComponent(helix_bt))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(24, 24, 24)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the helix pairs, then walks jTextPane1 one character at a time, appends each to
     * jTextPane2 with colour and underline, and records rows and angle cells. The text is read as
     * three newline-separated rows: first sequence, middle line, second sequence.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        int count = 0;
        int cc = 0;
        int flag_seq = 0;
        int aa = 0;
        boolean flag = false;
        boolean seq_change_flag = false;

        SimpleAttributeSet s = new SimpleAttributeSet();
        // Underline marks characters inside a helix; s1 gives the same colours without underline.
        StyleConstants.setUnderline(s, true);
        SimpleAttributeSet s1 = new SimpleAttributeSet();
        StyleConstants.setUnderline(s1, false);

        StyleContext sc = StyleContext.getDefaultStyleContext();
        Font fontf = new Font("Courier New", Font.BOLD, 12);
        Font font = new Font("Courier New", Font.PLAIN, 12);

        // Each set derives from one of the two bases, giving six styles: blue, red or black, each
        // underlined or not.
        AttributeSet att_former_helix = sc.addAttribute(s, StyleConstants.Foreground, Color.BLUE);
        AttributeSet att_breaker_helix = sc.addAttribute(s, StyleConstants.Foreground, Color.RED);
        AttributeSet att_other_helix = sc.addAttribute(s, StyleConstants.Foreground, Color.BLACK);
        AttributeSet att_former = sc.addAttribute(s1, StyleConstants.Foreground, Color.BLUE);
        AttributeSet att_breaker = sc.addAttribute(s1, StyleConstants.Foreground, Color.RED);
        AttributeSet att_other = sc.addAttribute(s1, StyleConstants.Foreground, Color.BLACK);

        try {
            // A failure is only logged, and the walk continues with whatever helix, no1 and x
            // already hold.
            helices_Highlighter();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(Sequences.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Sequences.class.getName()).log(Level.SEVERE, null, ex);
        }
        int cc_angles = 0;
        int l = jTextPane1.getDocument().getLength();
        jTextPane1.setVisible(false);
        jTextPane2.setVisible(true);
        int ccount = -1;
        while (count < l) {
            boolean helix_flag = false;
            // Selecting one character is how it is read; str holds that character.
            jTextPane1.setSelectionStart(count);
            jTextPane1.setSelectionEnd(count + 1);
            String str = jTextPane1.getSelectedText();
            // Moving the caret to the end makes replaceSelection append.
            jTextPane2.setCaretPosition(jTextPane2.getDocument().getLength());


            /*-----------------------calculate seq character no. of sequences-----------*/
            if (!(str.equals(" ") || str.equals(".") || str.equals("|") || str.equals("-") || str.equals(":") || str.equals("\n"))) {
                // Residues are numbered across gaps. For "AB-C": A gets 0 and B gets 1; the '-'
                // stores 1 in temp_cc and sets ccount to -1; C resumes at 2.
                if (ccount == -1) {
                    ccount = temp_cc;
                }
                ccount++;
            } else {

                if (ccount != -1) {
                    temp_cc = ccount;
                }
                ccount = -1;


            }

            // Before the first newline the first sequence's pairs apply (the first 2 * no1 entries),
            // afterwards the second's. i also advances in the body, so each pass tests one
            // inclusive pair.
            if (!seq_change_flag) {

                for (int i = 0; i < 2 * no1 - 1; i++) {
                    // Both ends are inclusive: a pair (3, 7) marks residues 3 through 7.
                    if (ccount >= helix[i] && ccount <= helix[i + 1]) {
                        helix_flag = true;
                    }
                    i++;
                }
            } else {
                for (int i = 2 * no1; i < x - 1; i++) {
                    if (ccount >= helix[i] && ccount <= helix[i + 1]) {
                        helix_flag = true;
                    }
                    i++;
                }
            }
            // flag records whether a former or breaker branch already wrote the character, so it
            // is not written twice.
            for (int i = 0; i < helix_former.length; i++) {
                if (str.equals(helix_former[i]) && helix_flag) {
                    jTextPane2.setCharacterAttributes(att_former_helix, false);
                    jTextPane2.replaceSelection(str);
                    flag = true;
                } else if (str.equals(helix_former[i])) {
                    jTextPane2.setCharacterAttributes(att_former, false);
                    jTextPane2.replaceSelection(str);
                    flag = true;
                }
            }
            for (int i = 0; i < helix_breaker.length; i++) {
                if (str.equals(helix_breaker[i]) && helix_flag) {
                    jTextPane2.setCharacterAttributes(att_breaker_helix, false);
                    jTextPane2.replaceSelection(str);
                    flag = true;
                } else if (str.equals(helix_breaker[i])) {
                    jTextPane2.setCharacterAttributes(att_breaker, false);
                    jTextPane2.replaceSelection(str);
                    flag = true;
                }
            }
            // Anything else, including separators and the newline, is written in black.
            if (!flag) {
                if (helix_flag) {
                    jTextPane2.setCharacterAttributes(att_other_helix, false);
                    jTextPane2.replaceSelection(str);
                } else {
                    jTextPane2.setCharacterAttributes(att_other, false);
                    jTextPane2.replaceSelection(str);

                }
            }
            count++;
            flag = false;
            // A newline moves to the next row. Column cc and the residue numbering restart, and
            // flag_seq counts newlines passed: 1 for the middle line, 2 for the second sequence.
            if (str.equals("\n")) {
                seq_change_flag = true;
                cc = 0;
                temp_cc = -1;
                ccount = -1;
                flag_seq++;
                System.out.println(flag_seq);
            }
            if (flag_seq == 1) {
                // Each middle-line cell is padded with nine spaces on each side to 19 characters.
                // With the spaces the angle handler adds it reaches 21, the width of a braced
                // 17-character angle cell. Index 0 holds the newline that starts the row.
                GA_INFO.seq[1][aa] = "         " + str + "         ";
                tot_len_1 = aa;
                aa++;
            }
            if (!seq_change_flag) {
                GA_INFO.seq[0][cc] = str;
                tot_len_0 = cc;
                if (!(str.equals("-") || str.equals(" ") || str.equals("\n"))) {
                    // Takes two angle values per residue from GA_INFO.angles in the order the
                    // residues appear; cc_angles is not reset at newlines, so the second row
                    // continues where the first stopped.
                    angles1[cc] = GA_INFO.angles[cc_angles] + " , " + GA_INFO.angles[cc_angles + 1] + "" + "";
                    int i = angles1[cc].length();
                    // Pads to 17 characters: a 12-character value gets 5 spaces, and a longer one
                    // is kept as is.
                    if (i < 17) {
                        String sp = "";
                        int j = 17 - i;
                        for (int k = 0; k < j; k++) {
                            sp = sp + " ";
                        }
                        angles1[cc] = angles1[cc] + sp;
                    }
                    cc_angles += 2;
                } else if (str.equals("-")) {
                    // A gap cell is a dash centred in 17 characters.
                    angles1[cc] = "        -        ";
                } else {
                    angles1[cc] = "                 ";
                }
            } else if (flag_seq == 2) {
                // At the second newline cc is 0, so index 0 holds the newline itself and readers
                // of row 2 start at 1.
                GA_INFO.seq[2][cc] = str;
                tot_len_2 = cc;

                if (!(str.equals("-") || str.equals(" ") || str.equals("\n"))) {
                    angles2[cc] = GA_INFO.angles[cc_angles] + " , " + GA_INFO.angles[cc_angles + 1] + "" + "";
                    int i = angles2[cc].length();
                    if (i < 17) {
                        String sp = "";
                        int j = 17 - i;
                        for (int k = 0; k < j; k++) {
                            sp = sp + " ";
                        }
                        angles2[cc] = angles2[cc] + sp;
                    }
                    cc_angles = cc_angles + 2;
                } else if (str.equals("-")) {
                    angles2[cc] = "        -        ";
                } else if (str.equals(" ")) {
                    angles2[cc] = "                 ";
                }
            }
            // cc advances for every character, separators included, so it indexes columns rather
            // than residues.
            cc++;


        }


        // Echoes the rows to standard output; rows 1 and 2 skip index 0, the newline.
        for (int j = 0; j <= tot_len_0; j++) {
            System.out.print(GA_INFO.seq[0][j]);
        }
        System.out.println();

        for (int j = 1; j <= tot_len_1; j++) {
            System.out.print(GA_INFO.seq[1][j]);
        }
        System.out.println();
        for (int j = 1; j <= tot_len_2; j++) {
            System.out.print(GA_INFO.seq[2][j]);
        }
        // A read-only output pane keeps the text fixed, so Highlight offsets stay consistent with
        // what Color wrote.
        jTextPane2.setEditable(false);

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Maps a selection in the coloured pane to a range of angle indices. The first selection goes
     * to start_1/end_1 and, when continue is ticked, a second goes to start_2/end_2 before
     * seq_prog runs.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        int start = jTextPane2.getSelectionStart();
        int end = jTextPane2.getSelectionEnd();
        // end now holds the selection length in characters; the separators in it are taken off
        // below.
        end = end - start;
        String st = "";
        int count = 0;
        try {
            // Only the text up to the end of the selection is needed.
            st = jTextPane2.getText(0, start + end);
        } catch (BadLocationException ex) {
            Logger.getLogger(Sequences.class.getName()).log(Level.SEVERE, null, ex);
        }

        // count is the number of residue characters before the selection, over the whole text, and
        // end the number in it.
        for (int i = 0; i < st.length(); i++) {
            // Uses the same separator set the Color handler skips when numbering residues.
            if (!(st.charAt(i) == ' ' || st.charAt(i) == '|' || st.charAt(i) == '.' || st.charAt(i) == '\n' || st.charAt(i) == '-' || st.charAt(i) == ':')) {
                if (i < start)
                    count++;
            } else if (i >= start) {
                end--;
            }
        }

        if (flag_c == 0) {
            // Angles are phi/psi pairs, two entries per residue. A selection starting after 3
            // residues and holding 4 gives start 6 and end 2 * (3 + 4) - 1 = 13.
            GA_INFO.start_1 = 2 * count;
            GA_INFO.end_1 = 2 * (count + end) - 1;
            if (jCheckBox1.isSelected()) {
                GA_INFO.flag_checkbox = true;
                flag_c++;
            } else {
                GA_INFO.flag_checkbox = false;

                // Without continue, seq_prog runs on the first range alone.
                g.seq_prog();

            }
        } else {
            GA_INFO.start_2 = 2 * count;
            GA_INFO.end_2 = 2 * (count + end) - 1;
            g.seq_prog();
            // The reset makes the next click store a fresh first range.
            flag_c = 0;
            GA_INFO.flag_checkbox = false;

        }
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Builds three text lines: row 0 angle cells, middle-line cells and row 2 angle cells, with
     * helix cells wrapped in "{*...*}" and others in "{ ... }". It reads the arrays and counts
     * that Color filled.
     */
    private void angle_Seq_btActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_angle_Seq_btActionPerformed
        SimpleAttributeSet s = new SimpleAttributeSet();
        StyleConstants.setUnderline(s, false);
        StyleContext sc = StyleContext.getDefaultStyleContext();
        AttributeSet att_former_helix = sc.addAttribute(s, StyleConstants.Foreground, Color.RED);
        boolean helix_flag = false;
        // Nothing is built until run_flag has been set elsewhere.
        if (!GA_INFO.run_flag) {
            angle_seq_txt.setText("First click on Run!");
            return;
        }
        String s0 = "";
        String s1 = "";
        String s2 = "";
        int countt = -1;
        for (int i = 0; i <= tot_len_0; i++) {
            // != compares references, and it matches gap and blank cells because Color stores
            // these same string literals, which Java interns, while residue cells are built by
            // concatenation.
            if (angles1[i] != "        -        " && angles1[i] != "                 ") {
                // Same gap-spanning numbering as ccount in Color, but with -2 marking a separator.
                if (countt == -2) {
                    countt = temp_cc;
                }
                countt++;
            } else {
                if (countt != -2) {
                    temp_cc = countt;
                }

                countt = -2;
            }

            // Row 0 is tested only against the first sequence's pairs.
            for (int j = 0; j < 2 * no1 - 1; j++) {
                if (countt >= helix[j] && countt <= helix[j + 1]) {
                    helix_flag = true;
                }
                j++;
            }
            if (helix_flag) {
                s0 += "{*" + angles1[i] + "*}";
            } else {
                s0 += "{ " + angles1[i] + " }";
            }
            helix_flag = false;
        }//1st line
        countt = -1;
        // Starts at 1 because index 0 of row 2 is the newline column.
        for (int i = 1; i <= tot_len_2; i++) {

            if (angles2[i] != "        -        " && angles2[i] != "                 ") {
                if (countt == -2) {
                    countt = temp_cc;
                }
                countt++;
            } else {

                if (countt != -2) {
                    temp_cc = countt;
                }
                countt = -2;
            }

            // Row 2 is tested only against the second sequence's pairs, from index 2 * no1.
            for (int k = 2 * no1; k < x - 1; k++) {
                if (countt >= helix[k] && countt <= helix[k + 1]) {
                    helix_flag = true;
                }
                k++;
            }
            if (helix_flag) {
                s2 += "{*" + angles2[i] + "*}";
            } else {
                s2 += "{ " + angles2[i] + " }";
            }
            helix_flag = false;

        }//2nd line

        // Each middle-line cell gets one space on either side to match the braced angle cells.
        for (int i = 1; i <= tot_len_1; i++) {
            s1 += " " + GA_INFO.seq[1][i] + " ";
        }
        String fin = s0 + "\n" + s1 + "\n" + s2;
        angle_seq_txt.setText(fin);

    }//GEN-LAST:event_angle_Seq_btActionPerformed

    /**
     * Sets FileSelect's static flag_helix before opening a FileSelect, then unlocks the other
     * controls and disables this button, so it acts once per window.
     */
    private void helix_btActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_helix_btActionPerformed
        FileSelect.flag_helix = true;
        FileSelect f_helix = new FileSelect();
        f_helix.setVisible(true);
        angle_Seq_bt.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(true);
        jCheckBox1.setEnabled(true);
        helix_bt.setEnabled(false);
    }//GEN-LAST:event_helix_btActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton angle_Seq_bt;
    private javax.swing.JTextArea angle_seq_txt;
    private javax.swing.JButton helix_bt;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Input pane that Color reads character by character.
     */
    private javax.swing.JTextPane jTextPane1;
    /**
     * Output pane holding the coloured copy that Highlight selections are measured in.
     */
    private javax.swing.JTextPane jTextPane2;
    // End of variables declaration//GEN-END:variables
}
