/*
 * Fills the activity's window with one MyTwokansu2 view, created in code on each onCreate.
 */
package jp.raltarex.wuena.mytwokansu2;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout resource is inflated.
        setContentView(new MyTwokansu2(this));
    }
}
