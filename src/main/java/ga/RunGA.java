/*
 * Collects genetic-algorithm settings from a fixed-layout Swing form into the static fields of
 * GA_INFO. It then runs the generation loop on a separate thread and shows progress in a read-only
 * text area. A second path builds a molecule without running the loop: the first build creates a
 * population and calls call_crd_only, and later builds pass GA_INFO.angles to that same
 * population's fit_obj. The static count records whether that first build has happened, and both
 * the Build Molecule button and for_god read and raise it. When a run finishes, four hidden
 * buttons appear; each opens a result file in the GA folder of the user's home directory with the
 * platform's default program.
 */
package ga;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class RunGA extends javax.swing.JFrame implements Runnable {

    /**
     * Created anew on every Run GA press, but started only when the inputs parse and an input file
     * is set.
     */
    Thread T;
    /**
     * Header that the one-argument status_text keeps and appends each new message to.
     */
    String text = "Generation No--Cumulative Energy";
    FileSelect f;
    OpenIn o;
    /**
     * Must be non-null before Run GA will start the thread; nothing in this class assigns it.
     */
    static File file;
    /**
     * Zero until the first molecule build; once raised, both build paths take the re-evaluation
     * branch.
     */
    static int count=0;
    /**
     * Population kept between Build Molecule presses; run_Press uses its own local population, so
     * a GA run never replaces this one.
     */
    population<Double> obj;

    /**
     * Creates new form RunGA
     */
    public RunGA() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel2 = new javax.swing.JLabel();
        POP_SIZE = new javax.swing.JTextField();
        NO_GEN = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        status = new javax.swing.JTextArea();
        jButton1 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        CROSS_RATE = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        MUT_RATE = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        SEL_TYPE = new javax.swing.JComboBox<>();
        MUT_TYPE = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        process_label = new javax.swing.JLabel();
        open_button = new javax.swing.JButton();
        Err = new javax.swing.JOptionPane();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        two_point = new javax.swing.JTextField();
        arith = new javax.swing.JTextField();
        uni = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();

        // With a null layout, each component is placed only by its setBounds call below, and the
        // window is not resizable, so moving a control means editing its bounds numbers.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Protein Structure Prediction by Genetic Algorithm");
        setLocationByPlatform(true);
        setMinimumSize(new java.awt.Dimension(625, 550));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Population Size");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(20, 30, 120, 20);

        // These defaults are what Run GA parses when the user changes nothing: 100 individuals,
        // 100 generations, and rates of 0.1.
        POP_SIZE.setText("100");
        getContentPane().add(POP_SIZE);
        POP_SIZE.setBounds(150, 30, 40, 19);

        NO_GEN.setText("100");
        getContentPane().add(NO_GEN);
        NO_GEN.setBounds(150, 60, 40, 19);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("No. of Generations");
        getContentPane().add(jLabel3);
        jLabel3.setBounds(20, 60, 120, 15);

        status.setColumns(20);
        status.setEditable(false);
        status.setRows(5);
        jScrollPane1.setViewportView(status);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 190, 590, 240);

        jButton1.setText("Run GA");
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1);
        jButton1.setBounds(420, 140, 90, 25);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Crossover Rate");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(200, 30, 100, 15);

        CROSS_RATE.setText("0.1");
        getContentPane().add(CROSS_RATE);
        CROSS_RATE.setBounds(310, 30, 30, 19);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("Mutation Rate");
        getContentPane().add(jLabel5);
        jLabel5.setBounds(208, 60, 90, 15);

        MUT_RATE.setText("0.1");
        MUT_RATE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MUT_RATEActionPerformed(evt);
            }
        });
        getContentPane().add(MUT_RATE);
        MUT_RATE.setBounds(310, 60, 30, 19);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Selection Type");
        getContentPane().add(jLabel7);
        jLabel7.setBounds(360, 30, 100, 15);

        // The selected strings are copied as they are into GA_INFO.SEL_TYPE_P and MUT_TYPE_P, so
        // renaming an entry changes the value the run receives.
        SEL_TYPE.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Tournament", "Roulette Wheel"}));
        getContentPane().add(SEL_TYPE);
        SEL_TYPE.setBounds(470, 30, 100, 24);

        MUT_TYPE.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Convex", "Gaussian"}));
        getContentPane().add(MUT_TYPE);
        MUT_TYPE.setBounds(470, 60, 100, 24);

        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel9.setText("Mutation Type");
        getContentPane().add(jLabel9);
        jLabel9.setBounds(360, 60, 100, 15);

        // Visible only while a run is in progress: formWindowOpened hides it and
        // jButton1ActionPerformed shows it again.
        process_label.setFont(new java.awt.Font("Tahoma", 1, 14));
        process_label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        process_label.setText("Processing..");
        getContentPane().add(process_label);
        process_label.setBounds(260, 140, 84, 20);

        open_button.setText("Select Input File");
        open_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                open_buttonActionPerformed(evt);
            }
        });
        getContentPane().add(open_button);
        open_button.setBounds(60, 140, 150, 25);

        getContentPane().add(Err);
        Err.setBounds(100, 240, 262, 90);

        // The four result buttons added from here on are hidden when the window opens and shown by
        // run after a GA run completes.
        jButton3.setLabel("Open Rasmol");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton3);
        jButton3.setBounds(10, 450, 120, 25);

        jButton4.setText("Open Output file");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton4);
        jButton4.setBounds(470, 450, 130, 25);

        jButton5.setText("Open Graph (Iter vs Energy)");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton5);
        jButton5.setBounds(130, 450, 210, 25);

        jButton6.setText("Open Statistics file");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton6);
        jButton6.setBounds(340, 450, 130, 25);

        // The three fields in this row default to 0, 100 and 0 and are read into
        // GA_INFO.two_point_p, arith_p and uni_p; they sit beside the labels Convex %, Arithmetic
        // % and Uniform %.
        two_point.setText("0");
        two_point.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                two_pointActionPerformed(evt);
            }
        });
        getContentPane().add(two_point);
        two_point.setBounds(150, 90, 40, 19);

        arith.setText("100");
        getContentPane().add(arith);
        arith.setBounds(310, 90, 30, 19);

        uni.setText("0");
        getContentPane().add(uni);
        uni.setBounds(470, 90, 40, 19);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Convex %");
        getContentPane().add(jLabel6);
        jLabel6.setBounds(30, 90, 110, 20);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Arithmetic %");
        getContentPane().add(jLabel8);
        jLabel8.setBounds(200, 90, 100, 20);

        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel10.setText("Uniform %");
        getContentPane().add(jLabel10);
        jLabel10.setBounds(360, 90, 100, 20);

        jButton2.setText("Build Molecule");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2);
        jButton2.setBounds(250, 140, 130, 25);

        pack();
    }

    /**
     * The first press creates the shared population with GA_INFO.flag true and calls
     * call_crd_only. Every later press sets the flag false and passes GA_INFO.angles to
     * get_Fitness on that same population. If for_god has already raised count, the first press
     * here takes the later branch.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        if(count==0)
        {
            GA_INFO.flag = true;
            obj = new population<>();
            obj.fit_obj.m.call_crd_only();
        
            JOptionPane.showMessageDialog(this.getParent(), "PBD file generated!", "Successful",JOptionPane.INFORMATION_MESSAGE);
            // Raising count sends every following press to the else branch.
            count++;
        }
        else
        {
            GA_INFO.flag = false;
            obj.fit_obj.get_Fitness(GA_INFO.angles);
            JOptionPane.showMessageDialog(this.getParent(), "PBD file generated!", "Successful",JOptionPane.INFORMATION_MESSAGE);
        }

    }
    
    /**
     * Acts only before the first build. An IOException from OpenIn is logged, and GA_INFO.build is
     * still checked afterwards, to build once if that did not happen yet.
     */
    public void for_god()
    {    
        if (count == 0) {
            try {
                // The flag is raised before OpenIn is constructed, so it is already true during
                // that construction and during any build that follows.
                GA_INFO.flag = true;
                o = new OpenIn();
                if (GA_INFO.build == true) {
                    obj = new population<>();
                    obj.fit_obj.m.call_crd_only();
                    JOptionPane.showMessageDialog(this.getParent(), "PBD file generated!", "Successful", JOptionPane.INFORMATION_MESSAGE);
                    count++;
                }
            } catch (IOException ex) {
                Logger.getLogger(RunGA.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Also reached after a caught IOException; the count check stops a second build when
            // the try block has already built one.
            if (GA_INFO.build == true && count == 0) {
                obj = new population<>();
                obj.fit_obj.m.call_crd_only();
                JOptionPane.showMessageDialog(this.getParent(), "PBD file generated!", "Successful", JOptionPane.INFORMATION_MESSAGE);
                count++;
            }
        } else {
            // Once a build has happened, a call only lowers the flag and builds nothing.
            GA_INFO.flag = false;
        }

    }
    private void two_pointActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * An IOException from opening a result file is only printed to standard error; no dialog is
     * shown. The two handlers below behave the same way.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            open_stats();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            open_output();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            open_graph2();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        open_pdb();
    }

    /**
     * Each press opens a new FileSelect window; earlier ones are not closed here.
     */
    private void open_buttonActionPerformed(java.awt.event.ActionEvent evt) {
        f = new FileSelect();
        f.setVisible(true);
    }

    /**
     * Hides the processing label and the four result buttons until run reveals them after a
     * finished run.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        process_label.setVisible(false);
        jButton3.setVisible(false);
        jButton4.setVisible(false);
        jButton5.setVisible(false);
        jButton6.setVisible(false);
        
    }

    /**
     * The fields are parsed in order, so a bad value stops the rest. For example, with "abc" in
     * No. of Generations, GA_INFO.POP_SIZE_P is already updated while the later settings keep
     * their previous values. Any exception, including a missing combo selection, is shown in the
     * status area and blocks the start.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int flag=0;
        try
        {
            GA_INFO.POP_SIZE_P = Integer.parseInt(POP_SIZE.getText());
            GA_INFO.NO_GEN_P = Integer.parseInt(NO_GEN.getText());
            GA_INFO.CROSS_RATE = Double.parseDouble(CROSS_RATE.getText());
            GA_INFO.MUT_RATE = Double.parseDouble(MUT_RATE.getText());
            // HTGA_RATE is always set to zero; the form has no field for it.
            GA_INFO.HTGA_RATE = 0.0;
            GA_INFO.two_point_p = Double.parseDouble(two_point.getText());
            GA_INFO.arith_p = Double.parseDouble(arith.getText());
            GA_INFO.uni_p = Double.parseDouble(uni.getText());
            GA_INFO.MUT_TYPE_P = MUT_TYPE.getSelectedItem().toString();
            GA_INFO.SEL_TYPE_P = SEL_TYPE.getSelectedItem().toString();

        }
        catch(Exception e)
        {
            status_text("Error encountered: "+e,0);
            flag=1;
        }
        T = new Thread(this);
        // The thread starts only when the form parsed and a file is set; otherwise an error dialog
        // appears and the new thread is never started.
        if(file!=null && flag==0)
        {
            // Hiding Run GA, Select Input File and Build Molecule leaves no control that can start
            // another run or build while T runs, and nothing here shows them again.
            jButton1.setVisible(false);
            process_label.setVisible(true);
            open_button.setVisible(false);
            jButton2.setVisible(false);
            T.start();
        }
        else
        {
            JOptionPane.showMessageDialog(this.getParent(), "Error encountered:Please check the inputs", "Error",JOptionPane.ERROR_MESSAGE);

        }
    }

    private javax.swing.JOptionPane Err;
    private javax.swing.JTextField CROSS_RATE;
    private javax.swing.JComboBox MUT_TYPE;
    private javax.swing.JTextField MUT_RATE;
    private javax.swing.JTextField NO_GEN;
    private javax.swing.JComboBox SEL_TYPE;
    private javax.swing.JTextField POP_SIZE;
    private javax.swing.JTextField arith;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton open_button;
    private javax.swing.JLabel process_label;
    private javax.swing.JTextArea status;
    private javax.swing.JTextField two_point;
    private javax.swing.JTextField uni;

    /**
     * Appends to the shared text and posts the update to the event thread. The lambda reads text
     * when it runs, so several quick calls may all show the same latest contents.
     */
    public void status_text(String tex) {
        text = text + "\n" + tex;
        javax.swing.SwingUtilities.invokeLater(() -> status.setText(text));
    }

    /**
     * Replaces the whole area with tex, ignoring flag and leaving text unchanged, so a later
     * one-argument call brings back the stored header and messages.
     */
    public void status_text(String tex, int flag) {
        javax.swing.SwingUtilities.invokeLater(() -> status.setText(tex));
    }

    /**
     * Runs on thread T. It builds a fresh local population and runs NO_GEN_P generations of
     * selection, crossover and mutation, sorting after each step. It then closes the log, builds
     * the result and calls UserGuideBase.play.
     */
    protected void run_Press() {
        population<Double> obj = new population<>();

        // Assigned before population_init, so the value held in OpenIn.nangles is in place when
        // the population is created.
        GA_INFO.CHROM_LENGTH_P = OpenIn.nangles;
        obj.population_init();
        System.out.println(GA_INFO.CHROM_LENGTH_P);
        String stats = "";
        obj.sort_pop();
        
         obj.GA_Information();

        // With NO_GEN_P at zero, the loop body never runs and control goes straight to Close_LOG
        // and build.
        for (int i = 0; i < GA_INFO.NO_GEN_P; i++)
         {
            obj.selection();
            obj.sort_pop();

            obj.crossover();
            obj.sort_pop();

            obj.Mutation();
            obj.sort_pop();
            obj.sort_pop();
            obj.variance();
            // Uses the replacing form of status_text, so the area shows only the current
            // generation, for example "Generation: 3" after the third pass.
            status_text("Generation: "+(i+1),0);
            obj.sort_pop();
            obj.statistics();
            // Generations are logged from 1, so the last call receives NO_GEN_P.
            obj.LOG(i + 1);
        }
      
        obj.Close_LOG();
        
        System.out.print("######################################################################################" + obj.TOTAL_FUN);
        
        obj.build();
        
        System.out.print(obj.TOTAL_FUN);
        
        // Catching Throwable stops any failure in play from ending run_Press abnormally, so run
        // still reveals the result buttons.
        try{           
           UserGuideBase.play();           
        }  catch(Throwable ex){
            ex.printStackTrace();
        }
    }
    private void MUT_RATEActionPerformed(java.awt.event.ActionEvent evt) {
    }

       /**
        * open, open_graph2, open_output, open_pdb and open_stats differ only in which file they
        * open in the GA folder of user.home. On Windows, cmd start is used, and a quoted
        * placeholder is passed first because start takes its first quoted argument as the window
        * title. Elsewhere, Desktop.open hands the file to the default application.
        */
       public void open() throws IOException, InterruptedException
    {
        final String Chart_loc;
        
        if(System.getProperty("os.name").toUpperCase().contains("WINDOWS"))
        {
            Chart_loc = System.getProperties().getProperty("user.home")+"\\GA\\basicChart.png";
            String[] commands = {"cmd","/c","start","\"DummyTitle\"", Chart_loc};
            Runtime.getRuntime().exec(commands);
        }
        else
        {
            Chart_loc=  (System.getProperties().getProperty("user.home"))  + "//GA//basicChart.png";
            Desktop.getDesktop().open(new File(Chart_loc));
        }
       
        
    }
    
    /**
     * Opens strokes.png for the Open Graph button; an IOException goes to the caller.
     */
    public void open_graph2() throws IOException
    {
       String Chart_loc;
        
        if(System.getProperty("os.name").toUpperCase().contains("WINDOWS"))
        {
            Chart_loc = System.getProperties().getProperty("user.home")+"\\GA\\strokes.png";
            String[] commands = {"cmd","/c","start","\"DummyTitle\"", Chart_loc};
            Runtime.getRuntime().exec(commands);
        }
        else
        {
            Chart_loc=  (System.getProperties().getProperty("user.home"))  + "//GA//strokes.png";
            Desktop.getDesktop().open(new File(Chart_loc));
        }
       
    }
    
    /**
     * Opens Gen_Best_Avg.txt for the Open Output file button; an IOException goes to the caller.
     */
    public void open_output() throws IOException
    {
         String Chart_loc;
        
          if(System.getProperty("os.name").toUpperCase().contains("WINDOWS"))
        {
            Chart_loc = System.getProperties().getProperty("user.home")+"\\GA\\Gen_Best_Avg.txt";
            String[] commands = {"cmd","/c","start","\"DummyTitle\"", Chart_loc};
            Runtime.getRuntime().exec(commands);
        }
        else
        {
            Chart_loc=  (System.getProperties().getProperty("user.home"))  + "//GA//Gen_Best_Avg.txt";
            Desktop.getDesktop().open(new File(Chart_loc));
        }
                
    }
    
    /**
     * Opens result_min.pdb for the Open Rasmol button and handles its own IOException, so it
     * declares none to its caller.
     */
    public void open_pdb(){

        try {
            String Chart_loc;
            
            if(System.getProperty("os.name").toUpperCase().contains("WINDOWS"))
            {
                Chart_loc = System.getProperties().getProperty("user.home")+"\\GA\\result_min.pdb";
                String[] commands = {"cmd","/c","start","\"DummyTitle\"", Chart_loc};
                Runtime.getRuntime().exec(commands);
            }
            else
            {
                Chart_loc=  (System.getProperties().getProperty("user.home"))  + "//GA//result_min.pdb";
                Desktop.getDesktop().open(new File(Chart_loc));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
     /**
      * Opens Statistics.out for the Open Statistics file button; an IOException goes to the
      * caller.
      */
     public void open_stats() throws IOException
    {
          String Chart_loc;
        if(System.getProperty("os.name").toUpperCase().contains("WINDOWS"))
        {
             Chart_loc = System.getProperties().getProperty("user.home")+"\\GA\\Statistics.out";
            String[] commands = {"cmd","/c","start","\"DummyTitle\"", Chart_loc};
            Runtime.getRuntime().exec(commands);
        }
        else
        {
            Chart_loc=  (System.getProperties().getProperty("user.home"))  + "//GA//Statistics.out";
            Desktop.getDesktop().open(new File(Chart_loc));
        }
        
                
    }
    
    
    /**
     * Executes on thread T. The label and result buttons change only after run_Press returns, on
     * the event thread, as the status area does.
     */
    @Override
    public void run() {
        // If run_Press throws, the invokeLater below is skipped, so the label keeps reading
        // Processing.. and the result buttons stay hidden.
        System.out.println("entered..");
        run_Press();
        javax.swing.SwingUtilities.invokeLater(() -> {
            process_label.setText("Completed GA Run");
            jButton3.setVisible(true);
            jButton4.setVisible(true);
            jButton5.setVisible(true);
            jButton6.setVisible(true);
        });
    }
    
}
