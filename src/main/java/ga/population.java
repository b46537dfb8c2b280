/*
 * Holds a population of real-valued chromosomes and applies a genetic algorithm's operators to it:
 * selection, crossover, mutation, orthogonal-array recombination (HTGA and IGC), and variance- or
 * energy-driven perturbation. population_init must run first, because it sizes the per-generation
 * arrays, builds the orthogonal array OA, creates the random chromosomes and opens the two log
 * writers used by GA_Information, LOG and Close_LOG. Each chromosome computes its fitness through
 * fit_obj only when its eval flag is false, caches the result, and adds one to TOTAL_FUN. Most
 * operators finish with sort_pop, so index 0 is read as the best; members appended by HTGA and
 * Mutation are cut back to POP_SIZE_P by the trim after sorting in crossover and Mutation. LOG
 * stores each generation's best in arr and arr_g, and build later turns these into structures
 * through fit_obj.build_pdb.
 */
package ga;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

class population<T> {

	/**
	 * Counts real fitness evaluations, including every orthogonal-array row that HTGA and IGC try
	 * on their scratch chromosome.
	 */
	int TOTAL_FUN = 0;
	/**
	 * ROW_OA and COL_OA give the shape of OA as set by generate_OA(); count_t, count_u and count_a
	 * count how often crossover picked cross_over, Uniform and Arithmetic.
	 */
	int ROW_OA, COL_OA,count_t,count_u,count_a;
	/**
	 * Counts consecutive stop() checks in which the best fitness did not change; it is static, so
	 * every instance shares it.
	 */
	static int gen_no;


	/**
	 * Sized by population_init from NO_GEN_P, so each GA run gets one slot per generation.
	 */
	static double arr[]= new double[GA_INFO.NO_GEN_P];
	static long seed_pop;
	/**
	 * Counts every gene changed by energy_mutation or var_mutation.
	 */
	static int count_var;
	/**
	 * Counts calls to variance() and is printed as the generation number when a low-variance gene
	 * is found.
	 */
	static int var=0;
	
	Buffer<T> fit_obj = new Buffer<T>();


	/**
	 * Row g-1 holds the genes of the best chromosome that LOG recorded for generation g.
	 */
	double arr_g[][];
	/**
	 * population_init starts this at 99999 or -99999, so the first HTGA call goes ahead unless the
	 * best fitness equals that value.
	 */
	Double last_best;
	/**
	 * After build, entry i holds the lowest best fitness seen up to generation i+1; like arr it is
	 * static and reallocated by population_init.
	 */
	static double arr_cum[]= new double[GA_INFO.NO_GEN_P];

	double sumfitness = 0.0;
	double avg = 1;
	double sd, va, var_diff, var_min, en_max;
	int OA[][], tmp_OA[][];
	double AVG;
	double PREV_BEST, no1, no2;
	/**
	 * Each percentage becomes a fraction, e.g. 40 gives 0.4. crossover uses two_point_rate and
	 * two_point_rate + uniform_rate as cut points, so Arithmetic gets whatever probability remains
	 * and arith_rate is only printed.
	 */
	double two_point_rate=GA_INFO.two_point_p/100.0;
	double uniform_rate=GA_INFO.uni_p/100.0;
	double arith_rate=GA_INFO.arith_p/100.0;
	/**
	 * get_BEST_CHROM refills and returns this same array, so earlier results are overwritten on
	 * the next call.
	 */
	Double BEST_CHROM[];
	Double HTGA_PROB, Threshold;
	/**
	 * display_statistics and get_AVG recompute only while POP_CHANGE is true, and every operator
	 * that reorders or alters members sets it.
	 */
	boolean POP_SORT = false, POP_CHANGE = true;
	boolean TIME_ENABLE;
	/**
	 * flip_no marks whether no2 still holds the unused second deviate from get_gaussian.
	 */
	boolean flip_no = false;

	Mersenne<T> rand_obj = new Mersenne<T>();

	LinkedList<chrom> POP;
	PrintWriter Gen_Best_Avg;
	PrintWriter stats;
	public void population_init() {

		BEST_CHROM = new Double[GA_INFO.CHROM_LENGTH_P];
		// These replace the arrays allocated at class load so they match the current NO_GEN_P and
		// CHROM_LENGTH_P; arr and arr_cum are static, so every instance sees the newest ones.
		arr = new double[GA_INFO.NO_GEN_P];
		arr_cum = new double[GA_INFO.NO_GEN_P];
		arr_g= new double[GA_INFO.NO_GEN_P][GA_INFO.CHROM_LENGTH_P];
		System.out.println("t->"+two_point_rate+" u->"+uniform_rate+" a->"+arith_rate);
		if ((GA_INFO.PROB_TYPE_P).compareTo("Minimize") == 0) {
			last_best = 99999.0;
		} else {//if not minimize
			last_best = -99999.0;

		}
		// OA is built once here and reused by every HTGA call.
		generate_OA();
		HTGA_PROB = GA_INFO.HTGA_RATE;
		Threshold = 1.0;
		POP = new LinkedList<chrom>();
		// Each new chrom draws every gene between LOWER_P and UPPER_P.
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			POP.add(new chrom());
		}//for popsize
		
