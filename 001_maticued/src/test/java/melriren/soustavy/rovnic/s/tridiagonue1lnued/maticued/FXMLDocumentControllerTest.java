/*
 * Drives the real application window on the JavaFX thread and checks the visible results. Each
 * test opens a fresh Maticued stage and presses buttons by label on the selected tab. It fills GTK
 * file dialogs by typing the path with xdotool, then checks text nodes, tab disabled flags and the
 * CSV files that get written. The tests walk the four tabs in order: load A, load b, optionally
 * pick x, then choose a method and compute. Short reads and writes go through fx. Button presses
 * go through stiskni, which keeps closing any alert that blocks the handler and records its
 * header.
 */
package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TabPane;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Zkousi okno tak, jak ho spousti Maticued: tlacitka se mackaji na vlakne JavaFX, soubor se vybira
 * v dialogu GTK pres xdotool a chybova hlaseni se zaviraji a zapamatuji. Potrebuje displej
 * (xvfb-run) a xdotool. Stejne testy bezi v 001_maticued i 002_maticued, pokazde s jejich vlastnim
 * FXMLDocumentController.
 */
class FXMLDocumentControllerTest {

    /**
     * Paired with B, this system has the solution (1, 1, 1): 4+1=5, 1+4+1=6 and 1+4=5.
     */
    static final String TRIDIAGONALNI = "4;1;0\n1;4;1\n0;1;4\n";
    static final String B = "5\n6\n5\n";
    /**
     * Symmetric but with 0.5 in the corners, so not tridiagonal. With b = (5.5, 4, 2.5) the
     * solution is again (1, 1, 1): 4+1+0.5, 1+3 and 0.5+2.
     */
    static final String NETRIDIAGONALNI = "4;1;0.5\n1;3;0\n0.5;0;2\n";

    /**
     * JUnit gives each test a fresh folder, so a.csv, b.csv and vysledek.csv never carry over
     * between tests.
     */
    @TempDir
    Path slozka;
    Stage stage;
    TabPane tabPane;

    @BeforeAll
    static void spustToolkit() {
        // Without this, hiding every window in zavriOkna could end the JavaFX runtime, and the
        // next test would have no FX thread.
        Platform.setImplicitExit(false);
        Platform.startup(() -> {
        });
    }

    @BeforeEach
    void otevriOkno() throws Exception {
        // start builds and shows a Stage, so it has to run on the FX thread.
        fx(() -> {
            stage = new Stage();
            new Maticued().start(stage);
            tabPane = (TabPane) stage.getScene().lookup("#tabPane");
            return null;
        });
    }

    @AfterEach
    void zavriOkna() throws Exception {
        fx(() -> {
            // Hiding a window removes it from Window.getWindows, so the loop works on a copy. This
            // also closes help windows that a test left open.
            List.copyOf(Window.getWindows()).forEach(Window::hide);
            return null;
        });
    }

    @Test
    void oknoZacinaNaMaticiSeTremiMetodami() throws Exception {
        // Initial state: only the first tab is enabled and the button with id matButton is
        // disabled until a matrix is loaded.
        assertEquals(0, (int) fx(() -> tabPane.getSelectionModel().getSelectedIndex()));
        assertArrayEquals(new boolean[]{false, true, true, true}, zakazaneZalozky());
        assertEquals(List.of(Metody.metodaSdruzenychGradientu, Metody.jacobihoIterace, Metody.gaussSeidelovaIterace),
                fx(() -> List.copyOf(metody().getItems())));
        assertEquals(Metody.metodaSdruzenychGradientu, fx(() -> metody().getValue()));
        assertTrue(fx(() -> uzel("#matButton").isDisable()));
    }

    @Test
    void dobraMaticeSeNacte() throws Exception {
        assertEquals(List.of(), stiskni("Načíst matici A", soubor("a.csv", TRIDIAGONALNI)));
        assertStav("#maticeNacteniText", "Matice úspěšně načtena", Color.GREEN);
        assertFalse(fx(() -> uzel("#matButton").isDisable()));
    }

    @Test
    void spatnaMaticeHlasiChybu() throws Exception {
        // nectvercova (mene i vice radku nez sloupcu, delsi radek), s textem, prazdna
        for (String obsah : List.of("1;2;3\n4;5;6\n", "1;2\n3;4\n5;6\n", "1;2\n3;4;5\n", "1;a\n2;3\n", "")) {
            // The file content is the assertion message, so a failure shows which input was
            // accepted.
            assertFalse(stiskni("Načíst matici A", soubor("a.csv", obsah)).isEmpty(), obsah);
            assertStav("#maticeNacteniText", "Matice nenačtena", Color.RED);
        }
    }

