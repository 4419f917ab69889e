/*
 * Launches the app and clicks each bottom-bar button in order. After each click it prints the
 * button's label, a note when a DialogFragment is present, and every visible, non-empty text under
 * the main container. It then draws the window's decor view into a bitmap and writes it as a PNG.
 * Native graphics mode gives real pixels, and the fixed screen qualifiers keep the shot the same
 * size from run to run. The target directory must already exist, or opening the output file fails.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the server stand-in, then the app, each tab in turn. Prints what each tab shows and
 * writes its screenshot to target/tab-N.png. Not run by plain mvn test: mvn test -Dtest=Launch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
public class Launch extends AppTestBase {
    @Test
    public void start() throws Exception {
        launch();
        RadioGroup bar = activity.findViewById(R.id.main_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            // Waits until the tab's requests have answered, so the texts and the shot show loaded
            // data.
            settle();
            System.out.println("== tab " + i + ": " + ((TextView) bar.getChildAt(i)).getText());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    System.out.println("popup ad showing (its own window, not in the screenshot)");
                }
            }
            StringBuilder texts = new StringBuilder();
            collect(activity.findViewById(R.id.main_container), texts);
            System.out.println(texts);
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which the screen qualifiers fix.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/tab-" + i + ".png")) {
                // compress returns false when the PNG could not be written, which fails the test.
                assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips a hidden subtree as a whole: a GONE or INVISIBLE parent drops all of its
        // children's texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        // Depth-first in child order, so the texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
