package lanveno;

import javafx.application.Platform;
import javafx.scene.control.TextField;

public class TextFieldFormatted {

    private String mask;
    private String caracteresValidos;
    private TextField tf;

    public void formatter() {
        // Deferred, as in TextFieldCustom's currency format, so that setText runs after the current
        // change has finished: a shorter text set inside a deletion's notification makes JavaFX throw.
        Platform.runLater(() -> {
            StringBuilder valores = new StringBuilder();
            for (char c : tf.getText().toCharArray()) {
                if (caracteresValidos.indexOf(c) >= 0) {
                    valores.append(c);
                }
            }

            // Each '#' takes the next valid character; any other mask character is put in as it
            // is reached. The text stops where the valid characters or the mask run out.
            StringBuilder texto = new StringBuilder();
            int i = 0;
            for (char m : mask.toCharArray()) {
                if (i == valores.length()) {
                    break;
                }
                texto.append(m == '#' ? valores.charAt(i++) : m);
            }
            tf.setText(texto.toString());
            tf.positionCaret(texto.length());
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setCaracteresValidos(String caracteresValidos) {
        this.caracteresValidos = caracteresValidos;
    }

    public void setTf(TextField tf) {
        this.tf = tf;
    }
}