    @Test
    void napovedaKMatici() throws Exception {
        stiskni("Nápověda", null);
        assertNapoveda("Matice musí začínat v souboru v buňce A1.");
    }

    @Test
    void napovedaKVektoru() throws Exception {
        stiskni("Načíst matici A", soubor("a.csv", TRIDIAGONALNI));
        stiskni("Dále", null);
        stiskni("Nápověda", null);
        assertNapoveda("Vektor musí stejně jako matice začínat v buňce A1.");
    }

    @Test
    void daleAZpetPrepinajiKroky() throws Exception {
        stiskni("Načíst matici A", soubor("a.csv", TRIDIAGONALNI));
        stiskni("Dále", null);
        assertKrok(1);
        stiskni("Načíst vektor b", soubor("b.csv", B));
        stiskni("Dále", null);
        assertKrok(2);
        stiskni("Dále", null);
        assertKrok(3);
        stiskni("Vypočítat", null);
        stiskni("Zpět", null);
        assertKrok(2);
        // Going back from the last step must clear the result text. Otherwise a later test could
        // see an old result.
        assertEquals("", fx(() -> ((Text) uzel("#vysledekText")).getText()));
        stiskni("Zpět", null);
        assertKrok(1);
        stiskni("Zpět", null);
        assertKrok(0);
    }

    @Test
    void vektorBSeNacte() throws Exception {
        stiskni("Načíst matici A", soubor("a.csv", TRIDIAGONALNI));
        stiskni("Dále", null);
        assertEquals(List.of(), stiskni("Načíst vektor b", soubor("b.csv", B)));
        assertStav("#vektorBNacteniText", "Vektor úspěšně načten", Color.GREEN);
        assertFalse(fx(() -> uzel("#vekButton").isDisable()));
    }

    @Test
    void spatnyVektorBHlasiChybu() throws Exception {
        stiskni("Načíst matici A", soubor("a.csv", TRIDIAGONALNI));
        stiskni("Dále", null);
        for (String obsah : List.of("5;6\n5\n", "5\nslovo\n")) {
            assertFalse(stiskni("Načíst vektor b", soubor("b.csv", obsah)).isEmpty(), obsah);
            assertStav("#vektorBNacteniText", "Vektor nenačten", Color.RED);
        }
    }

    @Test
    void vysledekSeZapiseDoVybranehoVektoruX() throws Exception {
        Path x = soubor("x.csv", "0\n0\n0\n");
        prejdiKMetode(TRIDIAGONALNI, B, x);
        assertStav("#vektorXNacteniText", "Vektor úspěšně načten", Color.GREEN);
        stiskni("Vypočítat", null);
        assertReseni(x, 1, 1, 1);
        // When x was chosen, the result goes into that file and no vysledek.csv is created.
        assertFalse(Files.exists(slozka.resolve("vysledek.csv")));
    }

    @Test
    void kazdaMetodaResiTridiagonalniMatici() throws Exception {
        prejdiKMetode(TRIDIAGONALNI, B, null);
        for (Metody metoda : List.of(Metody.metodaSdruzenychGradientu, Metody.jacobihoIterace, Metody.gaussSeidelovaIterace)) {
            vypocitej(metoda);
            // All three methods must give the same (1, 1, 1) from one loaded system. vypocitej
            // deletes the old file each time.
            assertReseni(slozka.resolve("vysledek.csv"), 1, 1, 1);
        }
    }

    @Test
    void kazdaMetodaResiMaticiPresLanczos() throws Exception {
        prejdiKMetode(NETRIDIAGONALNI, "5.5\n4\n2.5\n", null);
        for (Metody metoda : List.of(Metody.metodaSdruzenychGradientu, Metody.jacobihoIterace, Metody.gaussSeidelovaIterace)) {
            vypocitej(metoda);
            assertReseni(slozka.resolve("vysledek.csv"), 1, 1, 1);
        }
    }

    @Test
    void nekonvergujiciMetodaSoustavuNevyresi() throws Exception {
        // Solution (1, 2): 1+4=5 and 3+8=11. No row order is diagonally dominant, because 1<2 and
        // 3<4, so Jacobi and Gauss-Seidel must report failure. The conjugate gradient method is
        // left out.
        prejdiKMetode("1;2\n3;4\n", "5\n11\n", null);
        for (Metody metoda : List.of(Metody.jacobihoIterace, Metody.gaussSeidelovaIterace)) {
            vypocitej(metoda);
            assertEquals("Danou soustavu nelze vyřešit", fx(() -> ((Text) uzel("#vysledekText")).getText()));
            assertFalse(Files.exists(slozka.resolve("vysledek.csv")));
        }
    }

