package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

/**
 * Jednotlive metody, ktere se mohou zobrazit ve ComboBoxu, s jejich popisky
 */
public enum Metody {
    metodaSdruzenychGradientu ("Metoda sdružených gradientů"),
    jacobihoIterace ("Jacobiho iterace"), 
    gaussSeidelovaIterace ("Gauss-Seidelova iterační metoda"),
    gaussElimination ("Gaussova eliminační metoda");
    
    /**
     * Despite the name, this holds the display label.
     */
    private String url;
    
    private Metody (String envUrl) {
        this.url = envUrl;
    }
    
    @Override
    public String toString() {
        return url;
    }    
}
