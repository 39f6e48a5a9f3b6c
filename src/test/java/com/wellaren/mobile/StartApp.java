/*
 * Boots MainActivity under Robolectric against the stub feeds and waits for background work. It
 * then clicks through each tab and prints its list rows, and finally renders the first tab into a
 * PNG. TestHost supplies the server, the flag change and the waiting. The order matters: the
 * server and the flag must be in place before the activity is built.
 */
package com.wellaren.mobile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellaren.mobile.activity.MainActivity;
import com.wellaren.mobile.context.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): runs the app in Robolectric with the stub feed server up, waits for the
 * first refresh, prints each tab's rows and saves target/screenshot.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestHost.serveFeeds();
        TestHost.allowEmbeddedActivities();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplicationContext app = (ApplicationContext) activity.getApplication();
        // Idles the main looper until getNewArticleCount is 0, failing after ten seconds.
        TestHost.idleUntil(() -> app.getNewArticleCount() == 0);

        ViewGroup bar = activity.findViewById(android.R.id.tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            System.out.println("== " + ((TextView) bar.getChildAt(i)).getText());
            // The list comes from the tab's embedded activity, not from MainActivity's own layout.
            ListView list = activity.getCurrentActivity().findViewById(android.R.id.list);
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                // Passing no convert view asks the adapter for a fresh row.
                System.out.println("   " + text(list.getAdapter().getView(row, null, list)));
            }
        }
        bar.getChildAt(0).performClick();

        View decor = activity.getWindow().getDecorView();
        // Lays out the window at a fixed 480 by 800 pixels so it matches the bitmap size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String part = text(((ViewGroup) view).getChildAt(i));
            // The separator goes only between non-empty parts: children "A", "" and "B" give "A |
            // B".
            sb.append(sb.length() > 0 && !part.isEmpty() ? " | " : "").append(part);
        }
        return sb.toString();
    }
}
