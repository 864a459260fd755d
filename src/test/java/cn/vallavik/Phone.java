package cn.vallavik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.vallavik.bjironpro.MainActivity;
import cn.vallavik.bjironpro.R;

/**
 * What the tests need of a phone beside Robolectric: the app's server (the stand-in in stubs/,
 * one process for the whole test run, at the address R.string.host names), the services the app
 * starts, and time for replies to arrive on the main thread.
 */
public final class Phone {

	/** The stand-in's settings, a copy of stubs/appinfo.properties that tests may rewrite. */
	public static File appInfoSettings;

	private Phone() {
	}

	/** The host the app reads from R.string.host. */
	public static String host() {
		return RuntimeEnvironment.getApplication().getString(R.string.host);
	}

	/**
	 * Starts the stand-in server once for the whole JVM (each Robolectric sandbox has its own copy
	 * of this class, so a system property records it), on the port of R.string.host.
	 */
	public static synchronized void startServer() throws Exception {
		String settings = System.getProperty("stub.appinfo");
		if (settings != null) {
			appInfoSettings = new File(settings);
			return;
		}
		String port = host().replaceAll(".*:", "");
		appInfoSettings = File.createTempFile("appinfo", ".properties");
		Files.copy(Paths.get("stubs/appinfo.properties"), appInfoSettings.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/IronServer.java", port,
				appInfoSettings.getPath()).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", Integer.parseInt(port))) {
				System.setProperty("stub.appinfo", appInfoSettings.getPath());
				return;
			} catch (Exception e) {
				assertTrue("stand-in server did not start", server.isAlive() && System.currentTimeMillis() < end);
				Thread.sleep(100);
			}
		}
	}

	/** Sets the app info the stand-in answers with. */
	public static void serveAppInfo(String version) throws Exception {
		Files.writeString(appInfoSettings.toPath(), "version=" + version + "\nqq=12345\nphone=01012345678\nemail=a@b.c\n");
	}

	/** Launches the main screen as a phone would and waits until the server's app info has arrived. */
	public static MainActivity launchMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		runStartedServices();
		waitFor(() -> main.getSharedPreferences("MainActivity", 0).contains("lianxiQQ"));
		return main;
	}

	/** Runs each service the app has started, as Android resolves its intent. */
	public static void runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
			Robolectric.buildService(service, intent).create().startCommand(0, 1);
		}
	}

	/** Lets the main thread run what arrives until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Drags a finger over the view from one height to another, then lets it settle. */
	public static void drag(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
	}

	/** Scrolls to the end of the list, where loading more starts. */
	public static void scrollToEnd(ListView list) {
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			drag(list, 400, 0);
		}
	}

	/** Scrolls to the top of the list, then pulls its header down. */
	public static void pullToRefresh(ListView list) {
		while (list.canScrollVertically(-1)) {
			drag(list, 10, 400);
		}
		drag(list, 10, 400);
	}
}
