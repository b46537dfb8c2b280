/*
 * An AWT panel that paints ramachandran.png, plus the controller for the main window that domywork
 * builds. The window holds a text area of fixed-width angle lines, buttons and two checkboxes, all
 * wired to this instance. Run calls RunGA.for_god, and on the first run it fills the text area
 * from GA_INFO.data_ALL. Run and Highlight reparse the text through get_data, copy any selected
 * lines into GA_INFO.x, and call Ramachandran.main_method three times with ram_flag raised. They
 * then replace the drawing panel with a fresh God, whose constructor reads the image file again.
 */
package ga;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class God extends Panel implements ActionListener, ItemListener {

    BufferedImage image;

    Panel panel;

    JTextArea textArea;

    int nangles=0;

    JScrollPane scrollPane;

    JFrame frame;

    OpenIn openIn;

    /**
     * res is the residue count parsed by get_data. count is 0 until the first Run, and 1
     * afterwards, so later runs reparse edited text first.
     */
    int res,count=0;

    FileSelect fileSelect;

    RunGA runGA;

    Ramachandran ram = new Ramachandran();

    double[] arr;

    Sequences sequences;

    public God() {

        try {
            // The file is read from the working directory. On failure only a message is printed,
            // and image stays null.
            File input = new File("ramachandran.png");
            image = ImageIO.read(input);
        } catch (IOException ie) {

            System.out.println("Error:" + ie.getMessage());
        }
    }

    @Override
    public void paint(Graphics g) {

        g.drawImage(image, 0, 0, null);
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand() == "Run"){

            // On the first Run the angles are not parsed before for_god. Only after the text area
            // is filled does highlight call get_data.
            if(count==1)
                get_data();
            runGA.for_god();
            if(count==0)
                textArea.setText(GA_INFO.data_ALL.toString());
            highlight();
            count=1;
            GA_INFO.run_flag = true;
        }

        if (e.getActionCommand() == "Input File"){

            fileSelect = new FileSelect();
            fileSelect.setVisible(true);
        }

        if (e.getActionCommand() == "Highlight"){

            highlight();
        }
    }

    public void highlight(){ //Highlight Function

        int n=0,i,l,k,temp,count=0;

        StringBuilder data2 = new StringBuilder(),data3 = new StringBuilder();

        get_data();

         // With no selection, getSelectedText gives null, and StringBuilder appends the four
         // characters "null". The length test below then skips parsing, and the earlier GA_INFO.x
         // and temp stay in place.
         data2.append(textArea.getSelectedText());

         if(data2.length()>4){

             // Each line is 24 characters plus a newline, giving a stride of 25. For example, 3
             // selected lines are 74 characters, or 75 with the last newline, and (74+1)/25 = 3
             // lines, which yields 6 values. The selection must start at a line start.
             temp = ((textArea.getSelectedText().length()+1)/25);
             GA_INFO.temp = temp;

            // i and k bound one 24-character line, and both advance by the 25-character stride.
            k=24;
            i=0;

            while(n<temp*2){
                // Values are read from fixed columns of the trimmed line, 5 to 13 and 14 to 22.
                // delete(0, 24) empties the buffer for the next line, because a trimmed line is at
                // most 24 characters long.
                data3.append(data2.substring(i, k).trim());
                GA_INFO.x[n]=Double.parseDouble(data3.substring(5, 13).trim());
                n++;
                GA_INFO.x[n]=Double.parseDouble(data3.substring(14, 22).trim());
                n++;
                data3.delete(0, 24);
                k+=25;
                i+=25;
            }
        }

        for(l=0;l<GA_INFO.temp*2;l=l+2)
        System.out.println("!!! " + GA_INFO.x[l]+" "+ GA_INFO.x[l+1]);

         // Passes every parsed angle, not just the selection, which reaches Ramachandran only
         // through GA_INFO.x. For example, res = 10 gives 18 values, or 9 pairs.
         arr = new double[res * 2 - 2];

        for( i=0;i< res *2-2;i++){
            arr[i]=GA_INFO.angles[i];
         }

        GA_INFO.ram_flag = true; //For HighLighting

        // The same angle array goes out with three size arguments. The ram_flag set above is
        // cleared only after all three calls.
        ram.main_method(arr,500,500);
        ram.main_method(arr,1000,1000);
        ram.main_method(arr,1900,1900);

        GA_INFO.ram_flag = false;

        // Swapping in a new panel gives a God whose constructor rereads ramachandran.png, instead
        // of repainting the old image held in memory.
        frame.getContentPane().remove(panel);

        panel = null; panel = new God();

        frame.getContentPane().add(panel);

        panel.setSize(500,500);

    }
    
    /**
     * Copies angle values by index, from start_1 through end_1 inclusive, into GA_INFO.x. When
     * flag_checkbox is set, it appends start_2 through end_2. For example, start_1 = 4 and end_1 =
     * 9 copy 6 values, so new_seq = 6 and temp = 3 pairs. The ranges index single values, not
     * residues.
     */
    public void seq_prog(){

        get_data();

        int i,j=0,l,ii;

        for(ii=GA_INFO.start_1;ii<=GA_INFO.end_1;ii++,j++)
                GA_INFO.x[j]=(GA_INFO.angles[ii]);

        // new_seq marks where the first range ends inside x, before any second range is appended.
        GA_INFO.new_seq = j;

        if(GA_INFO.flag_checkbox==true){

            for(ii=GA_INFO.start_2;ii<=GA_INFO.end_2;ii++,j++)
                GA_INFO.x[j]=(GA_INFO.angles[ii]);
        }

         for(l=0;l<j;l=l+2)
            System.out.println("!!! " + GA_INFO.x[l]+" "+ GA_INFO.x[l+1]);

            GA_INFO.temp = j / 2;

         arr = new double[res * 2 - 2];

        for( i=0;i< res *2-2;i++){
            arr[i]=GA_INFO.angles[i];
         }

        GA_INFO.ram_flag = true; //For HighLighting

        ram.main_method(arr,500,500);
        ram.main_method(arr,1000,1000);
        ram.main_method(arr,1900,1900);

        GA_INFO.ram_flag = false;

        frame.getContentPane().remove(panel);

        panel = null; panel = new God();

        frame.getContentPane().add(panel);

        panel.setSize(500,500);

    }

    /**
     * Parses the text area: a residue count in the first 3 characters, then 24-character lines
     * every 25 characters starting at offset 4, each giving two values. With CHROM_LENGTH_P = 6 it
     * reads the spans 4 to 28, 29 to 53 and 54 to 78. Text that is too short throws
     * StringIndexOutOfBoundsException.
     */
    public void get_data(){

        nangles=0;

        int i,k;

        StringBuilder data = new StringBuilder(),data1 = new StringBuilder();

        data.append(textArea.getText());

        res = Integer.parseInt(data.substring(0, 3).trim());
        k=28;
        i=4;

        while(nangles<GA_INFO.CHROM_LENGTH_P){
            data1.append(data.substring(i,k).trim());
            GA_INFO.angles[nangles]= Double.parseDouble(data1.substring(5, 13).trim());
            nangles++;
            GA_INFO.angles[nangles]= Double.parseDouble(data1.substring(14, 22).trim());
            nangles++;
            data1.delete(0, 24);

            k+=25;
            i+=25;
        }
    }

    public void ItemListener(ItemEvent e) {}

    /**
     * Builds the main window on this instance, which keeps textArea and receives all button and
     * checkbox events. The frame uses a null layout, so every component is placed only by its
     * setBounds call. Closing the frame exits the JVM.
     */
    public void domywork() throws Exception {

        frame = new JFrame("Display image");

        frame.setLayout(null);

        // A separate God instance that only paints the image; its own textArea and frame stay
        // null.
        panel = new God();

        runGA = new RunGA();

        // Publishes the RunGA instance statically so other classes can reach the running GA
        // window.
        Main.r = runGA;

        Button b1 = new Button("Input File");

        Button b2 = new Button("Run");

        Button b3 = new Button("Highlight");

        Label l1 = new Label("Helix Former -> BLUE");

        Label l2 = new Label("Helix Breaker -> RED");

        Label l3 = new Label("Others -> BLACK");

        Checkbox c1 = new Checkbox("Lines",false);
        
        Checkbox c2 = new Checkbox("Build PDB",false);

        b1.addActionListener(this);

        b2.addActionListener(this);

        b3.addActionListener(this);

        c1.addItemListener(this);

        c2.addItemListener(this);

        textArea = new JTextArea();

        JScrollPane scrollPane = new JScrollPane();

        scrollPane.setViewportView(textArea);
        
        scrollPane.setSize(700,500);
        
        scrollPane.setBounds(520,30 ,400, 490);

        frame.getContentPane().add(panel);

        frame.getContentPane().add(b1);

        panel.setSize(500,500);

        b1.setBounds(600,540,65,27);

        b2.setBounds(680,540,65,27);

        b3.setBounds(760,540, 75,27);

        c1.setBounds(690,580,65,27);
        
        c2.setBounds(760,580,65,35);

        l1.setForeground(Color.BLUE);

        l1.setBounds(100,550,200,27);

        l2.setForeground(Color.RED);

        l2.setBounds(100,570,200,27);

        l3.setForeground(Color.BLACK);

        l3.setBounds(100,590,200,27);

        frame.getContentPane().add(scrollPane);

        frame.getContentPane().add(b1);

        frame.getContentPane().add(b2);

        frame.getContentPane().add(b3);

        frame.getContentPane().add(c1);

        frame.getContentPane().add(c2);

        frame.getContentPane().add(l1);

        frame.getContentPane().add(l2);

        frame.getContentPane().add(l3);

        frame.setSize(1000, 700);

        frame.setVisible(true);

        runGA.setVisible(true);

        frame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e){
                 System.exit(0);
            }
        });
    }

    /**
     * Each checkbox is told apart by its label. Lines drives GA_INFO.flag_lines, and Build PDB
     * drives GA_INFO.build, each set true on select and false on deselect.
     */
    public void itemStateChanged(ItemEvent arg0) {

        if(arg0.getItem().toString()== "Lines")

            if(arg0.getStateChange()==ItemEvent.SELECTED)
                GA_INFO.flag_lines = true;
            else
                GA_INFO.flag_lines = false;
        if(arg0.getItem().toString()== "Build PDB")

            if(arg0.getStateChange()==ItemEvent.SELECTED)
                GA_INFO.build = true;
            else
                GA_INFO.build = false;
    }
}
