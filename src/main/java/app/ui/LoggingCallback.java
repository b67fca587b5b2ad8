/*
 * Implements ValueCallback by writing each reported int to the debug log, tagged with
 * MainActivity's class name; the constructor ignores its activity argument.
 */
package app.ui;

import android.util.Log;

import app.callback.ValueCallback;
import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class LoggingCallback  implements ValueCallback {

    public LoggingCallback(MainActivity activity){
    }

    @Override
    public void logValue(int value) {
        Log.d(MainActivity.class.getName(), Integer.toString(value));
    }
}
