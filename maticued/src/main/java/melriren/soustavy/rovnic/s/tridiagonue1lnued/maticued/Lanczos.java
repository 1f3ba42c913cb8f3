package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import java.util.Arrays;

/**
 * Lanczosuv proces: prevede symetrickou matici A na tridiagonalni matici T = V A V^T, zacina se z
 * vektoru b. Soustava A x = b se pak resi jako T y = V b a x = V^T y.
 */
public class Lanczos {

    /**
     * v1 = b / |b|; pro j = 1 .. n: w = A v_j - beta_{j-1} v_{j-1}, alfa_j = w . v_j,
     * w = w - alfa_j v_j, beta_j = |w|, v_{j+1} = w / beta_j. Na diagonale T jsou alfa, vedle ni
     * beta, do radku V[j] se ulozi v_j. Kdyz nektere beta vyjde 0, proces konci a zbytek T i V
     * zustane nulovy.
     */
    public static double[][] getTridiagonalMatrix(double[][] A, int n, double[] b, double[][] V) {
        double[][] T = new double[n][n];
        double[] v = new double[n];
        double[] vPredchozi = new double[n];
        double normaB = norma(b, n);
        for (int i = 0; i < n; i++) {
            v[i] = b[i] / normaB;
        }
        double beta = 0;
        for (int j = 0; j < n; j++) {
            V[j] = v;
            double[] w = new double[n];
            for (int i = 0; i < n; i++) {
                for (int k = 0; k < n; k++) {
                    w[i] += A[i][k] * v[k];
                }
                w[i] -= beta * vPredchozi[i];
            }
            double alfa = 0;
            for (int i = 0; i < n; i++) {
                alfa += w[i] * v[i];
            }
            for (int i = 0; i < n; i++) {
                w[i] -= alfa * v[i];
            }
            T[j][j] = alfa;
            if (j == n - 1) {
                break;
            }
            beta = norma(w, n);
            if (beta == 0) {
                break;
            }
            T[j][j + 1] = beta;
            T[j + 1][j] = beta;
            vPredchozi = v;
            v = new double[n];
            for (int i = 0; i < n; i++) {
                v[i] = w[i] / beta;
            }
        }
        return T;
    }

    public static void printMatrix(double[][] T) {
        for (double[] radek : T) {
            System.out.println(Arrays.toString(radek));
        }
    }

    /**
     * Prava strana pro T: V b = (|b|, 0, ..., 0), protoze v1 = b / |b| a ostatni v_j jsou na v1
     * kolme. Bez baze (A uz byla tridiagonalni) vrati b.
     */
    public static double[] doBaze(double[][] V, double[] b) {
        if (V == null) {
            return b;
        }
        double[] vysledek = new double[b.length];
        vysledek[0] = norma(b, b.length);
        return vysledek;
    }

    /**
     * Reseni y soustavy s T prevede zpet na x = V^T y. Bez baze nebo bez reseni (null) vrati y.
     */
    public static double[] zBaze(double[][] V, double[] y) {
        if (V == null || y == null) {
            return y;
        }
        double[] x = new double[y.length];
        for (int j = 0; j < y.length; j++) {
            for (int i = 0; i < x.length; i++) {
                x[i] += y[j] * V[j][i];
            }
        }
        return x;
    }

    private static double norma(double[] vektor, int n) {
        double soucet = 0;
        for (int i = 0; i < n; i++) {
            soucet += vektor[i] * vektor[i];
        }
        return Math.sqrt(soucet);
    }
}
