/*
 * Tests Scene's frame lifecycle, RenderQueue ordering and SceneView's wiring. The first render
 * must run create, resize, update and draw in turn. Queues must sort by group, then back to front
 * from the camera. A view on a GLES 2.0 device must hand its frames to the scene that its listener
 * sets.
 */
package ru.raltavel.anogl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.raltavel.anvma.Vector3;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	/** Records its calls; an infinite frame rate gives interval 0, so render never waits on the clock. */
	static class RecordingScene extends Scene {
		final List<String> calls = new ArrayList<>();
		
		RecordingScene() {
			setFrameRate(Float.POSITIVE_INFINITY);
		}
		
		@Override
		protected void onCreate(RenderContext context) {
			calls.add("create");
			// Adding to opaqueQueue in onCreate is what lets render reach draw.
			opaqueQueue.add(new Renderable() {
				@Override
				public void draw(Camera camera) {
					calls.add("draw");
				}
			});
		}
		
		@Override
		protected void onResize(RenderContext context) {
			calls.add("resize");
		}
		
		@Override
		protected void onUpdate(RenderContext context, float timeDelta) {
			calls.add("update");
		}
	}
	
	@Test
	public void firstRenderCreatesResizesUpdatesAndDraws() {
		RecordingScene scene = new RecordingScene();
		// The 320 by 240 size is what brings the resize call, unlike the 0 by 0 view below.
		scene.render(null, 320, 240, true);
		assertEquals(Arrays.asList("create", "resize", "update", "draw"), scene.calls);
	}
	
	@Test
	public void queueSortsByGroupThenFarthestFirst() {
		RenderQueue queue = new RenderQueue(), near = new RenderQueue(), far = new RenderQueue(),
				ground = new RenderQueue();
		near.translate(0, 0, 5);
		ground.translate(0, 0, -20);
		ground.setGroup(1);
		queue.add(ground);
		queue.add(near);
		queue.add(far);
		// Seen from z = 10, near is 5 away, far 10 and ground 30, yet ground comes last because
		// its group 1 sorts after the others.
		queue.updateDepths(new Vector3(0, 0, 10));
		queue.sort();
		List<Renderable> list = new ArrayList<>();
		queue.collect(list);
		assertEquals(Arrays.asList(far, near, ground), list);
	}
	
	@Test
	public void viewShowsTheSceneItsListenerSets() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		RecordingScene scene = new RecordingScene();
		SceneView[] view = new SceneView[1];
		// The one-element array lets the lambda refer to the view that is still being constructed.
		view[0] = new SceneView(context, renderContext -> view[0].setScene(scene));
		// mRenderer is GLSurfaceView's private renderer field, read here to drive frames without a
		// GL thread.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view[0], "mRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onDrawFrame(null);
		// The view is 0 by 0, so no resize; drawing shows the GLES 2.0 renderer was chosen.
		assertEquals(Arrays.asList("create", "update", "draw"), scene.calls);
	}
}
