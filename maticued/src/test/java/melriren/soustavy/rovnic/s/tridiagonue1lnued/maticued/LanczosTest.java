/*
 * Tests that getTridiagonalMatrix stops once beta becomes zero.
 */
package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class LanczosTest {

    @Test
    void priBetaNulaSeProcesZastaviAZbytekZustaneNulovy() {
        // b je vlastni vektor A, takze uz beta_1 vyjde 0
        double[][] A = {{2, 0, 0}, {0, 3, 1}, {0, 1, 3}};
        // v1 = (1, 0, 0) and A v1 = (2, 0, 0), so alfa = 2, w becomes 0 and beta is 0.
        double[][] T = Lanczos.getTridiagonalMatrix(A, 3, new double[]{5, 0, 0}, new double[3][3]);
        assertArrayEquals(new double[]{2, 0, 0}, T[0]);
        assertArrayEquals(new double[]{0, 0, 0}, T[1]);
        assertArrayEquals(new double[]{0, 0, 0}, T[2]);
    }
}
