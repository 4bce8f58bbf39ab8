/*
 * Runs one cold start under Robolectric against an in-process backend and logs the texts of each
 * screen it reaches. Robolectric records the activities an activity starts instead of opening
 * them, so each next screen is built by hand from the recorded intent. Native graphics mode is
 * what makes the final draw put real pixels into the PNG.
 */
import static com.wellelix.zuibangai.AppTesting.settle;
import static com.wellelix.zuibangai.AppTesting.texts;
import static com.wellelix.zuibangai.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * Starts the app as a user would: the backend replacement, then the manifest's launcher activity under
 * Robolectric (MyApplication.onCreate first). A fresh store goes: guest user -> sex popup -> a sex
 * chosen -> the main screen. Prints the texts on each screen and writes target/start-screen.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer.start(Integer.getInteger("zuibangai.port"));
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Uses the first MAIN/LAUNCHER match in the app's own package; if the manifest declares
		// none, get(0) throws and the test stops here.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
		PopupWindow popup = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 15000);
		print("启动页 " + launcher.getSimpleName(), guide.getWindow().getDecorView());
		// With no popup the click is skipped, and the wait below still decides whether a main
		// screen follows.
		if (popup != null) {
			print("性别弹窗", popup.getContentView());
			popup.getContentView().findViewById(
					guide.getResources().getIdentifier("pop_for_sex_choose_male", "id", guide.getPackageName())).performClick();
		}
		// The intent comes from the guide's shadow, and the main activity is then built from it.
		// If nothing was started within 15 seconds, the test prints a notice and ends without a
		// screenshot.
		Intent next = waitFor(() -> shadowOf(guide).getNextStartedActivity(), 15000);
		if (next == null) {
			System.out.println("没有进入主界面");
			return;
		}
		Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		settle(2000);
		View screen = main.getWindow().getDecorView();
		print("主界面 " + main.getClass().getSimpleName(), screen);
		// Both sides are at least 1 because Bitmap.createBitmap rejects a zero width or height,
		// which a view that was never laid out reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: " + png.getAbsolutePath());
	}

	static void print(String title, View root) {
		System.out.println("== " + title);
		for (String text : texts(root)) {
			System.out.println("  " + text);
		}
	}
}
