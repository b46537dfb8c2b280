/*
 * Implements the MT19937 generator over a 624-word int state. When all words are used, the state
 * is regenerated in one pass, and each output word is tempered. The no-argument constructor seeds
 * from the current time and passes that seed to population.return_seed. rand() scales a word into
 * [0, 1], and the typed overloads map that value into a range. The generic overload dispatches on
 * the runtime class of its bounds.
 */
package ga;

import java.util.Date;

public class Mersenne<T>
{
    
    private static final int N = 624;
    private static final int M = 397;
    private static final int MATRIX_A = 0x9908b0df;
    private static final int UPPER_MASK = 0x80000000;
    private static final int LOWER_MASK = 0x7fffffff;
    private static final int TEMPERING_MASK_B = 0x9d2c5680;
    private static final int TEMPERING_MASK_C = 0xefc60000;
    private static final int  UMASK=0xffffffff;
    
    
    private int[] mt = new int[N];
    private int mti;
    private int[] mag01;
    
    
    public Mersenne()
    {
        Date dt = new Date();
        long seed = dt.getTime();
        
    	population.return_seed(seed);
        
        sgenrand(seed);
    }
    
    public Mersenne(long seed)
    {
        sgenrand(seed);
    }
    
    private void sgenrand(long se)
    {
        // Only the low 32 bits of the long seed are kept. UMASK is all ones, so the masks here
        // leave the values unchanged.
        int seed=(int)se;
        mt[0] = seed & UMASK;
        
        for ( mti=1; mti < N; mti++ )
        {
            // Fills the state with a multiplier of 69069, wrapping modulo 2^32 through int
            // overflow. The loop ends with mti = N, so the first genrand call regenerates the
            // state before returning anything.
            mt[mti] = (69069 * mt[mti-1]) & UMASK;
        }
        
        // mag01[x] = x * MATRIX_A for x = 0, 1
        mag01=new int[2];
        mag01[0] = 0x0;
        mag01[1] = MATRIX_A;
    }
    
    public int genrand()
    {
        int y;
        
        if (mti >= N) // regenerate all N words at once
        {
            int kk;
            
            for ( kk=0; kk < N-M; kk++ )
            {
                // Joins the top bit of one word with the low 31 bits of the next, and XORs in
                // MATRIX_A when the low bit of y is 1.
                y = (mt[kk]&UPPER_MASK) | (mt[kk+1]&LOWER_MASK);
                mt[kk] = mt[kk+M] ^(y >>> 1) ^mag01[y & 0x1];
            }
            
            for ( ;kk < N-1; kk++ )
            {
                y = (mt[kk]&UPPER_MASK) | (mt[kk+1]&LOWER_MASK);
                // kk + (M - N) wraps the index back to the already updated start of the array.
                mt[kk] = mt[kk+(M-N)] ^(y >>> 1) ^mag01[y & 0x1];
            }
            
            y = (mt[N-1]&UPPER_MASK) | (mt[0]&LOWER_MASK);
            // The last word pairs with mt[0] to close the circle.
            mt[N-1] = mt[M-1] ^(y >>> 1) ^mag01[y & 0x1];
            
            mti = 0;
        }
        
        y = mt[mti++];
        // Unsigned shifts keep the sign bit from spreading. The result uses all 32 bits, so it can
        // be negative.
        y ^= (y >>> 11);
        y ^= (y << 7) & TEMPERING_MASK_B;
        y ^= (y << 15) & TEMPERING_MASK_C;
        y ^= (y >>> 18);
        
        return y;
    }
    
    double rand()
    {
        // Divides |genrand()| by 2^31, the abs of Integer.MIN_VALUE, so 1.0 is reachable. The word
        // is widened first, since the int abs of Integer.MIN_VALUE stays negative.
        double t1=Math.abs((double) this.genrand());
        double t2=-(double)Integer.MIN_VALUE;
        return t1/t2;
    }
    
    
    /**
     * Works out the concrete type from lower's class name. Any type other than Double or Integer
     * returns lower unchanged.
     */
    T rand(T lower,T upper)
    {
        String obj=new String(lower.getClass().getName());
        
        if(obj.compareTo("java.lang.Double")==0)
        {
            Double low=(Double)lower;
            Double up=(Double)upper;
            Double res=rand(low,up);
            return (T)res;
        }
        else if(obj.compareTo("java.lang.Integer")==0)
        {
            Integer low=(Integer)lower;
            Integer up=(Integer)upper;
            Integer res=rand(low,up);
            return (T)res;
        }
        return lower;
    }
    
    Double rand(Double lower,Double upper)
    {
        // For example, bounds -180 and 180 with rand() = 0.25 give -90. upper is reached only when
        // rand() is exactly 1.0.
        Double res=lower+rand()*(upper-lower);
        return res;
    }
    
    Integer rand(Integer lower,Integer upper)
    {
        // The cast truncates toward zero. Bounds 0 and 10 with rand() = 0.99 give 9, and 10 comes
        // only when rand() is exactly 1.0.
        Integer res=lower+(int)(rand()*(upper-lower));
        return res;
    }
    
}
