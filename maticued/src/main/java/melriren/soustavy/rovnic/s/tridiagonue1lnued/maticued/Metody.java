package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

/**
 * Jednotlive metody, ktere se mohou zobrazit ve ComboBoxu, s jejich popisky
 */
public enum Metody {
    metodaSdruzenychGradientu ("Metoda sdružených gradientů"),
    jacobihoIterace ("Jacobiho iterace"), 
    gaussSeidelovaIterace ("Gauss-Seidelova iterační metoda"),
    gaussElimination ("Gaussova eliminační metoda");
    
    private String popisek;
    
    private Metody (String popisek) {
        this.popisek = popisek;
    }
    
    @Override
    public String toString() {
        return popisek;
    }    
}
