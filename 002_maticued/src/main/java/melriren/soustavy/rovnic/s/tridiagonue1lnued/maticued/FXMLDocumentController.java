/*
 * Runs a four-step JavaFX wizard that loads a square matrix A and a vector b from
 * semicolon-separated CSV files, optionally loads a vector x whose file then receives the result,
 * and solves Ax = b with the method picked in the combo box. The dale/zpet handlers unlock the
 * tabs one at a time, and the nacten flags record which loads succeeded and gate vypocitatAction.
 * A matrix that fails jeMaticeTridiagonalni is first reduced by Lanczos to a tridiagonal matrix
 * plus a basis kept in baze. The right side is mapped into that basis, solved by Jacobi,
 * Gauss-Seidel or JSAT conjugate gradients, mapped back through Lanczos.zBaze and written out by
 * ulozVysledek.
 */
package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Random;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import jsat.linear.Matrix;
import jsat.linear.Vec;
import jsat.linear.solvers.ConjugateGradient;

/**
 * The fields below carry the loaded data between the wizard steps, so vypocitatAction works with
 * whatever the last successful loads left in them.
 */
public class FXMLDocumentController implements Initializable {
    
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab tabMaticeA;
    @FXML
    private Tab tabVektorB;
    @FXML
    private Text maticeNacteniText;
    @FXML
    private Text vektorBNacteniText;
    @FXML
    private ComboBox<Metody> metodyComboBox;
    
    /**
     * Backing list for metodyComboBox, filled in initialize; its order is the order shown in the
     * drop-down.
     */
    private final ObservableList<Metody> metody = FXCollections.observableArrayList();
    @FXML
    private Tab tabVektorX;
    @FXML
    private Tab tabMetoda;
    
    /**
     * Both help handlers reuse these. Each click builds a new window and overwrites the
     * references, so earlier help windows stay open but are no longer held here.
     */
    Group root;
    Scene scene;
    Stage stage;
    
    
    /**
     * Each flag is set true only after a successful load and reset on failure. vypocitatAction
     * requires the matrix and b flags, and nactenVektorX is not checked there.
     */
    boolean nactenaMatice = false;
    boolean nactenVektorB = false;
    boolean nactenVektorX = false;   
    Matice matice;
    Vektor vektorB;
    Vektor vektorX;
    // Lanczosova baze, ve ktere se resi s tridiagonalni matici; null, kdyz A uz tridiagonalni je.
    double[][] baze;
    /**
     * Path from the most recent file dialog. Matrix and vector loads both overwrite it, and
     * ulozVysledek reassigns it too, so it only holds a passing value.
     */
    String path;
    /**
     * maticePath and vektorPath keep the paths of the last successful matrix and x loads.
     * ulozVysledek writes to vektorPath when it is set, and otherwise next to maticePath.
     */
    String maticePath;
    String vektorPath;
    /**
     * Elapsed milliseconds of the last run of each method, assigned in vypocitatAction.
     */
    long casCGM;
    long casJacobi;
    long casGaussSeid;
    long casGaussElim;
    @FXML
    private AnchorPane anchorPane;
    @FXML
    private Text vektorXNacteniText;
    @FXML
    private Button matButton;
    @FXML
    private Button vekButton;
    @FXML
    private Text vysledekText;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The default value set below is one of these three entries.
        metody.add(Metody.metodaSdruzenychGradientu);
        metody.add(Metody.jacobihoIterace);
        metody.add(Metody.gaussSeidelovaIterace);
        
        metodyComboBox.setItems(metody);
        metodyComboBox.setValue(Metody.metodaSdruzenychGradientu); //Defaultně je metoda konjugovaných gradientů
        
        // Only the matrix tab starts enabled. Each dale/zpet handler enables the next or previous
        // tab and disables the current one, so one tab is usable at a time.
        tabVektorB.setDisable(true);
        tabVektorX.setDisable(true);
        tabMetoda.setDisable(true);
        
