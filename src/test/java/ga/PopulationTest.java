/*
 * Runs the population's operators on chains from a four-residue file, with genes bounded by
 * LOWER_P 100 and UPPER_P 150, and checks the PDBs that build writes. setUp builds one population
 * shared by the first two tests, and the GA_INFO settings are static, so the values a later test
 * sets stay in force for the tests after it.
 */
package ga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The GA's operators on a population of four-residue chains, and the chains written after a run. */
class PopulationTest {

    static population<Double> pop;

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.layOut();
        RunGA.file = TestSupport.angleFile("four.txt", new String[] {"ALA", "GLY", "ALA", "ALA"}, new double[8]);
        GA_INFO.POP_SIZE_P = 20;
        GA_INFO.NO_GEN_P = 5;
        // A narrow 100 to 150 range makes any gene an operator carries outside the bounds easy to
        // see.
        GA_INFO.LOWER_P = 100;
        GA_INFO.UPPER_P = 150;
        GA_INFO.build = true;
        pop = new population<>();
        pop.population_init();
        pop.Close_LOG();
    }

    @Test
    void arithmeticCrossoverBlendsTheParents() {
        // Arithmetic blends members 0 and 1, and the best chromosome's genes must remain inside
        // the bounds.
        pop.Arithmetic(0, 1);
        for (Double gene : pop.get_BEST_CHROM())
            assertTrue(gene >= 100 && gene <= 150, "gene " + gene);
    }

    @Test
    void gaussianMutationChangesGenesWithinTheBounds() {
        // The clone keeps the genes as they were, for comparison after the mutation.
        Double[] before = pop.get_BEST_CHROM().clone();
        pop.Gaussian(0);
        Double[] after = pop.get_BEST_CHROM();
        assertNotEquals(Arrays.asList(before), Arrays.asList(after));
        for (Double gene : after)
            assertTrue(gene >= 100 && gene <= 150, "gene " + gene);
    }

    @Test
    void crossoverAndMutationLeaveTheBestChromosomeAsItIs() {
        GA_INFO.CROSS_RATE = 2;
        GA_INFO.MUT_RATE = 1;
        GA_INFO.MUT_TYPE_P = "Convex";
        population<Double> run = new population<>();
        // Seeding Mersenne with 1 makes this run repeat the same random choices.
        run.rand_obj = new Mersenne<>(1);
        run.population_init();
        run.Close_LOG();
        for (Runnable step : new Runnable[] {run::crossover, run::Mutation}) {
            // The best energy and its genes are recorded before each step, so each step is judged
            // on its own.
            double best = run.get_Best();
            Double[] genes = run.get_BEST_CHROM().clone();
            step.run();
            // the best stays, unless a better one is made
            assertTrue(run.get_Best() < best || Arrays.equals(genes, run.get_BEST_CHROM()), best + " " + run.get_Best());
        }
    }

    @Test
    void buildWritesTheBestChainAndTheAveragesOfTheImprovements() throws Exception {
        Main.r = new RunGA();
        GA_INFO.NO_GEN_P = 25;
        population<Double> run = new population<>();
        run.population_init();
        run.Close_LOG();
        // each of the 25 generations improves on the one before, more often than there are members
        for (int g = 0; g < 25; g++) {
            // Best energies fall from 100 to 76, and every gene of generation g is 100 + g.
            population.arr[g] = 100 - g;
            Arrays.fill(run.arr_g[g], 100.0 + g);
        }
        run.build();
        // result_min.pdb takes the last generation's genes, 100 + 24 = 124; both average files
        // expect 112, the mean of 100 to 124.
        for (String[] file : new String[][] {{"result_min.pdb", "124"}, {"result_avg.pdb", "112"}, {"result_avg_new.pdb", "112"}})
            for (int i = 2; i <= 4; i++)
                for (double t : TestSupport.psiPhi(TestSupport.pdb(file[0]), i))
                    assertEquals(Double.parseDouble(file[1]), t, 0.6, file[0]);
    }
}
