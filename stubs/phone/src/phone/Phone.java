// The phone's stand-in, run by the start command (stubs/start.sh): launches the app's launcher activity under
// Robolectric with native graphics, lets the home tab load from the shop server's stand-in (its own process,
// started by start.sh; this class does not start one), prints the texts the screen shows and writes a
// screenshot to target/phone-home.png. Not named *Test, so the normal test run leaves it out.
package phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevex.weita.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    @Test
    public void start() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/banner/list").openConnection();
        if (c.getResponseCode() != 200) throw new IllegalStateException("the shop server stand-in does not answer");
        c.disconnect();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The home tab has loaded when the number of texts it shows has grown and then stays (the countdown ticks on).
        List<String> last = texts(decor);
        long stableSince = 0, end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && (stableSince == 0 || System.currentTimeMillis() - stableSince < 2000)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = texts(decor);
            if (now.size() != last.size()) stableSince = System.currentTimeMillis();
            last = now;
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        System.out.println("---- the screen shows ----");
        for (String t : last) System.out.println(t);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/phone-home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot (" + decor.getWidth() + "x" + decor.getHeight() + "): " + png.getAbsolutePath());
    }

    /** The texts of the shown text views, top to bottom as the view tree holds them. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
