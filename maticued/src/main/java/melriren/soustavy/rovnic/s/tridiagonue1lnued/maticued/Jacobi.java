package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

/**
 * Jacobiho iteracni metoda pro soustavu zadanou rozsirenou matici M = [A | b] o n radcich a n + 1
 * sloupcich. Kazda nova hodnota se pocita jen z predchozi iterace.
 */
public class Jacobi {

    static final double PRESNOST = 1e-10;
    static final int MAX_ITERACI = 10000;

    final double[][] M;

    public Jacobi(double[][] M) {
        this.M = M;
    }

    /**
     * Prehazi radky M (i s b) tak, aby kazdy prvek na diagonale byl v absolutni hodnote alespon
     * soucet ostatnich v radku. Kdyz takove poradi neexistuje, M zustane, jak byla, a vrati false.
     */
    public boolean makeDominant() {
        double[][] poradi = new double[M.length][];
        if (!najdiPoradi(0, new boolean[M.length], poradi)) {
            return false;
        }
        System.arraycopy(poradi, 0, M, 0, M.length);
        return true;
    }

    //na pozici radek zkousi postupne kazdy nepouzity radek, ktery v tomto sloupci prevazuje
    private boolean najdiPoradi(int radek, boolean[] pouzite, double[][] poradi) {
        if (radek == M.length) {
            return true;
        }
        for (int i = 0; i < M.length; i++) {
            if (!pouzite[i] && prevazuje(M[i], radek)) {
                pouzite[i] = true;
                poradi[radek] = M[i];
                if (najdiPoradi(radek + 1, pouzite, poradi)) {
                    return true;
                }
                pouzite[i] = false;
            }
        }
        return false;
    }

    private static boolean prevazuje(double[] radek, int sloupec) {
        double soucet = 0;
        for (int j = 0; j < radek.length - 1; j++) { //posledni sloupec je b
            if (j != sloupec) {
                soucet += Math.abs(radek[j]);
            }
        }
        return Math.abs(radek[sloupec]) >= soucet;
    }

    /**
     * Iteruje od nuloveho vektoru, dokud se dve po sobe jdouci iterace neshoduji v ramci PRESNOST.
     * Vrati null, kdyz metoda do MAX_ITERACI nekonverguje nebo hodnoty utecou do nekonecna ci NaN.
     */
    public double[] solve() {
        double[] x = new double[M.length];
        for (int iterace = 0; iterace < MAX_ITERACI; iterace++) {
            double[] novy = krok(x);
            boolean shoda = true;
            for (int i = 0; i < novy.length; i++) {
                if (Double.isNaN(novy[i]) || Double.isInfinite(novy[i])) {
                    return null;
                }
                if (Math.abs(novy[i] - x[i]) > PRESNOST * Math.max(1, Math.abs(novy[i]))) {
                    shoda = false;
                }
            }
            if (shoda) {
                return novy;
            }
            x = novy;
        }
        return null;
    }

    double[] krok(double[] x) {
        return prepocti(x, new double[M.length]);
    }

    /**
     * Spocita kazdou novou hodnotu x_i z radku i do pole novy; ostatni x_j bere z pole odkud.
     */
    final double[] prepocti(double[] odkud, double[] novy) {
        int n = M.length;
        for (int i = 0; i < n; i++) {
            double soucet = M[i][n];
            for (int j = 0; j < n; j++) {
                if (j != i) {
                    soucet -= M[i][j] * odkud[j];
                }
            }
            novy[i] = soucet / M[i][i];
        }
        return novy;
    }
}
