/*
 * Builds one JavaFX window showing a labelled field for each setup: a plain TextFieldCustom, one
 * each for digits only, upper case, lower case, a five-character limit with upper case, and
 * currency, then a TextFieldFormatter with a mask. start fills the shared VBox through add in that
 * order and makes it the scene; main passes control to launch, which creates the Application and
 * calls start on the JavaFX thread.
 */
package lanveno;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/** The library's runnable example: one window with a labelled field for each job. */
public class Example extends Application {

    /**
     * Four pixels of spacing separate every label and field, and children stack in the order add
     * is called.
     */
    private final VBox box = new VBox(4);

    /**
     * Each label sits directly above its field.
     */
    private void add(String label, TextField field) {
        box.getChildren().addAll(new Label(label), field);
    }

    @Override
    public void start(Stage stage) {
        add("Plain", new TextFieldCustom());
        TextFieldCustom number = new TextFieldCustom();
        number.setIsNumber(true);
        add("Digits only", number);
        TextFieldCustom upper = new TextFieldCustom();
        upper.setToUpperCase(true);
        add("Upper case", upper);
        TextFieldCustom lower = new TextFieldCustom();
        lower.setToLowerCase(true);
        add("Lower case", lower);
        TextFieldCustom limited = new TextFieldCustom();
        limited.setMaxlength(5);
        limited.setToUpperCase(true);
        add("Maximum length 5, upper case", limited);
        TextFieldCustom currency = new TextFieldCustom();
        currency.setCurrencyFormat(true);
        add("Currency", currency);
        TextFieldFormatter mask = new TextFieldFormatter();
        mask.setMask("###.###.###-##");
        add("Mask ###.###.###-##", mask);

        stage.setTitle("lanveno controls");
        stage.setScene(new Scene(box, 320, 400));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