        // The Next buttons stay disabled until the matching load succeeds: matButton for the
        // matrix, vekButton for b.
        matButton.setDisable(true);
        vekButton.setDisable(true);
    }    

    @FXML
    private void nactiMaticiAAction(ActionEvent event) {
        try {
            String line;
            String[] values;
            // Replaced by a square array once the first line is read, so the width of that line
            // fixes the number of equations.
            String[][] pole = new String[][]{};
            int pocetRovnic = 0; //počet rovnic
            int i = 0; //počítadlo
            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle("Open file Dialog");
            fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("CSV files", "*.csv"));
            File file = fileChooser.showOpenDialog(anchorPane.getScene().getWindow());
            // A cancelled dialog returns null and leaves all state untouched, without an alert.
            if (file == null) return;
            path = file.getPath();
            
            //Načítně matice ze souboru
            try (BufferedReader br = new BufferedReader(new FileReader(path))) {
               // Each line is split on ';', so a row "1;2;3" gives three cells. The cells stay
               // text until every row has been read and the shape checked.
               while ((line = br.readLine()) != null) {
                   values = line.split(";");

                   if (i == 0) {
                       pocetRovnic = values.length;
                       pole = new String[pocetRovnic][pocetRovnic]; //Získání počtu rovnic
                   }

                   // The row is stored before its length is checked. A file with more rows than
                   // the first row has cells pushes i past the array's end, and the resulting
                   // ArrayIndexOutOfBoundsException is reported by the outer catch as "ERROR".
                   pole[i] = values;
                   i++;

                   // A row of a different length is reported, and the matrix is not loaded.
                   if (values.length != pocetRovnic) {
                       error("Počet rovnic neznámých se neshoduje s počtem rovnic"); //Kontrola, zdali je matice čtvercová
                       nactenaMatice = false;
                       maticeNacteniText.setText("Matice nenačtena");
                       maticeNacteniText.setFill(Color.RED);
                       return;
                   }
                }
            } 

            try {
                // Rejects an empty file (pocetRovnic 0) and a file with fewer rows than columns:
                // for the single line "1;2", pocetRovnic is 2 but i is 1.
                if (pocetRovnic <= 0 || pocetRovnic != i)
                {
                    error("ERROR");
                    nactenaMatice = false; //Chyba nenačtení matice
                    maticeNacteniText.setText("Matice nenačtena");
                    maticeNacteniText.setFill(Color.RED);
                }   
                else
                {
                    // Parsing happens only once the shape is known to be n by n; the lines "2;1"
                    // and "1;2" give rovnice {{2,1},{1,2}}.
                    double[][] rovnice = new double[pocetRovnic][pocetRovnic];
                    for (int j = 0; j < pocetRovnic; j++)
                    {
                        for (int k = 0; k < pocetRovnic; k++)
                        {
                            // Text that is not a number throws NumberFormatException, handled
                            // below.
                            rovnice[j][k] = Double.parseDouble(pole[j][k]);
                        }
                    }

                    // The previous Matice object is replaced only on success. A failed load keeps
                    // the old one but clears nactenaMatice, which blocks solving.
                    matice = new Matice(rovnice); //Získání matice
                    maticeNacteniText.setText("Matice úspěšně načtena");
                    maticeNacteniText.setFill(Color.GREEN);
                    maticePath = path;
                    nactenaMatice = true;
                    
                    matButton.setDisable(false);
                }	

            } 
            catch (NumberFormatException e)
            {
                error("Počet rovnic je nulový nebo matice není čtvercová");
                nactenaMatice = false; //Chyba nenačtení matice
                maticeNacteniText.setText("Matice nenačtena");
                maticeNacteniText.setFill(Color.RED);
            }      
        }
        catch (Exception e)
        {
            // Any other failure lands here, including I/O errors and the index overflow described
            // above.
            nactenaMatice = false; //Chyba nenačtení matice
            error("ERROR");
            maticeNacteniText.setText("Matice nenačtena");
            maticeNacteniText.setFill(Color.RED);
        }
    }

    @FXML
    private void nactiVektorBAction(ActionEvent event) {
        // nactiVektor returns null on cancel, on an empty file, on a bad line or on a bad number.
        // vektorB is then overwritten with null and the flag cleared.
        vektorB = nactiVektor();
        if (vektorB == null)
        {
            nactenVektorB = false; //Chyba nenačtení vektoru
            vektorBNacteniText.setText("Vektor nenačten");
            vektorBNacteniText.setFill(Color.RED);
        }
        else
        {
            nactenVektorB = true;
            vektorBNacteniText.setText("Vektor úspěšně načten");
            vektorBNacteniText.setFill(Color.GREEN);
            
            vekButton.setDisable(false);
        }
    }
    
    @FXML
    private void nactiVektorXAction(ActionEvent event) {
        vektorX = nactiVektor();
        if (vektorX == null)
        {
            nactenVektorX = false; //Chyba nenačtení vektoru
            vektorXNacteniText.setText("Vektor nenačten");
            vektorXNacteniText.setFill(Color.RED);
        }
        else
        {
            nactenVektorX = true;
            vektorXNacteniText.setText("Vektor úspěšně načten");
            vektorXNacteniText.setFill(Color.GREEN);
            // Only a successful x load records its path, and ulozVysledek then overwrites that
            // same file with the computed solution.
            vektorPath = path;
        }
    }
    
    @FXML
    private void vypocitatAction(ActionEvent event) throws IOException {
        // The clock starts before the tridiagonal check and the Lanczos reduction. The Jacobi case
        // keeps this start while the other two cases restart it, so casJacobi also counts the
        // reduction.
        long startTime = System.currentTimeMillis();
        
        long actualMemUsed=0;
        long afterUsedMem=0;
        long beforeUsedMem=0;
        
        if (nactenVektorB && nactenaMatice)
        {
            // The sizes must agree, because the Lanczos reduction and the copy loops below read
            // one b value per equation.
            if (vektorB.getPocet() != matice.getPocetRovnic())
            {
                error("Počet rovnic s velikostí matice se neshoduje");
            }
            else if (null != metodyComboBox.getValue()) {
                // A matrix that already passes the tridiagonal check is used as is. Otherwise it is
                // reduced by Lanczos, which also needs vektorB, and the methods solve in its basis.
                if (jeMaticeTridiagonalni(matice.getMatice()))
                {
                    matice.setTridiagonalniMatice(matice.getMatice());
                    baze = null;
                }
                else
                {
                    vytvorTridiagonalMatici();
                }
                // The right side goes through Lanczos.doBaze with baze, which is null when the
                // matrix was used as is. Every method then solves with the tridiagonal matrix and
                // this pravaStrana.
                double[] pravaStrana = Lanczos.doBaze(baze, vektorB.getVektor());
                switch (metodyComboBox.getValue()) {
                    case jacobihoIterace:
                        // Memory is sampled as total heap minus free heap before and after the
                        // solve, so the difference depends on when garbage collection runs.
                        beforeUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        PrintWriter writer = new PrintWriter(System.out, true);
                        int n = matice.getPocetRovnic();
                        // Jacobi takes an augmented matrix: the n coefficient columns plus b in
                        // column n. For n = 3, M is 3 by 4 with M[i][3] = pravaStrana[i].
                        double[][] M = new double[n][n + 1];
                        double[][] maticePom = matice.getTridiagonalniMatice();
                        for (int i = 0; i < n; i++) {
                            System.arraycopy(maticePom[i], 0, M[i], 0, n);
                            M[i][n] = pravaStrana[i];
                        }
                        Jacobi jacobi = new Jacobi(M);
                        // When makeDominant returns false, only a warning is printed to standard
                        // output (autoflushed), and solve still runs on M.
                        if (!jacobi.makeDominant()) {
                            writer.println("The system isn't diagonally dominant: The method cannot guarantee convergence.");
                        }
                        writer.println();
                        double[] vyslednyVektor = jacobi.solve();  
                        // The result is mapped back through Lanczos.zBaze with the same baze
                        // before saving. ulozVysledek reports an unsolvable system when it is
                        // handed null.
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor));
                        long endTime = System.currentTimeMillis();
                        afterUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        actualMemUsed=afterUsedMem-beforeUsedMem;
                        // endTime is read after ulozVysledek, so casJacobi also includes writing
                        // the result file.
                        casJacobi = (endTime - startTime);
                        break;
                    case gaussSeidelovaIterace:
                        startTime = System.currentTimeMillis();
                        beforeUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        PrintWriter writer1 = new PrintWriter(System.out, true);
                        n = matice.getPocetRovnic();
                        double[][] M1 = new double[n][n + 1];
                        double[][] maticePom1 = matice.getTridiagonalniMatice();
                        for (int i = 0; i < n; i++) {
                            System.arraycopy(maticePom1[i], 0, M1[i], 0, n);
                            M1[i][n] = pravaStrana[i];
                        }
                        // Same augmented layout as the Jacobi case, built in its own array M1.
                        Gauss_Seidel gausSeidel = new Gauss_Seidel(M1);
                        if (!gausSeidel.makeDominant()) {
                            writer1.println("The system isn't diagonally dominant: The method cannot guarantee convergence.");
                        }
                        writer1.println();
                        double[] vyslednyVektor1 = gausSeidel.solve();
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor1));
                        long endTime1 = System.currentTimeMillis();
                        afterUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        actualMemUsed=afterUsedMem-beforeUsedMem;
                        // Like casJacobi, this time includes writing the result file.
                        casGaussSeid = (endTime1 - startTime);
                        break;
                    case metodaSdruzenychGradientu:
                        startTime = System.currentTimeMillis();
                        beforeUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        // The random contents of matrix and vecB never reach the solver. The loop
                        // below overwrites all n by n entries and all n values, so seed 8 has no
                        // effect on the result.
                        Random rand = new Random(8);
                        n = matice.getPocetRovnic();
                        Matrix matrix = Matrix.random(n, n, rand);
                        Vec vecB = Vec.random(n);
                        Vec vecX = Vec.zeros(n);
                        for (int i = 0; i < n; i++) {
                            for (int j = 0; j < n; j++) {
                                matrix.set(i, j, matice.getTridiagonalniMatice()[i][j]);
                            }
                            vecB.set(i, pravaStrana[i]);
                        }
                        // Conjugate gradients assume a symmetric positive definite matrix.
                        Vec vecVysledek = ConjugateGradient.solve(matrix, vecB);
                        // The clock stops before printing and saving here, unlike the Jacobi and
                        // Gauss-Seidel cases.
                        long endTime2 = System.currentTimeMillis();
                        afterUsedMem=Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory();
                        actualMemUsed=afterUsedMem-beforeUsedMem;
                        casCGM = (endTime2 - startTime);
                        System.out.println(vecVysledek.toString());
                        // Copied element by element into a double[], the type passed to zBaze in
                        // all three cases.
                        double[] vyslednyVektor2 = new double[vecVysledek.length()];
                        for (int i = 0; i < vecVysledek.length(); i++)
                        {
                            vyslednyVektor2[i] = vecVysledek.get(i);
                        }
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor2));
                        break;
                    // Each of the three values added in initialize has its own case above, and a
                    // null selection never reaches this switch.
                    default:
                        break;
                }
            }
        }
        else
        {
            error("Matice nebo vektor není načten");
        }
    }

    @FXML
    private void daleMaticeAction(ActionEvent event) {
        // Index 1 has to be tabVektorB's position in tabPane for the selected tab to match the one
        // enabled below. setSelectionModel gets back the same model it returned.
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(1);
        tabPane.setSelectionModel(selectionModel);
        
        tabVektorB.setDisable(false);
        tabMaticeA.setDisable(true);
    }

    @FXML
    private void helpMaticeAction(ActionEvent event) {
        // Each call opens a new fixed-size 458 by 339 window holding wrapped text and an example
        // image, both offset 13 pixels from the left edge.
        root = new Group();
        scene = new Scene(root, 458, 339);
        stage = new Stage();
        stage.setScene(scene);
        stage.setResizable(false); //Zákaz změny velikosti okna
        
        Text text = new Text("Matice musí začínat v souboru v buňce A1. "
                + "Pokud bude matice začínat na jiných souřadnicích, tak v aplikaci "
                + "se objeví chybová hláška, informující uživatele, že matici nelze "
                + "načíst. Správný formát matice je znázorněn na následujícím obrázku.");
        text.setWrappingWidth(432.6708984375);
        text.setTranslateX(13);
        text.setTranslateY(20);
        root.getChildren().add(text);
        
        // The image is read as a class-path resource in this class's package, under the file name
        // given here.
        Image image = new Image(getClass().getResourceAsStream("matice příklad.png"));
        ImageView imageView = new ImageView();
        imageView.setImage(image);
        imageView.setFitWidth(432.6708984375);
        imageView.setFitHeight(200);
        imageView.setTranslateX(13);
        imageView.setTranslateY(90);
        root.getChildren().add(imageView);
        
        stage.show();
    }

    @FXML
    private void zpetVektorBAction(ActionEvent event) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(0);
        tabPane.setSelectionModel(selectionModel);
        
        tabMaticeA.setDisable(false);
        tabVektorB.setDisable(true);
    }

    @FXML
    private void daleVektorBAction(ActionEvent event) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(2);
        tabPane.setSelectionModel(selectionModel);
        
        tabVektorX.setDisable(false);
        tabVektorB.setDisable(true);
    }

    @FXML
    private void helpVektorAction(Event event) {
        root = new Group();
        scene = new Scene(root, 458, 339);
        stage = new Stage();
        stage.setScene(scene);
        stage.setResizable(false); //Zákaz změny velikosti okna
        
        Text text = new Text("Vektor musí stejně jako matice začínat v buňce A1. "
                + "Také pokud bude vektor začínat na jiných souřadnicích, v aplikaci "
                + "se zobrazí chybová hláška, která informuje uživatele, že vektor "
                + "nebyl načten. Správný formát vektoru je znázorněn na následujícím obrázku.");
        text.setWrappingWidth(432.6708984375);
        text.setTranslateX(13);
        text.setTranslateY(20);
        root.getChildren().add(text);
        
        // The 160-pixel offset places the 130-pixel-wide image near the middle of the 458-pixel
        // window.
        Image image = new Image(getClass().getResourceAsStream("vektor příklad.png"));
        ImageView imageView = new ImageView();
        imageView.setImage(image);
        imageView.setFitWidth(130);
        imageView.setFitHeight(200);
        imageView.setTranslateX(160);
        imageView.setTranslateY(90);
        root.getChildren().add(imageView);
        
        stage.show();
    }

    @FXML
    private void zpetVektorXAction(ActionEvent event) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(1);
        tabPane.setSelectionModel(selectionModel);
        
        tabVektorB.setDisable(false);
        tabVektorX.setDisable(true);
    }

    @FXML
    private void daleVektorXAction(ActionEvent event) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        // Index 3 has to be tabMetoda's position. Moving on does not require vector x, and without
        // it the result goes to vysledek.csv.
        selectionModel.select(3);
        tabPane.setSelectionModel(selectionModel);
        
        tabMetoda.setDisable(false);
        tabVektorX.setDisable(true);
    }

    @FXML
    private void zpetMetodaAction(ActionEvent event) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(2);
        tabPane.setSelectionModel(selectionModel);
        
        tabVektorX.setDisable(false);
        tabMetoda.setDisable(true);
        
        vysledekText.setText(""); //Pro jistotu vynulování výsledku
    }
    
    /**
     * Shows a modal error dialog with the message as its header. showAndWait blocks, so the code
     * after each error call runs only after the user dismisses it.
     */
    private void error(String message)
    {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle("Error");
        alert.setHeaderText(message);
        alert.setContentText(null);
        alert.showAndWait();
    }
    
    /**
     * Returns true only if every entry with |x - y| <= 1 is nonzero and every other entry is zero.
     * {{2,1,0},{1,2,1},{0,1,2}} gives true, while the 3 by 3 identity gives false because its
     * off-diagonal band holds zeros, so such a matrix goes through Lanczos. An empty array returns
     * true because no loop runs.
     */
    boolean jeMaticeTridiagonalni(double[][] matice)
    {
        boolean tridiagonal = true;
        
        for (int x = 0; x < matice.length; x++)
        {
            for (int y = 0; y < matice[x].length; y++)
            {
                // For row 0 the band test covers columns 0 and 1, since column -1 does not exist.
                // The last row likewise has no column past its end.
                if (y >= (x - 1) && y <= (x + 1))
                {
                    if (matice[x][y] == 0) //Na správných místech musejí být čísla, která nejsou 0
                    {
                        //Pokud je na správnémidexu nula, tak je to chyba a není tridiagonální
                        tridiagonal = false;
                        break;
                    }
                }
                else if (matice[x][y] != 0) //Na ostatních místech musí být nula
                {
                    //Pokud je na ostatním indexu nenulové číslo, tak není tridiagonální
                    tridiagonal = false;
                    break;
                }
            }
            
            // The break above leaves only the inner loop; this one stops the row loop at the first
            // violation.
            if (tridiagonal == false)
            {
                break;
            }
        }
        
        return tridiagonal;
    }
    
    /**
     * Called only when the matrix fails the tridiagonal check. It allocates a fresh n by n baze on
     * each run, and the new tridiagonal matrix replaces any stored by an earlier run.
     */
    private void vytvorTridiagonalMatici() throws IOException {
        // The b vector is the third argument. It must already be loaded and have one value per
        // equation. The fourth argument receives the basis.
        baze = new double[matice.getPocetRovnic()][matice.getPocetRovnic()];
        double[][] mat = Lanczos.getTridiagonalMatrix(matice.getMatice(), matice.getPocetRovnic(), vektorB.getVektor(), baze);
        matice.setTridiagonalniMatice(mat);
        Lanczos.printMatrix(matice.getTridiagonalniMatice());
    }
    
    /**
     * Used by both the b and x handlers; returns a Vektor with one value per line, or null.
     * Cancelling the dialog and an empty file return null silently, while bad lines, bad numbers
     * and I/O errors show an "ERROR" alert first.
     */
    private Vektor nactiVektor()
    {
        try {
            String line;
            String[] values;
            String[] pole = new String[]{};
            int pocetRovnic = 0; //počet rovnic
            int i = 0; //počítadlo

            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle("Open file Dialog");
            fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("CSV files", "*.csv"));
            File file = fileChooser.showOpenDialog(anchorPane.getScene().getWindow());

            if (file != null)
            {        
                // Sets the shared path that nactiVektorXAction copies into vektorPath.
                path = file.getPath();

                //Načítně vektoru ze souboru
                try (BufferedReader br = new BufferedReader(new FileReader(path))) {
                    while ((line = br.readLine()) != null) {
                        values = line.split(";");

                        // split drops trailing empty strings, so "5;" counts as one field and is
                        // accepted, while "5;6" is rejected.
                        if (values.length != 1)
                        {
                            error("ERROR");
                            return null;
                        }
                         
                        // Grows the array by one per line, copying the old contents each time; for
                        // three lines, pole goes from length 0 to 1, 2 and 3.
                        String[] pom = pole;
                        pole = new String[i + 1];
                        System.arraycopy(pom, 0, pole, 0, pom.length);
                        pole[i] = values[0];
                        i++;
                    }
                }
            }

            try {
                // An empty pole means the dialog was cancelled or the file had no lines.
                if (pole.length > 0)
                {
                    double[] vektorPom = new double[pole.length];
                    for (int j = 0; j < pole.length; j++) {
                        // An empty line reaches here as "", which throws NumberFormatException.
                        vektorPom[j] = Double.parseDouble(pole[j]);
                    }

                    return new Vektor(vektorPom); //Získání vektoru ze souboru
                }
                else
                {
                    return null;
                }
            } catch (NumberFormatException e)
            {
                error("ERROR");
                return null;
            }
        }
        catch (Exception e)
        {
            error("ERROR");
            return null;
        }
    }
    
    /**
     * Writes one value per line with "\n" endings, replacing any existing file. The target is the
     * x file if one was loaded, and otherwise vysledek.csv in the matrix file's folder.
     */
    private void ulozVysledek(double[] vektor) throws IOException
    {
        if (vektor == null)
        {
            vysledekText.setText("Danou soustavu nelze vyřešit");
        }
        else
        {
            FileWriter writer;
            if (vektorPath != null)
            {
                path = vektorPath;
                writer = new FileWriter(path);
            }
            else
            {
                path = maticePath;
                File f = new File(path);
                String newPath = f.getParent();
                // getParent gives the folder of the matrix file, and "/" is appended directly
                // before the file name.
                writer = new FileWriter(newPath + "/vysledek.csv");
            }
            
            for (int j = 0; j < vektor.length; j++)
            {
                writer.append(String.valueOf(vektor[j]));
                writer.append("\n");
            }
            writer.close();
            
            vysledekText.setText("Výsledek uložen do souboru");
        }
    }
}
