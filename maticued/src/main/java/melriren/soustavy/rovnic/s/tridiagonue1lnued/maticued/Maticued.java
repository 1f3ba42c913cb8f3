package melriren.soustavy.rovnic.s.tridiagonue1lnued.maticued;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Spousti program: nacte FXMLDocument.fxml, jehoz FXMLDocumentController je ten z programu
 * 001_maticued nebo 002_maticued, ktery se spousti.
 */
public class Maticued extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("FXMLDocument.fxml"));
        stage.setTitle("Soustava lineárních rovnic");
        stage.setScene(new Scene(root));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
