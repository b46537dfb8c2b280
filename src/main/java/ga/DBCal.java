/*
 * Evaluates one fixed expression of br, bb and M, using ceilings and a base-(M−1) logarithm, and
 * prints the result.
 */
package ga;

public class DBCal {

   public static void main(String[] args) {

      double br = 2000000.f;
      double bb = 1.f;
      double M = 17.f;

      double ans = 2.f * Math.ceil(br / M) + Math.ceil(br / bb)
            * (2 * Math.ceil(Math.log(br / M) / Math.log(M - 1.)) - 1.);

      System.out.println(ans);

   }

}
