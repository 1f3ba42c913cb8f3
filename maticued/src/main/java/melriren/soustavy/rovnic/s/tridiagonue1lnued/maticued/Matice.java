package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

/**
 * Trida Matice obsahuje nactenou matici, jeji tridiagonalni tvar a pocet rovnic
 */
public class Matice {
    private double[][] matice;
    private double [][] tridiagMat;
    private int pocetRovnic;

    /**
     * Keeps the given array itself and takes the row count from its length. The square shape is
     * checked by the caller.
     */
    Matice(double[][] matice) {
        this.matice=matice;

        pocetRovnic=matice.length;
    }

    Matice() {
    }

    /**
     * tridiagMat stays null until this is called, which vypocitatAction does before any solver
     * runs.
     */
    void setTridiagonalniMatice(double[][] tridiagMat) {
        this.tridiagMat = tridiagMat;
    }
    
    double[][] getTridiagonalniMatice() {
        return tridiagMat;
    }

    /**
     * @return the matice
     */
    double[][] getMatice() {
        return matice;
    }

    /**
     * @return the pocetRovnic
     */
    int getPocetRovnic() {
        return pocetRovnic;
    }

}
