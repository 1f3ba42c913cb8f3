package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

/**
 * Gauss-Seidelova iteracni metoda: stejne jako Jacobi, jen kazdou novou hodnotu pouzije hned,
 * jakmile ji spocita.
 */
public class Gauss_Seidel extends Jacobi {

    public Gauss_Seidel(double[][] M) {
        super(M);
    }

    @Override
    double[] krok(double[] x) {
        double[] novy = x.clone();
        return prepocti(novy, novy);
    }
}