    @Test
    void vektorBJineVelikostiHlasiChybu() throws Exception {
        for (String a : List.of(TRIDIAGONALNI, NETRIDIAGONALNI)) {
            // A 2-element b against a 3x3 matrix is rejected only when Vypočítat is pressed. The
            // three Zpět presses return to the first tab for the next matrix.
            prejdiKMetode(a, "5\n6\n", null);
            assertEquals(List.of("Počet rovnic s velikostí matice se neshoduje"), stiskni("Vypočítat", null));
            assertFalse(Files.exists(slozka.resolve("vysledek.csv")));
            stiskni("Zpět", null);
            stiskni("Zpět", null);
            stiskni("Zpět", null);
        }
    }

    @Test
    void nenactenyVektorBHlasiChybu() throws Exception {
        prejdiKMetode(NETRIDIAGONALNI, B, null);
        stiskni("Zpět", null);
        stiskni("Zpět", null);
        // A row with two values is rejected, and the test then requires b to count as not loaded,
        // even though a valid b was loaded before.
        stiskni("Načíst vektor b", soubor("b.csv", "5;6\n"));
        stiskni("Dále", null);
        stiskni("Dále", null);
        assertEquals(List.of("Matice nebo vektor není načten"), stiskni("Vypočítat", null));
    }

    /**
     * Ends on the method tab. With x null the x tab is skipped, and the result goes to
     * vysledek.csv in the temp folder.
     */
    private void prejdiKMetode(String a, String b, Path x) throws Exception {
        stiskni("Načíst matici A", soubor("a.csv", a));
        stiskni("Dále", null);
        stiskni("Načíst vektor b", soubor("b.csv", b));
        stiskni("Dále", null);
        if (x != null) {
            stiskni("Načíst vektor x", x);
        }
        stiskni("Dále", null);
    }

    private void vypocitej(Metody metoda) throws Exception {
        // Removes the previous method's output, so a stale file cannot pass assertReseni.
        Files.deleteIfExists(slozka.resolve("vysledek.csv"));
        fx(() -> {
            metody().setValue(metoda);
            return null;
        });
        assertEquals(List.of(), stiskni("Vypočítat", null));
    }

    /**
     * Stiskne tlacitko s danym popiskem na vybrane zalozce. Kdyz je dan soubor, vybere ho v
     * dialogu, ktery tlacitko otevre. Vrati hlavicky chybovych hlaseni, ktera se mezitim ukazala.
     */
    private List<String> stiskni(String popisek, Path soubor) throws Exception {
        // zavriAlerty adds to this list on the FX thread while the test thread reads it, so the
        // list must tolerate that.
        List<String> alerty = new CopyOnWriteArrayList<>();
        AtomicReference<Throwable> chyba = new AtomicReference<>();
        CountDownLatch hotovo = new CountDownLatch(1);
        // runLater is used, not fx. If the handler opens a file chooser or an alert and waits for
        // it, fire does not return until the dialog closes. The nested event loop still runs later
        // runLater tasks, which is how zavriAlerty gets a turn.
        Platform.runLater(() -> {
            try {
                Node obsah = tabPane.getSelectionModel().getSelectedItem().getContent();
                // The search covers only the selected tab's content, because labels such as Dále,
                // Zpět and Nápověda repeat on other tabs. A missing label throws here and is
                // passed back through chyba.
                obsah.lookupAll(".button").stream().map(Button.class::cast)
                        .filter(tlacitko -> popisek.equals(tlacitko.getText())).findFirst().orElseThrow().fire();
            } catch (Throwable t) {
                chyba.set(t);
            } finally {
                hotovo.countDown();
            }
        });
        // Runs on the test thread while the FX thread waits inside the file dialog.
        if (soubor != null) {
            vyberSoubor(soubor);
        }
        // Up to 600 waits of 100 ms, about 60 seconds. After each wait that times out, an
        // alert-closing pass is queued.
        for (int i = 0; !hotovo.await(100, TimeUnit.MILLISECONDS); i++) {
            assertTrue(i < 600, popisek + " nedobehlo");
            Platform.runLater(() -> zavriAlerty(alerty));
        }
        if (chyba.get() != null) {
            // The button label becomes the message, and the handler's exception is kept as the
            // cause.
            throw new AssertionError(popisek, chyba.get());
        }
        return alerty;
    }

    private static void vyberSoubor(Path soubor) throws Exception {
        // type bere vse za sebou jako text, proto Return az dalsim volanim
        spust("xdotool", "search", "--sync", "--onlyvisible", "--name", "Open file Dialog", "windowfocus", "--sync", "%1",
                "key", "ctrl+l", "sleep", "0.3", "key", "ctrl+a", "type", "--delay", "10", soubor.toString());
        spust("xdotool", "sleep", "0.5", "key", "Return");
    }

