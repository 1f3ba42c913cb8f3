/*
 * Drives a four-tab JavaFX wizard. It reads a square matrix A and a right-hand side b from
 * semicolon-separated CSV files, can take a vector x file as the output target, and solves Ax = b
 * with the method chosen in the combo box. The forward and back handlers enable one tab at a time,
 * and the loaded flags allow the compute step only once both A and b are read. Computing uses A
 * directly when it is already tridiagonal, and otherwise builds a tridiagonal form and basis
 * through Lanczos. It then maps b into that basis, solves with Jacobi, Gauss-Seidel or JSAT
 * conjugate gradient, maps the answer back and writes it to a CSV file.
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

import jsat.linear.DenseMatrix;
import jsat.linear.Matrix;
import jsat.linear.Vec;
import jsat.linear.solvers.ConjugateGradient;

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
     * Backing list for the method combo box, filled in initialize; gaussElimination is never
     * added, so only three methods can be picked.
     */
    private final ObservableList<Metody> metody = FXCollections.observableArrayList();
    @FXML
    private Tab tabVektorX;
    @FXML
    private Tab tabMetoda;

    Group root;
    Scene scene;
    Stage stage;

    /**
     * Each flag is set only by a successful load and cleared by a failed one; vypocitatAction runs
     * only when nactenaMatice and nactenVektorB are both true.
     */
    boolean nactenaMatice = false;
    boolean nactenVektorB = false;
    boolean nactenVektorX = false;

    /**
     * Holds the original A and, after each compute, the tridiagonal form that the solvers read.
     */
    Matice matice;
    Vektor vektorB;
    Vektor vektorX;
    // Lanczosova baze, ve ktere se resi s tridiagonalni matici; null, kdyz A uz tridiagonalni je.
    double[][] baze;

    /**
     * File picked in the most recent open dialog; the loaders set it before parsing, so it can
     * name a file that then failed, and ulozVysledek overwrites it as well.
     */
    String path;
    /**
     * Set only after a successful matrix load; when no x file is loaded, the result goes to
     * vysledek.csv in this file's directory.
     */
    String maticePath;
    /**
     * Set only after a successful x load; when non-null, the result overwrites this file.
     */
    String vektorPath;

    /**
     * casCGM, casJacobi and casGaussSeid hold the elapsed wall-clock milliseconds of the latest
     * solve with that method.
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
     * Runs once after FXML injection. It defaults the combo box to conjugate gradient and disables
     * every tab except the matrix tab, plus both buttons, until loads succeed.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        metody.add(Metody.metodaSdruzenychGradientu);
        metody.add(Metody.jacobihoIterace);
        metody.add(Metody.gaussSeidelovaIterace);
        metodyComboBox.setItems(metody);
        metodyComboBox.setValue(Metody.metodaSdruzenychGradientu);
        tabVektorB.setDisable(true);
        tabVektorX.setDisable(true);
        tabMetoda.setDisable(true);
        matButton.setDisable(true);
        vekButton.setDisable(true);
    }

    @FXML
    private void nactiMaticiAAction(ActionEvent event) { //NacteniMatice
        try {
            // Replaced by an n by n array once the first line shows the column count n.
            String pole[][] = {};

            FileChooser fileChooser = new FileChooser();

            //Set extension filter
            fileChooser.setTitle("Open file Dialog");
            fileChooser.getExtensionFilters().addAll(
                    new FileChooser.ExtensionFilter("CSV files", "*.csv"));

            //Show open file dialog
            File file = fileChooser.showOpenDialog(anchorPane.getScene().getWindow());

            if (file == null) {
                return; //Uzivatel nevybral soubor
            }
            path = file.getPath();
            try (BufferedReader br = new BufferedReader(new FileReader(path))) {
                String line;
                int i = 0;
                int pocetRovnic = 0;
                // Each line is one row with cells split on ';'. The first line fixes n and
                // allocates n rows, and each row is stored before its width is checked. Example:
                // rows "1;2;3" then "4;5" give a second row of 2 values against n = 3, so the load
                // stops with an alert. If the file has more than n rows, storing row n throws
                // ArrayIndexOutOfBoundsException, which lands in the outer catch.
                while ((line = br.readLine()) != null) {
                    String[] values = line.split(";");

                    if (i == 0) {
                        pocetRovnic = values.length;
                        pole = new String[pocetRovnic][pocetRovnic];
                    }
                    pole[i] = values;
                    i++;
                    if (values.length != pocetRovnic) {
                        error("Počet rovnic neznamých se neshoduje s počtem rovnic");
                        nactenaMatice = false;
                        maticeNacteniText.setText("Matice nenačtena");
                        maticeNacteniText.setFill(Color.RED);
                        return;
                    }
                }
                //osetruje se ze mu prijde prazdna matice a pro osetreni ze se nacte text a ne cislo
                try {
                    // After the loop, i is the row count: requiring it to equal n makes A square,
                    // and n > 0 rejects an empty file. Example: a 3-column file with only two rows
                    // fails here.
                    if (pocetRovnic > 0 && pocetRovnic == i) {

                        double[][] rovnice = new double[pocetRovnic][pocetRovnic];
                        for (int m = 0; m < pocetRovnic; m++) {
                            for (int n = 0; n < pocetRovnic; n++) {
                                // Any text goes to the NumberFormatException handler.
                                rovnice[m][n] = Double.parseDouble(pole[m][n]);
                            }
                        }
                        matice = new Matice(rovnice);
                        maticeNacteniText.setText("Matice úspěšně načtena");
                        maticeNacteniText.setFill(Color.GREEN);
                        maticePath = path;
                        nactenaMatice = true;
                        matButton.setDisable(false);
                    } else {
                        error("ERROR");
                        nactenaMatice = false;
                        maticeNacteniText.setText("Matice nenačtena");
                        maticeNacteniText.setFill(Color.RED);
                    }
                } catch (NumberFormatException ex) {
                    error("Počet rovnic je nulový nebo matice není čtvercová");
                    nactenaMatice = false;
                    maticeNacteniText.setText("Matice nenačtena");
                    maticeNacteniText.setFill(Color.RED);
                }
            }
        } catch (Exception ex) {
            nactenaMatice = false;
            error("ERROR");
            maticeNacteniText.setText("Matice nenačtena");
            maticeNacteniText.setFill(Color.RED);
        }
    }

    @FXML
    private void nactiVektorBAction(ActionEvent event) {//NactiVektor.
        // vektorB is replaced even when loading fails, so a previously good b is dropped. A
        // cancelled dialog also returns null, without an alert, and is reported here as not
        // loaded.
        vektorB = nactiVektor();
        if (vektorB == null) {
            nactenVektorB = false;
            vektorBNacteniText.setText("Vektor nenačten");
            vektorBNacteniText.setFill(Color.RED);
        } else {
            nactenVektorB = true;
            vektorBNacteniText.setText("Vektor úspěšně načten");
            vektorBNacteniText.setFill(Color.GREEN);
            vekButton.setDisable(false);
        }
    }

    @FXML
    private void nactiVektorXAction(ActionEvent event) {//NactiVektorX
        vektorX = nactiVektor();
        if (vektorX == null) {
            nactenVektorX = false;
            vektorXNacteniText.setText("Vektor nenačten");
            vektorXNacteniText.setFill(Color.RED);
        } else {
            nactenVektorX = true;
            vektorXNacteniText.setText("Vektor úspěšně načten");
            vektorXNacteniText.setFill(Color.GREEN);
            // path is the file nactiVektor just read, because it sets path before parsing and
            // returns non-null only on success.
            vektorPath = path;
        }
    }

    /**
     * Once A and b are loaded and of the same size, builds the tridiagonal form. The input is used
     * as-is if it is already tridiagonal; otherwise Lanczos is used, and the chosen method then
     * solves in the Lanczos basis and its result is transformed back.
     */
    @FXML
    private void vypocitatAction(ActionEvent event) throws IOException {
        // This start time covers the whole handler. The Jacobi case keeps it, so its time includes
        // building the tridiagonal form; the other two cases restart the clock.
        long startTime = System.currentTimeMillis();
        long endTime = 0;
        long afterUsedMem = 0;
        long beforeUsedMem = 0;
        long actualMemUsed = 0;
        if (nactenVektorB && nactenaMatice) {
            // b's length must equal the number of rows of A.
            if (vektorB.getPocet() != matice.getPocetRovnic()) {
                error("Počet rovnic s velikostí matice se neshoduje");
            } else if (null != metodyComboBox.getValue()) {
                // Decided again on every press, so a reloaded A or b is picked up; baze is reset
                // to null in the tridiagonal case so a basis from an earlier run is not reused.
                if (jeMaticeTridiagonalni(matice.getMatice())) {
                    matice.setTridiagonalniMatice(matice.getMatice());
                    baze = null;
                } else {
                    vytvorTridiagonalMatici();
                }
                // Right-hand side in the basis chosen above; all three solvers use this instead of
                // the raw b.
                double[] pravaStrana = Lanczos.doBaze(baze, vektorB.getVektor());
                switch (metodyComboBox.getValue()) {

                    //JACOBI
                    case jacobihoIterace: {
                        beforeUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        PrintWriter writer = new PrintWriter(System.out, true);
                        int n = matice.getPocetRovnic();
                        // Augmented matrix with the tridiagonal form in the first n columns and
                        // the right-hand side in column n. Example: n = 3 gives a 3 by 4 array
                        // with M[i][3] = pravaStrana[i].
                        double[][] M = new double[n][n + 1];
                        double[][] maticePom = matice.getTridiagonalniMatice();

                        for (int i = 0; i < n; i++) { //vytvoreni matice
                            System.arraycopy(maticePom[i], 0, M[i], 0, n); //presunuti cisel z maticeA to matrixu M
                            M[i][n] = pravaStrana[i];//pridani vektoru B do matrixu M
                        }
                        Jacobi jacobi = new Jacobi(M);
                        // A failed makeDominant only prints a warning to standard output; solve
                        // still runs and its result is saved.
                        if (!jacobi.makeDominant()) {
                            writer.println("The system isn't diagonally dominant: The method cannot guarantee convergence.");
                        }
                        writer.println();
                        double[] vyslednyVektor = jacobi.solve();
                        // The result is mapped back out of the basis before saving, and
                        // ulozVysledek shows the cannot-solve message if it is null.
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor));
                        endTime = System.currentTimeMillis();
                        afterUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        actualMemUsed = afterUsedMem - beforeUsedMem;
                        casJacobi = endTime - startTime;
                        break;
                    }
                    //GAUSS_SEIDEL
                    case gaussSeidelovaIterace: {
                        // Restarting the clock keeps tridiagonalisation out of the Gauss-Seidel
                        // time.
                        startTime = System.currentTimeMillis();
                        beforeUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        PrintWriter writer = new PrintWriter(System.out, true);
                        int n = matice.getPocetRovnic();
                        double[][] M = new double[n][n + 1];
                        double[][] maticePom = matice.getTridiagonalniMatice();

                        for (int i = 0; i < n; i++) { //vytvoreni matice
                            System.arraycopy(maticePom[i], 0, M[i], 0, n); //presunuti cisel z maticeA to matrixu M
                            M[i][n] = pravaStrana[i];//pridani vektoru B do matrixu M
                        }
                        // Uses the same augmented layout as the Jacobi case.
                        Gauss_Seidel gausSeidel = new Gauss_Seidel(M);
                        if (!gausSeidel.makeDominant()) {
                            writer.println("The system isn't diagonally dominant: The method cannot guarantee convergence.");
                        }
                        writer.println();
                        double[] vyslednyVektor = gausSeidel.solve();
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor));
                        endTime = System.currentTimeMillis();
                        afterUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        actualMemUsed = afterUsedMem - beforeUsedMem;
                        casGaussSeid = endTime - startTime;
                        break;
                    }

                    case metodaSdruzenychGradientu: {
                        startTime = System.currentTimeMillis();
                        beforeUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        // matrix and vecB start with random contents, but the loop below
                        // overwrites every entry, so those starting values never reach the solver.
                        Random rand = new Random(8);
                        int n = matice.getPocetRovnic();
                        DenseMatrix matrix = Matrix.random(n, n, rand);
                        Vec vecB = Vec.random(n);
                        Vec vecVysledek = Vec.zeros(n);

                        for (int i = 0; i < n; i++) { //vytvoreni matice
                            for (int j = 0; j < n; j++) {
                                matrix.set(i, j, matice.getTridiagonalniMatice()[i][j]);
                            }
                            vecB.set(i, pravaStrana[i]); //pridani vektoru B do matrixu M
                        }
                        vecVysledek = ConjugateGradient.solve(matrix, vecB);
                        // The conjugate gradient time stops before copying and saving, while the
                        // Jacobi and Gauss-Seidel times include ulozVysledek.
                        endTime = System.currentTimeMillis();
                        afterUsedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                        actualMemUsed = afterUsedMem - beforeUsedMem;
                        casCGM = endTime - startTime;
                        System.out.println(vecVysledek.toString());
                        // Copies the JSAT vector into a plain array, which is what Lanczos.zBaze
                        // and ulozVysledek take.
                        double[] vyslednyVektor = new double[vecVysledek.length()];
                        for (int i = 0; i < vecVysledek.length(); i++) {
                            vyslednyVektor[i] = vecVysledek.get(i);
                        }
                        ulozVysledek(Lanczos.zBaze(baze, vyslednyVektor));
                        break;
                    }
                }
            }
        } else {
            error("Matice nebo vektor není načten");
        }
    }

    @FXML
    private void daleMaticeAction(ActionEvent event) {
        // Tab indices 0 to 3 are matrix A, vector b, vector x and method. Each navigation handler
        // selects the neighbouring tab, enables it and disables the current one, so exactly one
        // tab is enabled at a time.
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(1);
        tabPane.setSelectionModel(selectionModel);

        tabVektorB.setDisable(false);
        tabMaticeA.setDisable(true);

    }

    @FXML
    private void helpMaticeAction(ActionEvent event) {
        // Each click opens a new non-resizable window and reassigns root, scene and stage. The
        // example image is loaded as a classpath resource beside this class.
        root = new Group();
        scene = new Scene(root, 458, 339);
        stage = new Stage();
        stage.setScene(scene);
        stage.setResizable(false);

        Text text = new Text("Matice musí začínat v souboru v buňce A1. Pokud bude matice začínat na jiných souřadnicích, tak v aplikaci se objeví chybová hláška, informující uživatele, že matici nelze načíst. Správný formát matice je znázorněn na následujícím obrázku.");
        text.setWrappingWidth(432.6708984375);
        text.setTranslateX(13);
        text.setTranslateY(20);
        root.getChildren().add(text);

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
        // Same pattern as the matrix help, with a narrower, centred image.
        root = new Group();
        scene = new Scene(root, 458, 339);
        stage = new Stage();
        stage.setScene(scene);
        stage.setResizable(false);

        Text text = new Text("Vektor musí stejně jako matice začínat v buňce A1. Také pokud bude vektor začínat na jiných souřadnicích, v aplikaci se zobrazí chybová hláška, která informuje uživatele, že vektor nebyl načten. Správný formát vektoru je znázorněn na následujícím obrázku.");
        text.setWrappingWidth(432.6708984375);
        text.setTranslateX(13);
        text.setTranslateY(20);
        root.getChildren().add(text);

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
        // Clears the result status so it is not stale when the method tab is reached again.
        vysledekText.setText("");
    }

    /**
     * showAndWait blocks until the alert is closed, so the caller's state updates after error run
     * only after dismissal.
     */
    private void error(String message) {
        Alert alert = new Alert(Alert.AlertType.ERROR);
        alert.setTitle("Error");
        alert.setHeaderText(message);

        alert.setContentText(null);

        alert.showAndWait();
    }

    /**
     * A matrix counts as tridiagonal only if every entry on the main, sub and super diagonals is
     * nonzero and every other entry is zero; the first violation ends both loops. Example: in a 3
     * by 3 matrix, entry [0][2] lies outside the band because 2 > 0 + 1, so it must be 0, while a
     * zero at [0][1] also makes the result false.
     */
    boolean jeMaticeTridiagonalni(double matice[][]) {
        boolean tridiagonal = true;
        outerloop:
        for (int x = 0; x < matice.length; x++) {
            for (int y = 0; y < matice[x].length; y++) {
                if ((y >= (x - 1)) && (y <= (x + 1))) {
                    if (matice[x][y] == 0) {
                        tridiagonal = false;
                        break outerloop;
                    }

                } else {
                    if (matice[x][y] != 0) {
                        tridiagonal = false;
                        break outerloop;
                    }

                }
            }
        }
        return tridiagonal;

    }

    private void vytvorTridiagonalMatici() throws IOException {
        // Lanczos uses b as its extra argument, so b must be loaded before the tridiagonal form
        // can be built. It also fills the basis.
        baze = new double[matice.getPocetRovnic()][matice.getPocetRovnic()];
        // baze is allocated n by n before the call and keeps this content until the next compute,
        // when Lanczos.doBaze and Lanczos.zBaze read it.
        double mat[][] = Lanczos.getTridiagonalMatrix(matice.getMatice(), matice.getPocetRovnic(), vektorB.getVektor(), baze);
        matice.setTridiagonalniMatice(mat);
        Lanczos.printMatrix(matice.getTridiagonalniMatice());
    }

    /**
     * Each line must hold exactly one field, and the string array is grown by one element per line
     * by copying. If the dialog is cancelled, vektor stays empty and the method returns null
     * without an alert. A line with more fields, an unparseable number or any exception shows an
     * alert and returns null.
     */
    private Vektor nactiVektor() {
        try {
            String vektor[] = {};

            FileChooser fileChooser = new FileChooser();

            //Set extension filter 
            fileChooser.setTitle("Open file Dialog");
            fileChooser.getExtensionFilters().addAll(
                    new FileChooser.ExtensionFilter("CSV files", "*.csv"));

            //Show open file dialog
            File file = fileChooser.showOpenDialog(anchorPane.getScene().getWindow());
            if (file != null) {
                path = file.getPath();
                try (BufferedReader br = new BufferedReader(new FileReader(path))) {
                    String line;
                    String[] pom;
                    int i = 0;
                    int pocetRovnic = 0;
                    while ((line = br.readLine()) != null) {
                        String[] values = line.split(";");
                        // Example: a line "1;2" splits into 2 values, so the whole vector is
                        // rejected.
                        if (values.length == 1) {
                            pom = vektor;
                            vektor = new String[i + 1];
                            System.arraycopy(pom, 0, vektor, 0, pom.length);
                            vektor[i] = values[0];
                            i++;
                        } else {
                            error("ERROR");
                            return null;
                        }
                    }
                }
            }
            //osetruje se ze mu prijde prazdny vektor a pro osetreni ze se nacte text a ne cislo
            try {
                // Parsing happens after the file is closed; an empty file or a cancelled dialog
                // reaches the null branch.
                if (vektor.length > 0) {
                    double vektorPom[] = new double[vektor.length];
                    for (int n = 0; n < vektor.length; n++) {
                        vektorPom[n] = Double.parseDouble(vektor[n]);
                    }
                    return new Vektor(vektorPom);
                } else {
                    return null;
                }
            } catch (NumberFormatException ex) {
                error("ERROR");
                return null;
            }

        } catch (Exception ex) {
            error("ERROR");
            return null;
        }
    }

    /**
     * FileWriter truncates an existing file, and values are written one per line with no
     * separators. A write failure propagates as IOException out of vypocitatAction.
     */
    private void ulozVysledek(double[] vektor) throws IOException {
        if (vektor == null) {
            vysledekText.setText("Danou soustavu nelze vyřešit");
        } else {
            FileWriter writer;
            // maticePath is non-null on the fallback path because compute needs a loaded matrix,
            // and a successful matrix load sets maticePath.
            if (vektorPath != null) {
                path = vektorPath;
                writer = new FileWriter(path);

            } else {
                path = maticePath;
                File f = new File(path);
                String newPath = f.getParent();
                writer = new FileWriter(newPath + "/vysledek.csv");
            }

            for (int j = 0; j < vektor.length; j++) {
                writer.append(String.valueOf(vektor[j]));
                writer.append("\n");
            }
            writer.close();
            vysledekText.setText("Výsledek uložen do souboru");
        }
    }
}
