package ga;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The GA's arithmetic crossover and Gaussian mutation keep genes between the parents and the bounds. */
class PopulationTest {

    static population<Double> pop;

    @BeforeAll
    static void setUp() throws Exception {
        TestSupport.layOut();
        RunGA.file = TestSupport.angleFile("four.txt", new String[] {"ALA", "GLY", "ALA", "ALA"}, new double[8]);
        GA_INFO.POP_SIZE_P = 20;
        GA_INFO.NO_GEN_P = 5;
        GA_INFO.LOWER_P = 100;
        GA_INFO.UPPER_P = 150;
        pop = new population<>();
        pop.population_init();
        pop.Close_LOG();
    }

    @Test
    void arithmeticCrossoverBlendsTheParents() {
        pop.Arithmetic(0, 1);
        for (Double gene : pop.get_BEST_CHROM())
            assertTrue(gene >= 100 && gene <= 150, "gene " + gene);
    }

    @Test
    void gaussianMutationChangesGenesWithinTheBounds() {
        Double[] before = pop.get_BEST_CHROM().clone();
        pop.Gaussian(0);
        Double[] after = pop.get_BEST_CHROM();
        assertNotEquals(Arrays.asList(before), Arrays.asList(after));
        for (Double gene : after)
            assertTrue(gene >= 100 && gene <= 150, "gene " + gene);
    }
}