		try {
			Gen_Best_Avg = new PrintWriter("Gen_Best_Avg.txt");
			stats = new PrintWriter("Statistics.out");

		} catch (IOException e) {
			Main.r.status_text("Log File Opening Error");
		}

	}// population init


	/**
	 * Reads index 0 without sorting, so the genes are the best ones only if the list was sorted
	 * since its last change.
	 */
	public Double[] get_BEST_CHROM() {
		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			BEST_CHROM[i] = (Double) POP.get(0).gene[i];
		}

		return BEST_CHROM;
	}
	public int get_TOT_FUN() {
		return TOTAL_FUN;
	}

	public void display_pop() {
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			System.out.println(POP.get(i).display_chrom());
		}
	}

	public void display_pop_fitness() {
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			System.out.println(POP.get(i).get_Fitness());
		}
	}

	public void sort_pop() {
		POP_CHANGE = true;
		// Exchange sort over the whole list, appended extras included: ascending for Minimize and
		// descending otherwise, so index 0 ends up best. Each get_Fitness here evaluates any
		// member whose eval is false.
		for (int i = 0; i < POP.size(); i++)
			for (int j = i + 1; j < POP.size(); j++) {

				if (((GA_INFO.PROB_TYPE_P).compareTo("Minimize")) == 0) {
					if (POP.get(i).get_Fitness() > POP.get(j).get_Fitness()) {
						// The outgoing element is copied, so slot j receives a new object, while
						// other slots that shared the old reference keep the old one.
						chrom tmp = new chrom(POP.get(i));
						POP.set(i, POP.get(j));
						POP.set(j, tmp);
					}

				}// if prob type
				else {// if not minimize
					if (POP.get(i).get_Fitness() < POP.get(j).get_Fitness()) {
						chrom tmp = new chrom(POP.get(i));
						POP.set(i, POP.get(j));
						POP.set(j, tmp);
					}

				}
			}// sort pop
	}

	public void print_gen(int i)
	{

	}

	/**
	 * Computes the average fitness and the spread of the population
	 */
	protected void statistics() {
		double sum = 0.0;
		avg = 0.0;
		sumfitness = 0.0;
		// Only the first POP_SIZE_P members count, so extras appended by HTGA are left out of
		// sumfitness and sd.
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			sumfitness += POP.get(i).get_Fitness();
		}
		avg = sumfitness / GA_INFO.POP_SIZE_P;
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			sum += Math.pow(POP.get(i).get_Fitness() - avg, 2);
		}
		// The square root of the mean square deviation. For fitness 1 and 3 this gives 1.
		sd = Math.sqrt(sum / GA_INFO.POP_SIZE_P);
	}

	protected void call_once() {
		// For Minimize after sort_pop, this is the worst member's fitness, so check later perturbs
		// only members that have since become worse than that bound.
		en_max = POP.get(GA_INFO.POP_SIZE_P - 1).get_Fitness();
	}

	protected void check() {
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			if (en_max < POP.get(i).get_Fitness())
				energy_mutation(i);
		}
	}

	/**
	 * Perturbs the genes of a chromosome until its fitness is no worse than en_max
	 * 
	 * @param i
	 *            index of the chromosome
	 */
	protected void energy_mutation(int i) {
		double prob = 0.0;
		do {
			// With POP_SIZE_P 100 and rand() 0.5, prob is 0.05, so about one gene in twenty is
			// shifted on each pass.
			prob = 10.0 * rand_obj.rand() / GA_INFO.POP_SIZE_P;
			for (int j = 0; j < GA_INFO.CHROM_LENGTH_P; j++) {
				if (rand_obj.rand() < prob) {
					count_var++;
					System.out.print(POP.get(i).gene[j]);
					Double temp = (Double) POP.get(i).gene[j] + rand_obj.rand(-20.0, 20.0);
					if (temp > GA_INFO.UPPER_P)
						temp = GA_INFO.UPPER_P;
					else if (temp < GA_INFO.LOWER_P)
						temp = GA_INFO.LOWER_P;
					POP.get(i).gene[j] = (T) temp;
					// Clearing eval makes the loop condition evaluate again, so each pass that
					// changed a gene costs one function call.
					POP.get(i).eval = false;
				}
			}
			// Repeats until the fitness is no higher than en_max.
		} while (en_max < POP.get(i).get_Fitness());
	}

	/**
	 * Computes the variance of every gene over the population and mutates
	 * the genes whose variance is too small
	 */
	protected void variance() {
		var++;
		double var_max = 0.0;
		double sum = 0.0;
		double jvar_min = 0.0;
		// Genes are stored transposed, one row per gene position, so each position's variance is
		// computed over the population.
		double all_angles[][] = new double[GA_INFO.CHROM_LENGTH_P][GA_INFO.POP_SIZE_P];
		double angles[] = new double[GA_INFO.CHROM_LENGTH_P];
		double avg_angles[] = new double[GA_INFO.CHROM_LENGTH_P];
		double var_angles[] = new double[GA_INFO.CHROM_LENGTH_P];
		for (int pop = 0; pop < GA_INFO.POP_SIZE_P; pop++) {
			for (int ang = 0; ang < GA_INFO.CHROM_LENGTH_P; ang++) {
				avg_angles[ang] += (Double) POP.get(pop).gene[ang];
				all_angles[ang][pop] = (Double) POP.get(pop).gene[ang];
			}
		}
		for (int ang = 0; ang < GA_INFO.CHROM_LENGTH_P; ang++) {
			avg_angles[ang] = avg_angles[ang] / GA_INFO.POP_SIZE_P;
			sum = 0.0;
			for (int pop = 0; pop < GA_INFO.POP_SIZE_P; pop++) {
				sum += Math.pow(all_angles[ang][pop] - avg_angles[ang], 2);
			}
			// Population variance, dividing by N: values 1, 3 and 5 have mean 3 and variance 8/3,
			// about 2.67.
			var_angles[ang] = sum / GA_INFO.POP_SIZE_P;
		}
		var_max = var_angles[0];
		var_min = var_angles[0];
		jvar_min = 1;
		// Scans from gene 0 for the largest and smallest variance; var_min is written to the stats
		// log and var_diff keeps their spread.
		for (int ang = 0; ang < GA_INFO.CHROM_LENGTH_P; ang++) {
			if (var_angles[ang] > var_max) {
				var_max = var_angles[ang];
			} else if (var_angles[ang] < var_min) {
				var_min = var_angles[ang];
				jvar_min = ang;
			}
		}
		var_diff = var_max - var_min;
		for (int ang = 0; ang < GA_INFO.CHROM_LENGTH_P; ang++) {
			System.out.println("----" + var_angles[ang] + "----");
			// A gene position whose variance is below 4.0, like the 2.67 example, has its values
			// pushed apart by var_mutation.
			if (var_angles[ang] < 4.0) {
				System.out.println("Generation----------------------------------------------------------------------> " + var);
				var_mutation(ang);
			}
		}
	}

	protected void var_mutation(int ang) {
		double var_mut = 0.0;
		// With POP_SIZE_P 100 and rand() 0.5 the threshold is 10*0.5/100*14 = 0.7, so that gene
		// moves by up to 10 in roughly 70% of members.
		var_mut = 10.0 * rand_obj.rand() / GA_INFO.POP_SIZE_P * 14.0;
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			if (rand_obj.rand() < var_mut) {
				count_var++;
				System.out.print(POP.get(i).gene[ang]);
				Double temp = (Double) POP.get(i).gene[ang] + rand_obj.rand(-10.0, 10.0);
				if (temp > GA_INFO.UPPER_P)
					temp = GA_INFO.UPPER_P;
				else if (temp < GA_INFO.LOWER_P)
					temp = GA_INFO.LOWER_P;
				// The member is edited in place, so any other slot sharing this chrom object after
				// selection changes too.
				POP.get(i).gene[ang] = (T) temp;
				System.out.println(" -> " + POP.get(i).gene[ang]);
				POP.get(i).eval = false;
			}
		}
	}

	public void display_statistics() {
		if (POP_CHANGE)
			sort_pop();
		System.out.println("Best Chromosome");
		System.out.println(POP.get(0).display_chrom());
		System.out.println("Avg is " + get_AVG());
		System.out.println("Total Function call is " + TOTAL_FUN);
	}

	public double get_Best() {
		// Sorts on every call, so each get_Best costs a full sort and may trigger evaluations.
		sort_pop();
		return POP.get(0).get_Fitness();
	}

	public double get_AVG() {
		// Recomputes only when the genes are Doubles; otherwise the previous AVG, initially 0, is
		// returned.
		if (POP_CHANGE) {
			String obj = new String(POP.get(0).gene[0].getClass().getName());
			if (obj.compareTo("java.lang.Double") == 0) {
				Double avg = 0.0;
				for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
					avg = avg + POP.get(i).get_Fitness();
				}
				double tot = GA_INFO.POP_SIZE_P;
				avg = avg / tot;
				AVG = avg;
			}
		}
		return AVG;
	}

	private class chrom implements Comparable<chrom> {

		/**
		 * The generic array is an Object[] cast to T[], and the code elsewhere casts each element
		 * to Double.
		 */
		T gene[] = (T[]) new Object[GA_INFO.CHROM_LENGTH_P];
		boolean eval;
		public double fitness;
		

		public chrom() {
			eval = false;
			for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
				gene[i] = (T) rand_obj.rand(Double.valueOf(GA_INFO.LOWER_P), Double.valueOf(GA_INFO.UPPER_P));
			}
		}

		/**
		 * Copies the gene references into a new array, along with the cached fitness and eval, so
		 * later changes to the copy's array leave the source alone.
		 */
		public chrom(chrom tmp) {
			for (int i = 0; i < tmp.gene.length; i++) {
				this.gene[i] = tmp.gene[i];
			}
			this.eval = tmp.eval;
			this.fitness = tmp.fitness;
		}

		public String display_chrom() {
			String gen = "";
			for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++)
				{
				gen=gen+" " + gene[i];
				}
			return gen;
		}

		/**
		 * The cache is valid only while eval stays true, so every operator that edits genes clears
		 * eval first.
		 */
		public double get_Fitness() {
			if (eval == false) {
				eval = true;
				fitness = fit_obj.get_Fitness(gene);
				TOTAL_FUN++;
			}
			return fitness;

		}

		@Override
		public int compareTo(chrom o) {
			// Compares the cached fitness field without evaluating, so a member never evaluated
			// compares as 0.0; each call also posts a status message.
			int res = Double.compare(this.fitness, o.fitness);
			if (res == 0) {
				Main.r.status_text("They r Equal");

			} else if (res > 0) {
				Main.r.status_text("a is greater than b");

			} else {
				Main.r.status_text("a is less than b");

			}

			return res;
		}

	}

	public void generate_OA() {
		// Row count is the next power of two of CHROM_LENGTH_P+1: length 3 gives 4 rows, and
		// length 10 gives log2(11) of about 3.46, rounded up to 4, so 16 rows.
		double n = (Math.pow(2,
				Math.ceil(Math.log10(GA_INFO.CHROM_LENGTH_P + 1)
						/ Math.log10(2))));

		int in = (int) n;
		ROW_OA = in;

		COL_OA = GA_INFO.CHROM_LENGTH_P;
		OA = new int[ROW_OA][COL_OA];

		for (int i = 1; i <= in; i++) {
			for (int j = 1; j <= GA_INFO.CHROM_LENGTH_P; j++) {
				int level = 0;
				int k = j;
				int mask = (int) n / 2;
				// For each bit of column j, from the lowest up, level flips once, and flips again
				// when j's bit is 1 and row i-1 has the bit at the mirrored position, mask moving
				// down from n/2. For three columns the rows are 100, 111, 001 and 010, and each
				// column holds two 0s and two 1s.
				while (k > 0) {
					level = (level + 1) % 2;
					if (((i - 1) & mask) != 0 && k % 2 == 1)
						level = (level + 1) % 2;
					k = (int) (Math.floor(k / 2.0));
					mask = mask / 2;
				}

				OA[i - 1][j - 1] = level;

			}
			// Prints one empty line per row.
			System.out.println();
		}

	}

	/**
	 * Builds a two-level orthogonal array with the given number of columns
	 * into tmp_OA
	 * 
	 * @param col
	 *            number of columns
	 */
	public void generate_OA(int col) {

		// Uses the same construction as generate_OA() but with col columns, writing tmp_OA for
		// IGC; row_oa must match the row count IGC computes.
		double n = (Math.pow(2, Math.ceil(Math.log10(col + 1) / Math.log10(2))));

		int in = (int) n;
		int row_oa = in;

		int col_oa = col;
		tmp_OA = new int[row_oa][col_oa];

		for (int i = 1; i <= row_oa; i++) {
			for (int j = 1; j <= col_oa; j++) {
				int level = 0;
				int k = j;
				int mask = (int) n / 2;
				while (k > 0) {
					level = (level + 1) % 2;
					if (((i - 1) & mask) != 0 && k % 2 == 1)
						level = (level + 1) % 2;
					k = (int) (Math.floor(k / 2.0));
					mask = mask / 2;
				}
				tmp_OA[i - 1][j - 1] = level;
			}

		}

	}

	/**
	 * Performs the Selection on the Population for the Evaluation
	 */
	public void selection() {

		// Any other SEL_TYPE_P value only posts a status message and leaves POP unchanged.
		if (GA_INFO.SEL_TYPE_P.equals("Tournament"))
			tournament();
		else if (GA_INFO.SEL_TYPE_P.equals("Roulette Wheel"))
			roulette_wheel();
		else {
			Main.r.status_text("Wrong Selection method");
		}

	}

	/**
	 * Tournament for evaluation of the selection.move the fittest chromosome
	 * into the next generation
	 */
	public void tournament() {
		LinkedList<chrom> tmp_POP = new LinkedList<chrom>();
		// First pass: neighbours 0-1, 2-3 and so on play, which assumes POP_SIZE_P is even, and
		// this gives POP_SIZE_P/2 winners.
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i += 2) {
			if (GA_INFO.PROB_TYPE_P.compareTo("Minimize") == 0) {
				if (POP.get(i).get_Fitness() < POP.get(i+1).get_Fitness())
					tmp_POP.add(POP.get(i));
				else
					tmp_POP.add(POP.get(i + 1));
			} else {
				if (POP.get(i).get_Fitness() > POP.get(i+1).get_Fitness())
					tmp_POP.add(POP.get(i));
				else
					tmp_POP.add(POP.get(i + 1));
			}

		}

		boolean arr_ind[] = new boolean[GA_INFO.POP_SIZE_P];
		// Second pass: POP_SIZE_P/2 random duels. Indices are marked in arr_ind as they are drawn,
		// so each member plays at most once and p2 never equals p1.
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i += 2) {

			boolean val = true;
			int p1 = 0, p2 = 0;
			while (val) {
				boolean pval1 = true;
				while (pval1) {
					p1 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
					if (arr_ind[p1]) {
						pval1 = true;
					} else {
						pval1 = false;
						arr_ind[p1] = true;
					}

				}
				pval1 = true;
				while (pval1) {
					p2 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
					if (arr_ind[p2]) {
						pval1 = true;
					} else {
						pval1 = false;
						arr_ind[p2] = true;
					}
				}
				if (p1 == p2) {
					val = true;
				} else {
					val = false;
				}
			}
			if (GA_INFO.PROB_TYPE_P.compareTo("Minimize") == 0) {
				if (POP.get(p1).get_Fitness() < POP.get(p2).get_Fitness())
					tmp_POP.add(POP.get(p1));
				else
					tmp_POP.add(POP.get(p2));
			} else {
				if (POP.get(p1).get_Fitness() > POP.get(p2).get_Fitness())
					tmp_POP.add(POP.get(p1));
				else
					tmp_POP.add(POP.get(p2));

			}
		}
		POP_CHANGE = true;

		// Winners are references, so a member that won twice sits in two slots as one shared
		// object.
		for (int i = 0; i < tmp_POP.size(); i++)
			POP.set(i, tmp_POP.get(i));

	}

	/**
	 * Selection Method for Roulette Wheel. this method chooses the chromosome
	 * from the Population by shape of the roulette wheel
	 */
	public void roulette_wheel() {
		double fitt[] = new double[GA_INFO.POP_SIZE_P];
		double tot = 0, small = 999999;
		double sum = 0, sum1 = 0;
		LinkedList<chrom> tmp_POP = new LinkedList<chrom>();

		// Minimize: shift all fitness values by |min| and then invert as sum minus value, so lower
		// fitness gets a larger slice. For -2, 1 and 3 the shifted values are 0, 3 and 5 with sum
		// 8, the inverted ones are 8, 5 and 3 with sum1 16, and the slices are 50%, 31.25% and
		// 18.75%.
		if (GA_INFO.PROB_TYPE_P.compareTo("Minimize") == 0) {

			for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
				tot += POP.get(i).get_Fitness();
				if (small > POP.get(i).get_Fitness())
					small = POP.get(i).get_Fitness();

			}
			small = Math.abs(small);

			for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
				fitt[i] = POP.get(i).get_Fitness() + small;
				sum += fitt[i];
			}

			sum1 = 0;
			for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
				fitt[i] = (sum - fitt[i]);
				sum1 += fitt[i];
			}

		} else {
			for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
				fitt[i] = POP.get(i).get_Fitness();
				sum += fitt[i];
			}
			sum1 = sum;
		}
		// Turns slices into cumulative percentages, e.g. 50, 81.25 and 100.
		fitt[0] = ((fitt[0] / sum1) * 100);
		for (int i = 1; i < GA_INFO.POP_SIZE_P; i++) {
			fitt[i] = ((fitt[i] / sum1) * 100) + fitt[i - 1];

			System.out.print("");
		}

		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			// Each spin picks the first member whose cumulative value exceeds the draw, so a draw
			// of 60 selects the second member above.
			double rand_no = rand_obj.rand(0.0, 100.0);
			boolean flag = false;
			for (int j = 0; j < GA_INFO.POP_SIZE_P && flag == false; j++) {
				if (fitt[j] > rand_no) {
					tmp_POP.add(i, POP.get(j));
					flag = true;
				}
			}
		}

		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			POP.set(i, tmp_POP.get(i));
		}

	}

	public void HTGA() {
		// Skips the whole step while the best fitness is unchanged since the last call.
		if(last_best==get_Best())
			return;
		last_best=get_Best();
		chrom tmp_chrom = new chrom();
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			double a = rand_obj.rand();
			// Each of POP_SIZE_P trials fires with probability HTGA_PROB/2, pairing a member from
			// the top 10% with any other member.
			if (a < HTGA_PROB / 2) {
				System.out.println("HTGA entered..");
				int p1 = 0, p2 = 0;
				boolean val = true;

				while (val) {
					int pop_start = (int) (GA_INFO.POP_SIZE_P * 0.10);
					p1 = rand_obj.rand(0, pop_start);
					p2 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
					if (p1 == p2)
						val = true;
					else
						val = false;
				}
				System.out.println("Before HTGA");
				System.out.println("Fitness for P1 is " + POP.get(p1).get_Fitness());
				System.out.println("Fitness for P2 is " + POP.get(p2).get_Fitness());

				// Copies of p1 and p2 are appended and changed below, so the originals stay as they
				// are, and POP.size() grows by two with each hit.
				POP.add(new chrom(POP.get(p1)));
				p1 = POP.size() - 1;
				POP.add(new chrom(POP.get(p2)));
				p2 = POP.size() - 1;

				POP.get(p1).eval = false;
				POP.get(p2).eval = false;

				Double arr[] = new Double[ROW_OA];
				// Each OA row builds a trial chromosome taking gene q from the p1 copy at level 0
				// and from the p2 copy at level 1, and evaluates it, costing one evaluation per
				// row.
				for (int p = 0; p < ROW_OA; p++) {
					tmp_chrom.eval = false;
					for (int q = 0; q < COL_OA; q++) {
						if (OA[p][q] == 0)
							tmp_chrom.gene[q] = POP.get(p1).gene[q];
						else
							tmp_chrom.gene[q] = POP.get(p2).gene[q];
					}
					arr[p] = tmp_chrom.get_Fitness();

				}

				double MAX = 99999.0;
				double MIN = -99999.0;

				int ind = 0;
				Double e1 = 0.0;
				Double e2 = 0.0;
				for (int q = 0; q < COL_OA; q++) {

					e1 = 0.0;
					e2 = 0.0;
					for (int p = 0; p < ROW_OA; p++) {
						if ((GA_INFO.PROB_TYPE_P.compareTo("Minimize")) == 0) {
							// Minimize scores a negative cost by its square and a positive cost by
							// 1/cost², so costs 2 and -3 at level 0 give e1 = 0.25 + 9 = 9.25.
							if (OA[p][q] == 0) {

								if (arr[p] < 0)
									e1 = e1 + Math.pow(arr[p], 2);
								else
									e1 = e1 + Math.pow((1.0 / arr[p]), 2);
							} else {

								if (arr[p] < 0)
									e2 = e2 + Math.pow(arr[p], 2);
								else
									e2 = e2 + Math.pow((1.0 / arr[p]), 2);
							}
						} else {
							//maximize
							if (OA[p][q] == 0)
								e1 += Math.pow(arr[p], 2);

							else
								e2 += Math.pow(arr[p], 2);
						}

					}
					// The level with the larger score supplies gene q, built into tmp_chrom one
					// gene position at a time.
					if (e1 > e2) {
						tmp_chrom.gene[q] = POP.get(p1).gene[q];
					} else {
						tmp_chrom.gene[q] = POP.get(p2).gene[q];
					}
				}

				// Both copies receive the combined genes, and then one random gene of the p2 copy
				// is redrawn so the two differ.
				for (int p = 0; p < COL_OA; p++) {
					POP.get(p1).gene[p] = tmp_chrom.gene[p];
					POP.get(p2).gene[p] = tmp_chrom.gene[p];
				}

				int r_no = rand_obj.rand(0, GA_INFO.CHROM_LENGTH_P);
				POP.get(p2).gene[r_no] = (T) rand_obj.rand(GA_INFO.LOWER_P, GA_INFO.UPPER_P);

				System.out.println("After HTGA");
				System.out.println("Fitness for P1 is " + POP.get(p1).get_Fitness());
				System.out.println("Fitness for P2 is " + POP.get(p2).get_Fitness());
			}// if
		}
		// The list stays longer than POP_SIZE_P here; crossover and Mutation trim it after their
		// own sorts.
		sort_pop();
	}

	public void IGC() {
		chrom tmp_chrom = new chrom();
		int arr_ind[];
		// Six rounds, each of which replaces member p2 with an orthogonal-array blend of p1 and p2
		// taken segment by segment.
		for (int i = 0; i < 6; i++) {
			int row_oa = 0;
			int col_oa = 0;
			int p1 = 0, p2 = 0;
			

			boolean val1 = true;
			while (val1) {
				p1 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
				p2 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
				if (p1 == p2)
					val1 = true;
				else
					val1 = false;
			}
			int no_div = rand_obj.rand(3, GA_INFO.CHROM_LENGTH_P);
			arr_ind = new int[no_div];
			arr_ind[0] = 0;
			// Draws distinct cut points in [1, CHROM_LENGTH_P), excluding CHROM_LENGTH_P-1; the
			// last slot is then overwritten with CHROM_LENGTH_P.
			for (int k = 1; k < no_div; k++) {
				boolean val = true;
				int tmp = 0;
				while (val) {
					tmp = rand_obj.rand(1, GA_INFO.CHROM_LENGTH_P);
					val = false;
					for (int l = 0; l < k; l++)
						if ((tmp == arr_ind[l]) || (tmp == GA_INFO.CHROM_LENGTH_P - 1))
							val = true;
				}
				arr_ind[k] = tmp;
			}// for

			arr_ind[no_div - 1] = (GA_INFO.CHROM_LENGTH_P);

			// Sorts the cut points ascending, swapping by addition and subtraction without a
			// temporary.
			for (int k = 0; k < no_div; k++) {
				for (int l = k; l < no_div; l++) {
					if (arr_ind[k] > arr_ind[l]) {
						arr_ind[k] += arr_ind[l];
						arr_ind[l] = arr_ind[k] - arr_ind[l];
						arr_ind[k] = arr_ind[k] - arr_ind[l];
					}
				}
			}
			// Example: length 10 with cuts 0, 3, 7 and 10 gives 3 segments, [0,3), [3,7) and
			// [7,10), and an OA of 4 rows.
			no_div--;
			row_oa = (int) Math.pow(2, Math.ceil(Math.log10(no_div + 1) / Math.log10(2)));
			col_oa = no_div;
			double cost_arr[] = new double[row_oa];
			generate_OA(col_oa);
			for (int p = 0; p < row_oa; p++) {
				tmp_chrom.eval = false;
				for (int q = 0; q < col_oa; q++) {
					if (tmp_OA[p][q] == 0)
						for (int x = arr_ind[q]; x < arr_ind[q + 1]; x++) {
							tmp_chrom.gene[x] = POP.get(p1).gene[x];

						}
					else {
						for (int x = arr_ind[q]; x < arr_ind[q + 1]; x++)
							tmp_chrom.gene[x] = POP.get(p2).gene[x];
					}
				}

				cost_arr[p] = tmp_chrom.get_Fitness();
			}

			for (int q = 0; q < col_oa; q++) {
				Double e1 = 0.0;
				Double e2 = 0.0;
				for (int p = 0; p < row_oa; p++) {
					// Minimize sums squared costs, while otherwise 1/cost² is summed, so in both
					// cases a smaller sum favours that level.
					if (GA_INFO.PROB_TYPE_P.compareTo("Minimize") == 0)// problem type minimize
					{
						if (tmp_OA[p][q] == 0)
							e1 += Math.pow(cost_arr[p], 2);

						else
							e2 += Math.pow(cost_arr[p], 2);
					} else {

						if (tmp_OA[p][q] == 0)
							e1 += (1.0 / Math.pow(cost_arr[p], 2));

						else
							e2 += (1.0 / Math.pow(cost_arr[p], 2));

					}
				}

				double half_chrom = no_div / 2.0;

				// Mean-square to decibel style: with sum 20 and 3 segments, half_chrom is 1.5, and
				// -10*log10(13.33) is about -11.25, so a smaller sum gives a larger e.
				e1 = (-10 * Math.log10(e1 / half_chrom));
				e2 = (-10 * Math.log10(e2 / half_chrom));

				// A negative FITNESS_LIMIT_P reverses which level wins.
				if (GA_INFO.FITNESS_LIMIT_P < 0) {
					double tmp = e1;
					e1 = e2;
					e2 = tmp;
				}
				tmp_chrom.eval = false;
				if (e1 > e2) {
					for (int x = arr_ind[q]; x < arr_ind[q + 1]; x++)
						tmp_chrom.gene[x] = POP.get(p1).gene[x];

				} else {
					for (int x = arr_ind[q]; x < arr_ind[q + 1]; x++)
						tmp_chrom.gene[x] = POP.get(p2).gene[x];
				}
			}

			 
			 // Replaces p2 with a copy, so tmp_chrom can be reused in the next round without
			 // aliasing.
			 POP.set(p2,new chrom(tmp_chrom));
			
		}// for
		sort_pop();
		
	}// igc

	/**
	 * Termination criteria. It uses Time limit, the number of stalled
	 * generations and the fitness limit
	 * 
	 * @return false when the run should stop
	 */
	public boolean stop() {
		// Checking Times if enables
		if (GA_INFO.TIME_ENABLE) {
			// Elapsed seconds since GA_INFO.START_TIME; exceeding TIME_LIMIT_P ends the run.
			long current_time = System.currentTimeMillis();
			double diff = (current_time - GA_INFO.START_TIME) / 1000.0;
			if (diff > GA_INFO.TIME_LIMIT_P) {
				return false;
			}
		}

		// Checking the min,max for best chromosome fitness
		if (GA_INFO.PROB_TYPE_P.compareTo("Minimize") == 0) {
			// Reads index 0 as the best, so stop relies on the list having been sorted before it
			// is called.
			if (PREV_BEST != POP.get(0).get_Fitness()) {
				PREV_BEST = POP.get(0).get_Fitness();
				gen_no = 0;
			} else {
				gen_no++;
				if (gen_no >= GA_INFO.STALL_GEN_P) {
					return false;
				}
			}
			// Minimize continues while the best is above the limit: a limit of -50 continues at a
			// best of -40 and stops at -60.
			if (GA_INFO.FITT_ENABLE) {
				if (GA_INFO.FITNESS_LIMIT_P < get_Best())
					return true;
				else
					return false;
			}
		} else {
			if (PREV_BEST != POP.get(0).get_Fitness()) {
				PREV_BEST = POP.get(0).get_Fitness();
				gen_no = 0;
			} else {
				gen_no++;
				if (gen_no >= GA_INFO.STALL_GEN_P) {
					return false;
				}
			}
			// Maximize stops as soon as the best exceeds the limit.
			if (GA_INFO.FITT_ENABLE) {
				if (GA_INFO.FITNESS_LIMIT_P < get_Best())
					return false;
				else
					return true;
			}
		}

		return true;

	}

	public void record() {
		// Sets the baseline that stop() compares against for the stall count.
		PREV_BEST = POP.get(0).get_Fitness();

	}

	public void crossover() {

		POP_CHANGE = true;
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			double a = rand_obj.rand();
			// Each of POP_SIZE_P trials fires with probability CROSS_RATE/2.
			if (a < GA_INFO.CROSS_RATE / 2) {
				int p1 = 0, p2 = 0;
				boolean val = true;

				while (val) {
					double ps = GA_INFO.POP_SIZE_P;
					int range = (int) (ps * 0.10);
					p1 = rand_obj.rand(0, range);
					p2 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);
					if (p1 == p2)
						val = true;
					else
						val = false;
				}

				// Children overwrite two distinct slots outside the top 10%, so the top 10%
				// survive unchanged and no member is appended.
				int pop_start = (int) (GA_INFO.POP_SIZE_P * 0.10);
				int np1 = 0, np2 = 0;

				val = true;
				while (val) {
					np1 = rand_obj.rand(pop_start, GA_INFO.POP_SIZE_P);
					np2 = rand_obj.rand(pop_start, GA_INFO.POP_SIZE_P);
					if (np1 == np2)
						val = true;
					else
						val = false;
				}

				// Slots np1 and np2 get copies of p1 and p2, which the crossover below changes, so
				// the parents themselves stay as they are.
				POP.set(np1, new chrom(POP.get(p1)));
				POP.set(np2, new chrom(POP.get(p2)));

				p1 = np1;
				p2 = np2;

				POP.get(p1).eval = false;
				POP.get(p2).eval = false;
				double r_no = rand_obj.rand();
				// With rates 0.4 and 0.3, a draw of 0.55 falls between 0.4 and 0.7 and selects
				// Uniform, and a draw of 0.8 selects Arithmetic.
				if (r_no < two_point_rate) {
					cross_over(p1, p2);
					count_t++;
				} else if (r_no < (two_point_rate + uniform_rate)){
					Uniform(p1, p2);
					count_u++;
				}
				else{
					Arithmetic(p1, p2);
					count_a++;					
				}

			}
		}

		// Sorting first makes the trim drop the worst members beyond POP_SIZE_P, including HTGA's
		// extras.
		sort_pop();
		for (int i = POP.size() - 1; i >= GA_INFO.POP_SIZE_P; i--) {
			POP.remove(i);
		}

	}

	public void TwoPoint(int p1, int p2) {

		boolean val = true;
		int point1 = 0, point2 = 0;

		while (val) {
			point1 = rand_obj.rand(0, GA_INFO.CHROM_LENGTH_P);
			point2 = rand_obj.rand(0, GA_INFO.CHROM_LENGTH_P);
			if (point1 == point2) {
				val = true;
			} else {
				val = false;
			}
		}
		// Orders the points ascending; the two loops together swap genes 0 through point2, so
		// points 2 and 5 swap genes 0 to 5.
		if (point1 > point2) {
			point1 = point1 + point2;
			point2 = point1 - point2;
			point1 = point1 - point2;
		}
		int i = 0;

		for (i = 0; i <= point1; i++) {

			T tmp = POP.get(p1).gene[i];
			POP.get(p1).gene[i] = POP.get(p2).gene[i];
			POP.get(p2).gene[i] = tmp;

		}
		for (; i <= point2; i++) {

			T tmp = POP.get(p1).gene[i];
			POP.get(p1).gene[i] = POP.get(p2).gene[i];
			POP.get(p2).gene[i] = tmp;

		}

	}

	public void Uniform(int p1, int p2) {
		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {

			// Each gene is swapped independently when rand() exceeds 0.5.
			if (rand_obj.rand() > 0.5) {
				T tmp = POP.get(p1).gene[i];
				POP.get(p1).gene[i] = POP.get(p2).gene[i];
				POP.get(p2).gene[i] = tmp;
			}
		}

	}

	public void Arithmetic(int p1, int p2) {

		String obj = new String(POP.get(p1).gene[0].getClass().getName());
		if (obj.compareTo("java.lang.Double") != 0)
			Main.r.status_text("Invalid Crossover");
		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			Double a1 = (Double) POP.get(p1).gene[i];
			Double a2 = (Double) POP.get(p2).gene[i];

			Double rno = rand_obj.rand();
			// Complementary blends that keep the sum of each gene pair: 10 and 20 with rno 0.25
			// give 12.5 and 17.5.
			Double tmp = (1 - rno) * a1 + rno * a2;
			a2 = a1 * rno + (1 - rno) * a2;
			POP.get(p1).gene[i] = (T) tmp;
			POP.get(p2).gene[i] = (T) a2;

		}

	}

	/**
	 * A new crossover
	 * 
	 * @param p1
	 * @param p2
	 */
	public void Ramesh(int p1, int p2) {

		Double cost1 = POP.get(p1).get_Fitness();
		Double cost2 = POP.get(p2).get_Fitness();
		// Both copy tests compare against this value; the second test reads p1's gene after the
		// first test may already have replaced it.
		Double sum = (cost1 + cost2 - (cost1 / (cost1 + cost2)));

		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			if (!(rand_obj.rand() < sum)) {
				POP.get(p1).gene[i] = POP.get(p2).gene[i];
			}

			if (!(rand_obj.rand() > sum)) {
				POP.get(p2).gene[i] = POP.get(p1).gene[i];
			}

		}

	}

	public void Random(int p1, int p2) {
		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			T a1 = POP.get(p1).gene[i];
			T a2 = POP.get(p2).gene[i];

			// Both children draw between the saved parent values a1 and a2, so the first
			// assignment does not affect the second.
			POP.get(p1).gene[i] = rand_obj.rand(a1, a2);
			POP.get(p2).gene[i] = rand_obj.rand(a1, a2);
		}
	}

	public void Convex(int p1, int p2) {

		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			Double a1 = (Double) POP.get(p1).gene[i];
			Double a2 = (Double) POP.get(p2).gene[i];
			Double rand_no = rand_obj.rand();
			Double tmp;
			// Same blend as Arithmetic, with the weights on the two children exchanged.
			tmp = rand_no * a1 + (1 - rand_no) * a2;
			a2 = (1 - rand_no) * a1 + rand_no * a2;

			POP.get(p1).gene[i] = (T) tmp;
			POP.get(p2).gene[i] = (T) a2;
		}

	}

	/**
	 * Mutation operator
	 */
	public void Mutation() {
		for (int i = 0; i < GA_INFO.POP_SIZE_P; i++) {
			
			double a = rand_obj.rand();
			
			// Each of POP_SIZE_P trials mutates with probability MUT_RATE, taking the source from
			// anywhere in the population.
			if (a < GA_INFO.MUT_RATE) {
				POP_CHANGE = true;
				double ps = GA_INFO.POP_SIZE_P;
				int range = (int) (ps * 1.0);
				int p1 = rand_obj.rand(0, range);
				POP.add(new chrom(POP.get(p1)));
				p1 = POP.size() - 1;

				// The appended copy is placed outside the first 10% and mutated there, and the
				// original index keeps the unchanged original.
				int pop_start = (int) (GA_INFO.POP_SIZE_P * 0.10);
				int np1 = rand_obj.rand(pop_start, GA_INFO.POP_SIZE_P);
				// The same copy object now sits at np1 and at the list's end until the trim after
				// sort_pop removes the extras.
				POP.set(np1, POP.get(p1));
				p1 = np1;

				POP.get(p1).eval = false;
				// Any type other than Convex or Gaussian ends the program.
				if (GA_INFO.MUT_TYPE_P.equals("Convex"))
					Convex(p1);
				else if (GA_INFO.MUT_TYPE_P.equals("Gaussian"))
					Gaussian(p1);
				else {
					Main.r.status_text("Invalid Muation");
					System.exit(1);
				}

			}// if mut

		}// pop

		sort_pop();
		for (int i = POP.size() - 1; i >= GA_INFO.POP_SIZE_P; i--) {
			POP.remove(i);
		}

	}

	public void Convex(int parent) {
		int p1 = 0, p2 = 0;
		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			boolean val = true;

			while (val) {
				double ps = GA_INFO.POP_SIZE_P;
				int range = (int) (ps * 0.0);
				// Picks two distinct gene positions within the one chromosome, since range is
				// always 0, and blends them so their sum is kept; a chromosome of length 1 leaves
				// this loop with no distinct pair.
				p1 = rand_obj.rand(range, GA_INFO.CHROM_LENGTH_P);
				p2 = rand_obj.rand(range, GA_INFO.CHROM_LENGTH_P);
				if (p1 == p2)
					val = true;
				else
					val = false;
			}

			Double a1 = (Double) POP.get(parent).gene[p1];
			Double a2 = (Double) POP.get(parent).gene[p2];
			Double beta = rand_obj.rand();
			Double tmp = 0.0;

			tmp = (1 - beta) * a1 + beta * a2;
			a2 = beta * a1 + (1 - beta) * a2;

			// Exits the program if either value falls outside [LOWER_P, UPPER_P].
			if (a1 > GA_INFO.UPPER_P || a1 < GA_INFO.LOWER_P || a2 > GA_INFO.UPPER_P || a2 < GA_INFO.LOWER_P) {
				System.out.println(a1 + " " + a2);

				System.out.println("Error");
				System.exit(1);
			}
			POP.get(parent).gene[p1] = (T) tmp;
			POP.get(parent).gene[p2] = (T) a2;

		}

	}

	public void Gaussian(int parent) {

		// Genes come from a randomly chosen member p1, which may be parent itself, shifted by 10
		// times a normal deviate, clamped, and written into parent.
		int p1 = rand_obj.rand(0, GA_INFO.POP_SIZE_P);

		for (int i = 0; i < GA_INFO.CHROM_LENGTH_P; i++) {
			Double a1 = (Double) POP.get(p1).gene[i];
			Double temp = a1 + 10.0 * get_gaussian();
			if (temp > GA_INFO.UPPER_P)
				temp = GA_INFO.UPPER_P;
			else if (temp < GA_INFO.LOWER_P)
				temp = GA_INFO.LOWER_P;
			POP.get(parent).gene[i] = (T) temp;
		}

	}

	public void cross_over(int p1, int p2) {
		int point = 0;
		
		point = rand_obj.rand(0, GA_INFO.CHROM_LENGTH_P);
		// Swaps the tail of each chromosome from point to the end.
		for (int i = point; i < GA_INFO.CHROM_LENGTH_P; i++) {
			Double tmp = (Double) POP.get(p1).gene[i];
			POP.get(p1).gene[i] = POP.get(p2).gene[i];
			POP.get(p2).gene[i] = (T) tmp;
		}
		

		
		// changing the angles to make circular dynamics
		Double a1 = (Double) POP.get(p1).gene[point];
		Double a2 = (Double) POP.get(p2).gene[point];
		Double b = rand_obj.rand();
		// At the cut point, p1 gets a value b of the way from its gene to p2's gene, and p2 gets
		// -180 + 360b, e.g. -90 for b 0.25; this value is not clamped to LOWER_P and UPPER_P.
		Double tmp = (Double) POP.get(p1).gene[point] + b * ((Double) POP.get(p2).gene[point] - (Double) POP.get(p1).gene[point]);
		POP.get(p1).gene[point] = (T) tmp;

		tmp = -180.0 + b * (360.0);
		POP.get(p2).gene[point] = (T) tmp;

	}

	public double get_gaussian() {
		// Polar method: each accepted point inside the unit circle yields two normal deviates; no1
		// is returned now and no2 on the next call.
		if (!flip_no) {
			double w;
			do {
				no1 = 2.0 * rand_obj.rand() - 1.0;
				no2 = 2.0 * rand_obj.rand() - 1.0;
				w = no1 * no1 + no2 * no2;
			} while (w >= 1.0);

			// For no1 0.3 and no2 0.4, w is 0.25, and the factor sqrt(-2 ln 0.25 / 0.25), about
			// 3.33, gives deviates of about 1.0 and 1.33.
			w = Math.sqrt((-2.0 * Math.log(w)) / w);

			no1 *= w;
			no2 *= w;

			flip_no = true;
			return no1;
		}

		else {

			flip_no = false;
			return no2;
		}

	}

	/**
	 * not used in the GA
	 * 
	 * @param p
	 */
	public void Dynamic(int p) {

		// Redraws one random gene between LOWER_P and UPPER_P, with eval left as it was.
		int point = rand_obj.rand(0, GA_INFO.CHROM_LENGTH_P);

		POP.get(p).gene[point] = (T) rand_obj.rand(Double.valueOf(GA_INFO.LOWER_P), Double.valueOf(GA_INFO.UPPER_P));

	}

	public void GA_Information() {
		// Writes the run settings to Gen_Best_Avg, which population_init must have opened.
		Gen_Best_Avg.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
		Gen_Best_Avg.println("Problem Type: " + GA_INFO.PROB_TYPE_P + "         " + "Chromosome Length: " + GA_INFO.CHROM_LENGTH_P);

		Gen_Best_Avg.println("POP Size: " + GA_INFO.POP_SIZE_P + "          " + "Selection Type: " + GA_INFO.SEL_TYPE_P);

		Gen_Best_Avg.println(
				"Cross Type: " + GA_INFO.CROSS_TYPE_P + "         " + "Cross Rate: " + GA_INFO.CROSS_RATE + "            "
						+ "Mutation Type: " + GA_INFO.MUT_TYPE_P);

		Gen_Best_Avg.println("Mutation Rate: " + GA_INFO.MUT_RATE + "            " + "No of Generations: "
				+ GA_INFO.NO_GEN_P + "         " + "Seed: " + seed_pop);
		Gen_Best_Avg.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
	}

	static void return_seed(long seed) {
		// Stores the seed only for the header written by GA_Information.
		seed_pop = seed;
	}

	public void LOG(int i) {

		// i is the 1-based generation number; sd and var_min come from the latest statistics() and
		// variance() calls.
		Gen_Best_Avg.print(i);
		stats.print(i);
		stats.print("      "+String.format("%3.3f",get_Best()));
		stats.print("      "+sd);
		stats.println("      " + var_min);
		
		Gen_Best_Avg.print("      "+String.format("%3.3f",get_Best()));
		
		// Slot i-1 of arr and arr_g stores this generation's best fitness and genes for build;
		// each get_Best here sorts again.
		arr[i-1] = get_Best();
		Gen_Best_Avg.print("      " + POP.get(0).display_chrom());
		for(int g=0;g<GA_INFO.CHROM_LENGTH_P;g++)
		{
			arr_g[i-1][g]=(Double) POP.get(0).gene[g];
		}
		Gen_Best_Avg.println();
	}
	
	public void build()
	{
		double arr_genes[] = new double[GA_INFO.CHROM_LENGTH_P];
		double min=arr[0];
		int ar[] = new int [GA_INFO.NO_GEN_P];
		int flag = 0;
		int a=0;
		int count = 0;
		int counti = 0;
		for(int i=0;i<GA_INFO.NO_GEN_P;i++)
		{
			// Lower counts as better here whatever PROB_TYPE_P is. Only strict improvements are
			// recorded, so arr 5, 4, 4, 2 records generations 1 and 3, gives count 2, and leaves a
			// at 3.
			if(arr[i]<min)
			{	
				a = i;
				min=arr[i];
				ar[count] = i;
				count++;
			}
			// arr_cum holds the running minimum, e.g. 5, 4, 4, 2.
			arr_cum[i]=min;
			Main.r.status_text("Generation "+(i+1)+": "+arr_cum[i]);
		}
		
		for(int g=0;g<GA_INFO.CHROM_LENGTH_P;g++)
		{
			// The first structure is built from the genes of the generation with the lowest best,
			// or generation 0 if nothing improved.
			arr_genes[g]= arr_g[a][g];
		}
		fit_obj.build_pdb(arr_genes);
		
		System.out.println(arr_genes.length);
		for(int g=0;g<GA_INFO.CHROM_LENGTH_P;g++)
		{
			System.out.print(arr_genes[g]+" ");
		}
	
		// ar[count] is never written, so it names generation 0: the average takes the first
		// generation's best with each improvement, count + 1 chains.
		for(int j=0;j<GA_INFO.CHROM_LENGTH_P;j++)
		{	
			arr_genes[j]=0.0;
			for(int k=0;k<=count;k++)
					{
				arr_genes[j]+=arr_g[ar[k]][j];
					}
			arr_genes[j]=arr_genes[j]/(count+1);			
		}
		
		// BuildMol.flag is 1 only for the averaged build and goes back to 0 after the third build.
		BuildMol.flag = 1;
		fit_obj.build_pdb(arr_genes);
		
		for(int g=0;g<GA_INFO.CHROM_LENGTH_P;g++)
		{
			System.out.print(arr_genes[g]+" ");
		}
		
		for(int j=0;j<GA_INFO.CHROM_LENGTH_P;j++)
		{	
			// counti counts this gene's terms, and the + 1 below is for the average carried in.
			counti = 0;
			// Indexes generations by k directly: with count 2, generations 0 to 2 are added to the
			// carried average and divided by 4.
			for(int k=ar[count];k<=count;k++)
					{
				arr_genes[j]+=arr_g[k][j];
				counti++;
					}
			arr_genes[j]=arr_genes[j]/(counti+1);			
		}
		fit_obj.build_pdb(arr_genes);
		BuildMol.flag = 0;
		for(int g=0;g<GA_INFO.CHROM_LENGTH_P;g++)
		{
			System.out.print(arr_genes[g]+" ");
		}
		
	}
	
	public void Close_LOG() {
		// Both writers must have been opened by population_init, and nothing can be logged after
		// this.
		Gen_Best_Avg.close();
		stats.close();

	}

}
