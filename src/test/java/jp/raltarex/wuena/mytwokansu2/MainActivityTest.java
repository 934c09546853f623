package jp.raltarex.wuena.mytwokansu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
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
            // The class is taken from the manifest's launcher entry, so the test follows whatever
            // the manifest names.
            type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() runs through resume and lays the window out, so the decor view has a size before
        // frame() reads it.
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
        // Point (240, 343) maps to the view's centre, so (240, 250) is 93 pixels above it.
        int pixel = frame.getPixel(at[0] + view.getWidth() / 2 - 240 + x, at[1] + view.getHeight() / 2 - 343 + y);
        // Blue must beat red by over 100, so blended edge pixels still count.
        return Color.blue(pixel) - Color.red(pixel) > 100;
    }

    /** Draws the given number of frames; returns the last. */
    static Bitmap frames(Activity activity, int count) {
        Bitmap last = null;
        for (int i = 0; i < count; i++) {
            last = frame(activity);
        }
        return last;
    }

    /**
     * One gesture (down, move, up) through the activity's window, as a device delivers it. The
     * view returns false on the down event, so the move and the up never reach it.
     */
    static void touch(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        float x = decor.getWidth() / 2f, y = decor.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            decor.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static MyTwokansu2 graph(Activity activity) {
        // setContentView put the graph first under android.R.id.content.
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

    @Test
    public void firstTouchMovesTheCurveOntoTheFixedOne() {
        Activity activity = start();
        MyTwokansu2 view = graph(activity);
        touch(activity);
        assertEquals(1, view.flag);
        assertTrue(blueAt(frame(activity), view, 240, 250));
        // The frame drawn above counts as the first, so 59 more make 60.
        frames(activity, 59);
        // 60 frames of 0.1 along x, then y.
        assertEquals(6, view.shiftX, 1e-9);
        assertEquals(0, view.shiftY, 1e-9);
        // 50 frames of 0.1 along y give 5.
        frames(activity, 50);
        assertEquals(5, view.shiftY, 1e-9);
        // 50 frames more land it; it stays there for the 10 after.
        Bitmap landed = frames(activity, 60);
        assertEquals(6, view.shiftX, 1e-9);
        assertEquals(10, view.shiftY, 1e-9);
        assertFalse(blueAt(landed, view, 240, 250));
        assertTrue(blueAt(landed, view, 300, 150));
    }

    @Test
    public void secondTouchStopsTheCurve() {
        Activity activity = start();
        MyTwokansu2 view = graph(activity);
        touch(activity);
        frames(activity, 30);
        touch(activity);
        assertEquals(2, view.flag);
        // After the second touch, these 30 frames must not move x from 3.
        frames(activity, 30);
        assertEquals(3, view.shiftX, 1e-9);
        assertEquals(0, view.shiftY, 1e-9);
    }

    @Test
    public void thirdTouchResetsTheCurve() {
        Activity activity = start();
        MyTwokansu2 view = graph(activity);
        touch(activity);
        // 100 frames cover the 60 along x and 40 along y.
        frames(activity, 100);
        touch(activity);
        touch(activity);
        assertEquals(0, view.flag);
        // One frame is drawn before the reset is checked.
        frame(activity);
        assertEquals(0, view.shiftX, 1e-9);
        assertEquals(0, view.shiftY, 1e-9);
        assertTrue(blueAt(frame(activity), view, 240, 250));
    }
}
