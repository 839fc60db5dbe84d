/*
 * Drives TextFieldCustom and TextFieldFormatter on the JavaFX thread by typing strings one
 * character at a time and comparing the field's text with the expected result. startToolkit starts
 * the platform once for the class. fx runs each step there and blocks until it ends, so reformats
 * queued with runLater have finished before an assertion reads the text.
 */
package lanveno;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextFieldTest {

    @BeforeClass
    public static void startToolkit() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        // Platform.startup may run only once per JVM, hence @BeforeClass; the latch holds the
        // tests back until the toolkit is running.
        Platform.startup(started::countDown);
        started.await();
    }

    /** Runs on the FX thread and waits; what it queued with runLater has run by the next call. */
    private static void fx(Runnable action) throws Exception {
        FutureTask<Void> task = new FutureTask<>(action, null);
        Platform.runLater(task);
        // get rethrows a failure inside the action, so an assertion thrown on the FX thread fails
        // the test; the timeout stops a stuck step from hanging the run.
        task.get(5, TimeUnit.SECONDS);
    }

    /**
     * Types one character at a time, as the field's key handling does, then reads the text. It
     * waits twice, as a deferred reformat that changes the text queues one more that sets it again.
     */
    private static String type(TextField field, String keys) throws Exception {
        for (char key : keys.toCharArray()) {
            fx(() -> field.replaceSelection(String.valueOf(key)));
        }
        fx(() -> { });
        fx(() -> { });
        return field.getText();
    }

    private static TextFieldCustom custom(boolean isNumber, boolean upper, boolean lower, int maxlength) {
        TextFieldCustom field = new TextFieldCustom();
        field.setIsNumber(isNumber);
        field.setToUpperCase(upper);
        field.setToLowerCase(lower);
        field.setMaxlength(maxlength);
        return field;
    }

    @Test
    public void plainFieldKeepsTheTextAsTyped() throws Exception {
        // With every flag off and a maximum of 0, the space and hyphen stay as typed.
        assertEquals("Ab c-1", type(custom(false, false, false, 0), "Ab c-1"));
    }

    @Test
    public void singleFlagsRewriteEachTypedCharacter() throws Exception {
        // From "1a2 b3", the a, the space and the b are dropped, leaving "123".
        assertEquals("123", type(custom(true, false, false, 0), "1a2 b3"));
        assertEquals("ABC1", type(custom(false, true, false, 0), "aBc1"));
        assertEquals("abc1", type(custom(false, false, true, 0), "AbC1"));
    }

    @Test
    public void maximumLengthRejectsTheOverLongEditWholeAndAppliesItsFlag() throws Exception {
        TextFieldCustom field = custom(false, true, false, 5);
        assertEquals("AB", type(field, "ab"));
        // "AB" plus these six characters makes eight, over five, so the whole insert is refused
        // rather than cut.
        fx(() -> field.replaceSelection("cdefgh"));
        assertEquals("AB", field.getText());
        // c, d and e reach five characters; f and g are each refused.
        assertEquals("ABCDE", type(field, "cdefg"));
        assertEquals("12", type(custom(true, false, false, 3), "1a2"));
        assertEquals("12", type(custom(true, true, false, 0), "a1b2"));
    }

    @Test
    public void currencyGroupsDigitsCapsTheTextAndPadsOnBlur() throws Exception {
        // Currency is set on a field that also has the digit, upper-case and length-3 flags, yet
        // the expected text runs past three characters.
        TextFieldCustom field = custom(true, true, false, 3);
        field.setCurrencyFormat(true);
        TextFieldCustom padded = new TextFieldCustom();
        padded.setCurrencyFormat(true);
        TextField other = new TextField();
        // The stage is shown so focus can move; padded takes focus first, so moving it to other is
        // a blur.
        fx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(new VBox(field, padded, other)));
            stage.show();
            padded.requestFocus();
        });
        assertEquals("5", type(padded, "5"));
        fx(other::requestFocus);
        // An empty type only waits for the reformat that the blur queued: "5" becomes "5,00".
        assertEquals("5,00", type(padded, ""));

        // The digits 123456 are read with the last two as cents, periods grouping thousands.
        assertEquals("1.234,56", type(field, "12a3456"));
        assertEquals(Pos.CENTER_RIGHT, field.getAlignment());
        // Of the sixteen digits typed in all, the expected text keeps thirteen, 1234567890123.
        assertEquals("12.345.678.901,23", type(field, "7890123456"));
    }

    @Test
    public void maskLaysTypedDigitsIntoItsPlaces() throws Exception {
        TextFieldFormatter field = new TextFieldFormatter();
        field.setMask("###.###.###-##");
        // The a is dropped and the mask's '.' is put in once the fourth digit arrives: "123.4".
        assertEquals("123.4", type(field, "12a34"));
        fx(field::deletePreviousChar);
        // After deleting the 4, the expected text also drops the trailing '.', since no digit
        // follows it.
        assertEquals("123", type(field, ""));
        assertEquals("123.456.789-01", type(field, "4567890123"));
        // The caret ends after the last of the mask's fourteen characters.
        assertEquals(14, field.getCaretPosition());
    }
}
