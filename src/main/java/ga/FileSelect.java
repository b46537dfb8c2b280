/*
 * Shows a single file chooser and stores the approved file in one of two static fields, chosen by
 * the static flag_helix. When the flag is set, the file goes to GA_INFO.file_helix and the flag is
 * cleared. Otherwise it goes to RunGA.file. A caller that wants the helix file must set flag_helix
 * before the user approves, and must set it again for each later helix pick.
 */
package ga;

import javax.swing.JFileChooser;

public class FileSelect extends javax.swing.JFrame {


    public static boolean flag_helix = false;
    public FileSelect() {
        initComponents();   
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

    private void initComponents() {

        FileChooser = new javax.swing.JFileChooser();

        // Closing the window from its title bar ends the whole JVM, while Cancel in the chooser
        // only disposes this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setAlwaysOnTop(true);
        setResizable(false);

        FileChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FileChooserActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(FileChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(FileChooser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void FileChooserActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_FileChooserActionPerformed
        // Cancel changes neither target field, so any file picked earlier stays in RunGA.file or
        // GA_INFO.file_helix.
        if(evt.getActionCommand()==JFileChooser.CANCEL_SELECTION) {
            dispose();
        }
        if(evt.getActionCommand()==JFileChooser.APPROVE_SELECTION) {
            if(flag_helix){

            GA_INFO.file_helix = FileChooser.getSelectedFile();
            // The flag is cleared so the next approval, with no new request, goes back to
            // RunGA.file.
            flag_helix = false;
                }
            else
                RunGA.file = FileChooser.getSelectedFile();
            dispose();
        }
    }//GEN-LAST:event_FileChooserActionPerformed

    public static void main(String args[]) {

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FileSelect().setVisible(true);
            }
        });
    }


    private javax.swing.JFileChooser FileChooser;

}
