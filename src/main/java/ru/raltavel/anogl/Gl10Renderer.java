/*
 * Connects a SceneView to GLSurfaceView callbacks through the GL10 interface. A new surface drops
 * the scene and builds a fresh RenderContext; a resize sets the viewport. Each frame, between
 * beginFrame and endFrame, clears color and depth to opaque black and then lets the scene run
 * without drawing.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class Gl10Renderer implements GLSurfaceView.Renderer {
	final SceneView sceneView;
	private final SceneListener sceneListener;
	
	Gl10Renderer(SceneView sceneView, SceneListener sceneListener) {
		this.sceneView = sceneView;
		this.sceneListener = sceneListener;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Any scene is dropped on each new surface, so one must be assigned again, against the new
		// RenderContext, before frames show anything.
		sceneView.scene = null;
		sceneView.renderContext = new RenderContext(sceneView.getContext(), SceneView.defaultSampler);
		if (sceneListener != null) {
			sceneListener.onContextCreated(sceneView.renderContext);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl10, int width, int height) {
		gl10.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl10) {
		sceneView.beginFrame();
		
		gl10.glClearColor(0, 0, 0, 1);
		gl10.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		if (sceneView.scene != null) {
			// Passing false runs the scene's timing, update and onDraw steps but skips drawScene,
			// so the clear above is all this renderer puts on screen.
			sceneView.scene.render(sceneView.renderContext, sceneView.getWidth(), sceneView.getHeight(), false);
		}
			
		sceneView.endFrame();
	}
}
