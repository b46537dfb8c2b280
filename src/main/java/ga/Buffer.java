/*
 * Wraps a Main instance that is opened in the constructor, and forwards fitness, count and
 * coordinate-building requests to it; get_Fitness returns whatever runCrd gives back.
 */
package ga;

public class Buffer<T> {

        
        Main m = new Main();
        Mersenne ra = new Mersenne<>();

        public Buffer()
        {
            m.Call_Open();
        }
        
        protected double get_Fitness(T[] ang)
        {
            double energy = 0.f;
            int flag = 0;
            
            energy = m.runCrd(ang);
            
            return energy;
        }
        
        protected int get_Count()
        {
            return m.count;
        }
        
        protected void build_pdb(double[] ang)
        {
            m.runCrd_no(ang);
        }
        
        protected void run_GA()
        {
        }
}
