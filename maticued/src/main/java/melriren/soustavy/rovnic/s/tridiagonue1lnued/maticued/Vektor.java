/*
 * Holds a loaded vector of doubles and its length. The constructor sets pocet from the array, but
 * setVektor leaves pocet unchanged, so the two setters must be kept in step.
 */
package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

public class Vektor {

    private double[] vektor;
    private int pocet;

    Vektor(double[] vektor) {
        this.vektor = vektor;
        pocet = vektor.length;
    }

    Vektor() {

    }

    public double[] getVektor() {
        return vektor;
    }
    
    public int getPocet(){
        return pocet;
    }
    
    public void setVektor(double[] vektor) {
        this.vektor = vektor;
    }
    
    public void setPocet(int pocet){
        this.pocet = pocet;
    }
}
