package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Dialog hosting the color picker layout
 *
 */
public class PickerDialog extends Dialog {
    /**
     * Kept so onCreate can install it.
     */
    public View contentView;

    /**
     * Default constructor. Initialize the dialog using the base theme
     *
     * @param context     Usual context
     * @param contentView Layout containing the palette and buttons
     */
    public PickerDialog(Context context, View contentView) {
        super(context, 0);
        this.contentView = contentView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs on the first show(), not in the constructor.
        setContentView(contentView);
    }

}
