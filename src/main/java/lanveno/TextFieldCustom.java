/*
 * Keeps a JavaFX text field's text in a configured form on every change: digits only, upper or
 * lower case, a maximum length, or a currency layout. The constructor's single text listener picks
 * one path per change from the current flags, so the flags can be set after construction. Each
 * setText inside a listener fires the listener again; this settles because a property fires no
 * change when set to an equal value. The currency path adds its own length, text and focus
 * listeners on first use.
 */
package lanveno;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;

public class TextFieldCustom extends TextField {

    private int maxlength;
    private boolean isNumber;
    private boolean toUpperCase;
    private boolean toLowerCase;
    private boolean currencyFormat;
    private String value;
    private boolean monetaryListenersAdded;

    public TextFieldCustom() {

        this.textProperty().addListener((observable, oldValue, newValue) -> {

            // currencyFormat takes precedence over every other flag.
            if (currencyFormat) {
                monetaryField();
            } else if (maxlength == 0 && !isNumber && !toLowerCase && !toUpperCase) {

                // Setting the text it already holds fires no further change.
                this.setText(newValue);

            } else if (maxlength == 0 && isNumber && !toLowerCase && !toUpperCase) {
                apenasNumero(newValue);

            } else if (maxlength == 0 && !isNumber && toLowerCase && !toUpperCase) {

                letrasMinusculas(newValue);

            } else if (maxlength == 0 && !isNumber && !toLowerCase && toUpperCase) {

                letrasMaiusculas(newValue);

            } else {
                // Reached when maxlength is nonzero or when two or more of isNumber, toLowerCase
                // and toUpperCase are set.
                limitarCampo(oldValue, newValue);
            }

        });

    }

    private void letrasMaiusculas(String newValue) {
        this.setText(newValue.toUpperCase());
    }

    private void letrasMinusculas(String newValue) {

        this.setText(newValue.toLowerCase());
    }

    private void apenasNumero(String newValue) {

        this.setText(newValue.replaceAll("\\D", ""));

    }

    /**
     * An over-long edit is rejected whole by restoring oldValue, not truncated. Flag precedence is
     * isNumber, then upper case, then lower case. A maxlength of 0 sets no limit.
     */
    private void limitarCampo(String oldValue, String newValue) {

        if (this.maxlength == 0 || newValue.length() <= this.maxlength) {

            if (isNumber) {
                this.setText(newValue.replaceAll("\\D", ""));

            } else if (toUpperCase) {
                this.setText(newValue.toUpperCase());
            } else if (toLowerCase) {
                this.setText(newValue.toLowerCase());
            } else {
                this.setText(newValue);
            }

        } else {
            this.setText(oldValue);
        }

    }

    private void monetaryField() {
        setAlignment(Pos.CENTER_RIGHT);
        // Monetary listeners are added only once; later changes just re-apply the alignment.
        if (monetaryListenersAdded) {
            return;
        }
        monetaryListenersAdded = true;

        lengthProperty().addListener((observable, oldValue, newValue) -> {
            // Deferred so the text is rewritten after the current length change has finished.
            Platform.runLater(() -> {
                value = getText();
                value = value.replaceAll("[^0-9]", "");
                // Strips to digits, then puts a dot before the last 14, 11, 8 and 5 digits and a
                // comma before the last 2. For example, "123456" becomes "1.23456" and then
                // "1.234,56".
                value = value.replaceAll("([0-9]{1,})([0-9]{14,})$", "$1.$2");
                value = value.replaceAll("([0-9]{1})([0-9]{11})$", "$1.$2");
                value = value.replaceAll("([0-9]{1})([0-9]{8})$", "$1.$2");
                value = value.replaceAll("([0-9]{1})([0-9]{5})$", "$1.$2");
                value = value.replaceAll("([0-9]{1})([0-9]{2})$", "$1,$2");

                setText(value);
                positionCaret(getText().length());
            });
        });

        textProperty().addListener((observableValue, oldText, newText) -> {
            // Caps the formatted text, separators included, at 17 characters by restoring the
            // previous text.
            if (newText.length() > 17) {
                setText(oldText);
            }
        });

        focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                int length = getText().length();
                // On focus loss, one or two characters get "00" appended, so "5" becomes "500",
                // which the length listener turns into "5,00".
                if (length > 0 && length < 3) {
                    setText(getText() + "00");
                }
            }
        });
    }

    public int getMaxlength() {
        return maxlength;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public boolean isIsNumber() {
        return isNumber;
    }

    public void setIsNumber(boolean isNumber) {
        this.isNumber = isNumber;
    }

    public boolean isToUpperCase() {
        return toUpperCase;
    }

    public void setToUpperCase(boolean toUpperCase) {
        this.toUpperCase = toUpperCase;
    }

    public boolean isToLowerCase() {
        return toLowerCase;
    }

    public void setToLowerCase(boolean toLowerCase) {
        this.toLowerCase = toLowerCase;
    }

    public boolean isCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(boolean currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

}
