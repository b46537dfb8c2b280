/*
 * Holds the genetic-algorithm settings and the buffers shared across the program as package-level
 * statics, with no instances needed except to call Print. God fills angles from its text area and
 * copies a selected subset into x, with temp holding the pair count. Every reader and writer
 * touches the same fields, so the order of calls decides what each one sees.
 */
package ga;

import java.io.File;

public class GA_INFO {

    static int NO_GEN_P, POP_SIZE_P, CHROM_LENGTH_P,STALL_GEN_P, TOT_RUN=1, TIME_LIMIT_P,temp,start_1,end_1,start_2,end_2,new_seq;

    static StringBuilder data_ALL = new StringBuilder();

    /**
     * Gene bounds default to -180 and 180 until a settings screen overwrites them.
     */
    static double LOWER_P=-180, UPPER_P=180, FITNESS_LIMIT_P,CROSS_RATE,MUT_RATE,HTGA_RATE,two_point_p,arith_p,uni_p;

    static String PROB_TYPE_P = "Minimize", CROSS_TYPE_P, MUT_TYPE_P, POP_TYPE_P, SEL_TYPE_P;

    static long START_TIME;

    static boolean run_flag, TIME_ENABLE, FITT_ENABLE,BEST_F,BEST_I,REPORT=false,flag,ram_flag = false,flag_lines=false,seq_flag = false,flag_seq_prog = false;

    static boolean build= false,flag_checkbox=false;

    /**
     * get_data writes CHROM_LENGTH_P values here, one more when that length is odd, so the 500
     * slots cap the chromosome length.
     */
    static Double[] angles=new Double[500];

    /**
     * Holds the angle pairs picked in God.highlight or God.seq_prog, flattened as first, second,
     * first, second; GA_INFO.temp is the number of pairs.
     */
    static Double[] x=new Double[500];

    static String[] aa=new String[500];

    static String[][] seq = new String[3][100];

    static File file_helix = null;

    void Print(){
        System.out.println("Problem Type " + PROB_TYPE_P);
        System.out.println("Chromosome Length " + CHROM_LENGTH_P);
        System.out.println("Total Runs " + TOT_RUN);
        System.out.println("Lower Limit " + LOWER_P);
        System.out.println("Upper Limit "+ UPPER_P);
        System.out.println("Pop Type "+POP_TYPE_P);
        System.out.println("POP Size "+ POP_SIZE_P);
        System.out.println("Selection Type "+ SEL_TYPE_P);
        System.out.println("HTGA Rate "+ HTGA_RATE);
        System.out.println("Cross Type "+ CROSS_TYPE_P);
        System.out.println("Cross Rate "+ CROSS_RATE);
        System.out.println("Mutation Type "+ MUT_TYPE_P);
        System.out.println("Mutation Rate "+ MUT_RATE);
        System.out.println("No of Generations  "+ NO_GEN_P);
        // The two limits print only when their switches are on.
        if(BEST_F)
            System.out.println("Fitness Limit  "+ FITNESS_LIMIT_P);
        if(TIME_ENABLE)
            System.out.println("Time Limit  "+ TIME_LIMIT_P);
    }




}
