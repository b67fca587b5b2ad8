package app.colorpicker;

import a.b.k.u;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog hosting the color picker layout
 *
 */
public class PickerDialog extends u {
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
        a().a(1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs on the first show(), not in the constructor.
        setContentView(contentView);
    }

}
