package jp.raltarex.wuena.mytwokansu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Starts the app as the launcher does, through the manifest's launcher activity. */
    static Activity start() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type;
        try {
            type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Draws one frame of the activity's window, as the device's renderer would. */
    static Bitmap frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the layout point (x, y) of the view is blue in the frame (antialiased lines blend). */
    static boolean blueAt(Bitmap frame, View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int pixel = frame.getPixel(at[0] + view.getWidth() / 2 - 240 + x, at[1] + view.getHeight() / 2 - 343 + y);
        return Color.blue(pixel) - Color.red(pixel) > 100;
    }

    static MyTwokansu2 graph(Activity activity) {
        return (MyTwokansu2) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    @Test
    public void launcherShowsBothCurves() {
        Activity activity = start();
        MyTwokansu2 view = graph(activity);
        Bitmap frame = frame(activity);
        assertTrue(blueAt(frame, view, 240, 250));
        assertTrue(blueAt(frame, view, 300, 150));
    }
}
