/*
 * main sets up Energy parameters and opens the Sequences window. The instance methods pass
 * chromosomes to an OpenIn held in o, so Call_Open must run before any of them. runCrd and
 * runCrd_no copy the first CHROM_LENGTH_P genes into o.angles and then ask OpenIn for an energy or
 * for coordinates. test scores a chromosome as the mean of its squared genes.
 */
package ga;

import java.io.IOException;

public class Main {


	OpenIn o;

	static RunGA r;

    static int a;

    int count;

	double energy;
    
    /**
     * If the OpenIn constructor throws IOException, o stays null, and the later run methods then
     * throw NullPointerException.
     */
    public void Call_Open(){

         try {

             o= new OpenIn();

         } catch (IOException ex) {
             ex.printStackTrace();
         }

    }
	
    /**
     * Elements of angs must be Double, or the cast throws ClassCastException, and there must be at
     * least CHROM_LENGTH_P of them. The local a starts at 0 on every call, so Call_Crd_Energy
     * always receives 0.
     */
    public double runCrd(Object[] angs){
        
        int c=0;

        int a=0;
        int b=0;
        double min=0.0,max=0.0;

          for (int i=0; i<GA_INFO.CHROM_LENGTH_P; i++){

                            o.angles[i] = (Double)angs[i];
            }

    energy = o.Call_Crd_Energy(a++);
        
    return energy;
    }

    protected void runCrd_no(double[] angs){

        int a=0;

          for (int i=0; i<GA_INFO.CHROM_LENGTH_P; i++){

                            o.angles[i] = angs[i];
            }
          o.Call_Crd();
        
    }
	
    protected void call_crd_only(){

        // Uses the static a, which is 0 unless set elsewhere.
        energy = o.Call_Crd_Energy(a);
        System.out.println("----------------<<<<<<<<<<>>>>>>>>>> "+energy);
    }
    

    /**
     * For example, genes 1, 2 and 3 give (1 + 4 + 9) / 3 ≈ 4.67.
     */
    protected double test(Object[] ang){
        double energy=0;
        double[] x = new double[GA_INFO.CHROM_LENGTH_P];
        for(int i=0;i<GA_INFO.CHROM_LENGTH_P;i++)
            x[i]=(Double)ang[i];


    for(int i=0;i<GA_INFO.CHROM_LENGTH_P;i++){
            energy+=Math.pow(x[i], 2);
	}
    energy/=GA_INFO.CHROM_LENGTH_P;

        return energy;
    }

    public void GAInterface(int NO_GEN_P, int POP_SIZE_P){

	System.out.println(OpenIn.nangles+" "+NO_GEN_P+" "+POP_SIZE_P);

	}

    protected void run_ga(){
    }

   
	public static void main(String[] args) {
		
	Energy e1 = new Energy();
	e1.setpar();
	Sequences s=new Sequences();
	s.setVisible(true);
	}


}
