/*
 * Robolectric tests that start each launcher activity of the package from its own launcher intent
 * and then check what it draws or shows. They cover the dead-pixel colour steps timed on the main
 * looper's clock, the display-metric texts for two configurations, and the row scan's toast,
 * including its thread ending with the activity. They also cover the cube's rotation, read from a
 * proxy GL10 that records calls. The helpers find launcher entries, draw a view into a
 * display-sized bitmap and move the main looper's clock forward. Toasts are read from
 * Robolectric's shared record, so tests compare toast counts taken before and after a step.
 */
package com.king.displaytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes drawing into a Bitmap set real pixels, which getPixel then reads
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayTestTest {

	private static Intent launcher() {
		// Limiting the intent to this package keeps other packages' launcher entries out of the
		// query.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.king.displaytest");
	}

	private static List<ResolveInfo> entries() {
		return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher(), 0);
	}

	/** Builds the activity from the intent of its launcher entry, as the launcher starts it. */
	private static <T extends Activity> ActivityController<T> start(Class<T> c) {
		// The entry is matched by class name, so a class without a launcher entry fails with the
		// AssertionError below instead of being built.
		for (ResolveInfo entry : entries()) {
			if (entry.activityInfo.name.equals(c.getName())) {
				return Robolectric.buildActivity(c, launcher().setClassName(entry.activityInfo.packageName,
						entry.activityInfo.name)).setup();
			}
		}
		throw new AssertionError(c.getName() + " has no launcher entry");
	}

	private static View content(Activity a) {
		// The content frame's first child is the view the activity set as its content.
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The view drawn over the whole display. */
	private static Bitmap drawn(View v) {
		// The bitmap has the size of the display, and ARGB_8888 lets getPixel return full colour
		// ints that compare directly with the Color constants.
		DisplayMetrics dm = v.getResources().getDisplayMetrics();
		Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until ms after the given start. */
	private static void idleUntil(long start, long ms) {
		// The amount to idle is measured from the current uptime, so repeated calls land on fixed
		// offsets from start: with start 100, now 1600 and ms 6000, it idles 4500 ms.
		idle(start + ms - SystemClock.uptimeMillis());
	}

	@Test
	public void eachLauncherEntryStartsItsActivity() throws Exception {
		// A TreeSet makes the final comparison independent of the order the package manager lists
		// entries.
		Set<String> names = new TreeSet<>();
		for (ResolveInfo entry : entries()) {
			names.add(entry.activityInfo.name);
			assertFalse(entry.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString().isEmpty());
			@SuppressWarnings("unchecked")
			Class<Activity> c = (Class<Activity>) Class.forName(entry.activityInfo.name);
			Activity a = start(c).get();
			assertTrue(content(a).isShown());
		}
		assertEquals(new TreeSet<>(Arrays.asList(BadActivity.class.getName(), CanActivity.class.getName(),
				EachActivity.class.getName(), TouchRotateActivity.class.getName())), names);
	}

	@Test
	public void deadPixelTestStepsThroughItsColoursUntilPaused() {
		// The start time is taken before the activity is built, so each step time is an offset
		// from this moment.
		long created = SystemClock.uptimeMillis();
		View v = content(start(BadActivity.class).get());
		Bitmap first = drawn(v);
		assertEquals(Color.WHITE, first.getPixel(0, 0));
		assertEquals(Color.WHITE, first.getPixel(first.getWidth() - 1, first.getHeight() - 1));
		int[] at = { 1500, 6000, 11000, 16000, 21000, 26000 };
		int[] colours = { Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.GRAY };
		for (int i = 0; i < at.length; i++) {
			// One millisecond before each step the previous colour (white before the first) must
			// still show; at the step itself the new colour must show. For example, red at 5999
			// and blue at 6000.
			idleUntil(created, at[i] - 1);
			assertEquals(i == 0 ? Color.WHITE : colours[i - 1], drawn(v).getPixel(5, 5));
			idleUntil(created, at[i]);
			assertEquals(colours[i], drawn(v).getPixel(5, 5));
		}
		idleUntil(created, 28000);
		assertEquals("检测完毕~", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.GRAY, drawn(v).getPixel(5, 5));

		// A second activity is paused right after its first step. After a minute of idling across
		// pause and resume, it still shows red and has shown no further toast.
		created = SystemClock.uptimeMillis();
		ActivityController<BadActivity> paused = start(BadActivity.class);
		idleUntil(created, 1500);
		paused.pause();
		int toasts = ShadowToast.shownToastCount();
		idle(30000);
		paused.resume();
		idle(30000);
		assertEquals(Color.RED, drawn(content(paused.get())).getPixel(5, 5));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void screenParametersShowEachConfigurationsMetrics() {
		for (String qualifiers : new String[] { "mdpi", "w411dp-h914dp-xxhdpi" }) {
			RuntimeEnvironment.setQualifiers(qualifiers);
			CanActivity a = start(CanActivity.class).get();
			DisplayMetrics dm = a.getResources().getDisplayMetrics();
			// mdpi is 160 dpi and xxhdpi is 480 dpi.
			assertEquals(qualifiers.endsWith("xxhdpi") ? 480 : 160, dm.densityDpi);
			assertEquals("分辨率： " + dm.widthPixels + " * " + dm.heightPixels, text(a, R.id.fenbianlv));
			assertEquals("像素密度值： " + dm.density, text(a, R.id.density));
			assertEquals("DPI(每英寸像素数)： " + dm.densityDpi, text(a, R.id.densityDpi));
			assertEquals("xdpi: " + dm.xdpi, text(a, R.id.xdpi));
			assertEquals("ydpi： " + dm.ydpi, text(a, R.id.ydpi));
			assertEquals("scaledDensity: " + dm.scaledDensity, text(a, R.id.sdensity));
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void scanFillsEveryRowAndReportsItsMeasuredTime() throws Exception {
		View v = content(start(EachActivity.class).get());
		Pattern report = Pattern.compile("扫描渲染用时([0-9.]+)秒，非常棒！");
		Matcher m = null;
		// The scan runs on its own thread, so this loop sleeps in real time for up to about a
		// minute and idles the looper to run whatever the scan posted.
		for (int i = 0; i < 3000 && (m == null || !m.matches()); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			String toast = ShadowToast.getTextOfLatestToast();
			m = report.matcher(toast == null ? "" : toast);
		}
		assertTrue("the scan reported no time", m.matches());
		Bitmap last = drawn(v);
		assertEquals(Color.RED, last.getPixel(0, 0));
		assertEquals(Color.RED, last.getPixel(last.getWidth() - 1, last.getHeight() - 1));
		// The lower bound is 10 ms per row of the drawn bitmap: a height of 800 pixels requires a
		// reported time of at least 8.0 seconds.
		assertTrue(m.group(1), Float.parseFloat(m.group(1)) >= last.getHeight() * 10 / 1000f);

		// Closed before its scan ends, the activity's scan stops with it and reports nothing.
		Set<Thread> running = scans();
		ActivityController<EachActivity> closed = start(EachActivity.class);
		Set<Thread> scan = scans();
		// Removing the threads already running leaves only the scan started by this activity.
		scan.removeAll(running);
		assertEquals(1, scan.size());
		closed.pause().stop().destroy();
		int toasts = ShadowToast.shownToastCount();
		for (Thread t : scan) {
			t.join(1000);
			assertFalse("the scan runs on after its activity is destroyed", t.isAlive());
		}
		// Idling runs anything the scan posted before it stopped, so a late toast would change the
		// count.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	private static Set<Thread> scans() {
		Set<Thread> scans = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only live ScanThread instances count, so scans that have already finished are not
			// mistaken for new ones.
			if (t instanceof EachActivity.ScanThread && t.isAlive()) {
				scans.add(t);
			}
		}
		return scans;
	}

	@Test
	public void draggingTurnsTheCubeAndATapDoesNot() {
		TouchRotateActivity a = start(TouchRotateActivity.class).get();
		TouchSurfaceView cube = (TouchSurfaceView) ((ViewGroup) content(a)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// ACTION_DOWN only records the start point; the two moves add 60 then 100 pixels across
		// and 30 then 50 down.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 70, 130, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 170, 180, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 170, 180, 0));
		List<String> calls = frame(cube);
		// 160 pixels across turn it 90 degrees about y, 80 down 45 about x.
		assertTrue(calls.toString(), calls.contains("glRotatef[90.0, 0.0, 1.0, 0.0]"));
		assertTrue(calls.toString(), calls.contains("glRotatef[45.0, 1.0, 0.0, 0.0]"));
		// The draw must be the last recorded call: 4 is GL_TRIANGLES, 36 is the index count and
		// 5121 is GL_UNSIGNED_BYTE.
		int draw = calls.size() - 1;
		assertTrue(calls.get(draw), calls.get(draw).startsWith("glDrawElements[4, 36, 5121, "));
		// Both client arrays must be enabled before the draw call reads them.
		for (int array : new int[] { GL10.GL_VERTEX_ARRAY, GL10.GL_COLOR_ARRAY }) {
			int enabled = calls.indexOf("glEnableClientState[" + array + "]");
			assertTrue(calls.toString(), enabled >= 0 && enabled < draw);
		}

		// A tap without ACTION_MOVE only moves the recorded previous point, so the next frame's
		// calls equal the earlier ones.
		a.dispatchTouchEvent(MotionEvent.obtain(t + 40, t + 40, MotionEvent.ACTION_DOWN, 300, 400, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t + 40, t + 50, MotionEvent.ACTION_UP, 300, 400, 0));
		assertEquals(calls, frame(cube));
	}

	/** Draws one frame through the view's renderer, a GL10 that records its calls standing in for the GPU. */
	private static List<String> frame(TouchSurfaceView view) {
		List<String> calls = new ArrayList<>();
		// Every GL10 call is recorded as its name followed by its arguments and returns null.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					calls.add(method.getName() + Arrays.toString(args));
					return null;
				});
		// The surface callbacks run first so the frame has its projection set up, using a 320 by
		// 470 surface.
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 320, 470);
		view.onDrawFrame(gl);
		return calls;
	}
}
