/*
 * Reads the first line of file1 and the first line of file2, and writes them to file3 as "3rd
 * file-> " followed by line one, a space and line two. PrintWriter creates file3 or truncates it.
 * An empty input file makes readLine return null, and null is appended as the text "null". data is
 * a field, so a second call on the same object writes the earlier lines again.
 */
package ga;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

public class NewClass {
 
    File one, two, three;
    
    String file1, file2, file3;
    
    FileReader fr1, fr2;
    
    BufferedReader br1,br2;
    
    PrintWriter pr;
    
    StringBuilder data = new StringBuilder();
    
    public void call() throws FileNotFoundException, IOException{
        
       one = new File(file1);
       
       two = new File(file2);
       
       three = new File(file3);
       
       fr1 = new FileReader(file1);
        
       br1 = new BufferedReader(fr1);
       
       fr2 = new FileReader(file2);
        
       br2 = new BufferedReader(fr2);
       
       pr = new PrintWriter(file3);
       
       data.append(br1.readLine());
       
       data.append(" "+br2.readLine());
       
       br1.close();
       
       br2.close();
       
       pr.print("3rd file-> "+data);
       
       pr.close();
       
    }
    
    public static void main(String arg[]) throws FileNotFoundException, IOException{
        
        NewClass n = new NewClass();
        
        // Relative names resolve against the working directory.
        n.file1= "sample1.txt";
        n.file2= "sample2.txt";
        n.file3= "sample3.txt";
       
        n.call();
        
    }
}
