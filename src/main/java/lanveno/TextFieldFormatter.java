/*
 * Reformats its own text on every change with a new TextFieldFormatted that is given the mask,
 * digits as the valid characters and this field. The caret is then moved to the end.
 */
package lanveno;

import javafx.scene.control.TextField;

public class TextFieldFormatter extends TextField{
    
    private String mask;
    
    public TextFieldFormatter() {
        this.textProperty().addListener((observable, oldValue, newValue) -> {
            formatter();   
            this.positionCaret(this.getText().length());
        });
        
    }
    
    public void formatter(){
        TextFieldFormatted textFieldFormatted = new TextFieldFormatted();
        textFieldFormatted.setMask(mask);
        textFieldFormatted.setCaracteresValidos("0123456789");
        textFieldFormatted.setTf(this);
        textFieldFormatted.formatter();
    }

    public void setMask(String mask) {
        this.mask = mask;
    }
    
    public String getMask() {
        // Returns the mask with every digit removed, not the mask as stored.
        return mask.replaceAll("\\d", "");
    }
}