    private static void spust(String... prikaz) throws Exception {
        // waitFor returns false if xdotool is still running after 60 seconds, and that fails the
        // test.
        assertTrue(new ProcessBuilder(prikaz).inheritIO().start().waitFor(60, TimeUnit.SECONDS), "xdotool nedobehl");
    }

    private static void zavriAlerty(List<String> alerty) {
        for (Window okno : List.copyOf(Window.getWindows())) {
            // Any window whose scene root is a DialogPane counts as an alert. Its header is
            // recorded and OK is pressed to close it.
            if (okno.getScene() != null && okno.getScene().getRoot() instanceof DialogPane panel) {
                alerty.add(panel.getHeaderText());
                ((Button) panel.lookupButton(ButtonType.OK)).fire();
            }
        }
    }

    private void assertNapoveda(String zacatekTextu) throws Exception {
        // Takes the first window other than the main stage as the help window, so it expects no
        // other extra window to be open.
        Stage napoveda = fx(() -> (Stage) Window.getWindows().stream().filter(okno -> okno != stage).findFirst().orElseThrow());
        assertTrue(fx(() -> napoveda.getScene().getRoot().getChildrenUnmodifiable().stream()
                .anyMatch(uzel -> uzel instanceof Text text && text.getText().startsWith(zacatekTextu))));
        assertTrue(fx(() -> napoveda.getScene().getRoot().getChildrenUnmodifiable().stream()
                .anyMatch(uzel -> uzel instanceof ImageView obrazek && obrazek.getImage().getWidth() > 0)));
    }

    /**
     * In each step exactly one tab is enabled, the current one. For step 2 the expected flags are
     * {true, true, false, true}.
     */
    private void assertKrok(int krok) throws Exception {
        assertEquals(krok, (int) fx(() -> tabPane.getSelectionModel().getSelectedIndex()));
        boolean[] zakazane = {true, true, true, true};
        zakazane[krok] = false;
        assertArrayEquals(zakazane, zakazaneZalozky());
    }

    private void assertStav(String id, String text, Color barva) throws Exception {
        assertEquals(text, fx(() -> ((Text) uzel(id)).getText()));
        assertEquals(barva, fx(() -> ((Text) uzel(id)).getFill()));
    }

    private void assertReseni(Path soubor, double... x) throws Exception {
        assertEquals("Výsledek uložen do souboru", fx(() -> ((Text) uzel("#vysledekText")).getText()));
        // The file must hold one number per line. The values are compared with a tolerance of
        // 1e-5.
        double[] zapsane = Files.readAllLines(soubor).stream().mapToDouble(Double::parseDouble).toArray();
        assertArrayEquals(x, zapsane, 1e-5);
    }

    /**
     * Reads the disabled flags of the first four tabs on the FX thread.
     */
    private boolean[] zakazaneZalozky() throws Exception {
        return fx(() -> {
            boolean[] zakazane = new boolean[4];
            for (int i = 0; i < 4; i++) {
                zakazane[i] = tabPane.getTabs().get(i).isDisable();
            }
            return zakazane;
        });
    }

    @SuppressWarnings("unchecked")
    private ComboBox<Metody> metody() {
        return (ComboBox<Metody>) uzel("#metodyComboBox");
    }

    /**
     * Looks up by CSS selector in the main stage's scene, so id needs its leading #.
     */
    private Node uzel(String id) {
        return stage.getScene().lookup(id);
    }

    private Path soubor(String jmeno, String obsah) throws Exception {
        // Overwrites any earlier file of the same name and returns its path.
        return Files.writeString(slozka.resolve(jmeno), obsah);
    }

    /**
     * Runs the work on the FX thread and waits up to 30 seconds for the result. It rethrows the
     * work's exception on the test thread. It must not be called on the FX thread, nor used for
     * actions that open a dialog and wait, because the latch would not be released until the
     * dialog closed.
     */
    private static <T> T fx(Callable<T> prace) throws Exception {
        AtomicReference<T> vysledek = new AtomicReference<>();
        AtomicReference<Exception> chyba = new AtomicReference<>();
        CountDownLatch hotovo = new CountDownLatch(1);
        Platform.runLater(() -> {
            try {
                vysledek.set(prace.call());
            } catch (Exception e) {
                chyba.set(e);
            } finally {
                hotovo.countDown();
            }
        });
        assertTrue(hotovo.await(30, TimeUnit.SECONDS));
        if (chyba.get() != null) {
            throw chyba.get();
        }
        return vysledek.get();
    }
}
