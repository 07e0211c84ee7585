/*
 * Starts MainActivity against a local backend and exports what the home screen shows. The API
 * property is set before the activity is built, so NetworkClient's interceptor sends every request
 * to the local server. The agreement is accepted only if its dialog is up. The test then waits for
 * a home text view to fill, lets pending requests settle, prints the texts and draws the window
 * into a PNG.
 */
package com.cloud.xuenongwang;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cloud.xuenongwang.net.NetworkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendStub;

/**
 * The app's start here (README): serves the backend stand-in on 127.0.0.1, starts MainActivity as
 * Android would, agrees to the first-launch agreement, then prints the home screen's texts and
 * saves it as target/home.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(0);
        System.setProperty(NetworkClient.API_PROPERTY, backend.baseUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog agreement = ShadowDialog.getLatestDialog();
            // When no agreement dialog is showing, the click is skipped and the run goes on to the
            // home screen.
            if (agreement != null && agreement.isShowing()) {
                System.out.println("== agreement: " + AppTestSupport.texts(agreement.getWindow().getDecorView()));
                agreement.findViewById(R.id.tv_agree).performClick();
            }
            // zb_b_text3 becoming non-empty is the sign that home data has arrived; waitFor fails
            // the test after 15 seconds.
            AppTestSupport.waitFor(() -> ((android.widget.TextView) activity.findViewById(R.id.zb_b_text3)).length() > 0);
            AppTestSupport.settle();
            View screen = activity.getWindow().getDecorView();
            System.out.println("== home screen:");
            for (String text : AppTestSupport.texts(screen)) {
                System.out.println("  " + text);
            }
            // The bitmap takes the decor view's laid-out size, which follows the qualifiers:
            // 360×760 dp at xhdpi (×2) is 720×1520 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
