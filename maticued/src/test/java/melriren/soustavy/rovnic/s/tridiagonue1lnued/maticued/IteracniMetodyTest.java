/*
 * Tests Jacobi and Gauss_Seidel directly on small augmented matrices. It covers reordering rows
 * for diagonal dominance, null as the failure result, and where using new values at once changes
 * the outcome.
 */
package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IteracniMetodyTest {

    @Test
    void makeDominantPrehodiRadkySVektoremB() {
        double[] prvni = {1, 3, 7};
        // x+3y=7 and 4x+y=9 give x=20/11 and y=19/11, because 20+57=77 and 80+19=99.
        double[] druhy = {4, 1, 9};
        for (Jacobi metoda : obeMetody(prvni, druhy)) {
            assertTrue(metoda.makeDominant());
            // makeDominant moves the row arrays themselves, b included, so assertSame holds.
            assertSame(druhy, metoda.M[0]);
            assertSame(prvni, metoda.M[1]);
            // bez prehozeni by obe metody divergovaly
            assertArrayEquals(new double[]{20.0 / 11, 19.0 / 11}, metoda.solve(), 1e-8);
        }
    }

    @Test
    void bezDominantnihoPoradiMaticeZustaneAMetodyDiverguji() {
        // Neither row is dominant in column 0, since 1<2 and 3<4, so no order exists.
        double[] prvni = {1, 2, 5};
        double[] druhy = {3, 4, 11};
        for (Jacobi metoda : obeMetody(prvni, druhy)) {
            assertFalse(metoda.makeDominant());
            assertSame(prvni, metoda.M[0]);
            assertSame(druhy, metoda.M[1]);
            assertNull(metoda.solve());
        }
    }

    @Test
    void gaussSeidelPouzivaNoveHodnotyHned() {
        // symetricka pozitivne definitni matice: Gauss-Seidel konverguje, Jacobi ne
        double[][] M = {{1, 0.9, 0.9, 2.8}, {0.9, 1, 0.9, 2.8}, {0.9, 0.9, 1, 2.8}};
        // Jacobi's iteration matrix here has the eigenvalue -1.8, whose size is above 1, so the
        // iterates grow.
        assertNull(new Jacobi(M).solve());
        assertArrayEquals(new double[]{1, 1, 1}, new Gauss_Seidel(M).solve(), 1e-8);
    }

    private static Jacobi[] obeMetody(double[]... M) {
        // The shallow clone gives each method its own outer array, so one method's reordering does
        // not affect the other.
        return new Jacobi[]{new Jacobi(M), new Gauss_Seidel(M.clone())};
    }
}
