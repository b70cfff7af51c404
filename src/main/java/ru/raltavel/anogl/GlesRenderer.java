/*
 * Connects a SceneView to GLSurfaceView callbacks using static GLES20 calls and ignores the GL10
 * argument. A new surface drops the scene and rebuilds the RenderContext. Each frame, between
 * beginFrame and endFrame, either lets the scene fully draw itself or, with no scene, clears the
 * color buffer to opaque black.
 */
package ru.raltavel.anogl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GlesRenderer implements GLSurfaceView.Renderer {
	final SceneView sceneView;
	private final SceneListener sceneListener;
	
	GlesRenderer(SceneView sceneView, SceneListener sceneListener) {
		this.sceneView = sceneView;
		this.sceneListener = sceneListener;
	}

	@Override
	public void onSurfaceCreated(GL10 ignore, EGLConfig config) {
		sceneView.scene = null;
		sceneView.renderContext = new RenderContext(sceneView.getContext(), SceneView.defaultSampler);
		if (sceneListener != null) {
			sceneListener.onContextCreated(sceneView.renderContext);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 ignore, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 ignore) {
		sceneView.beginFrame();
		
		if (sceneView.scene != null) {
			sceneView.scene.render(sceneView.renderContext, sceneView.getWidth(), sceneView.getHeight(), true);
		} else {
			GLES20.glClearColor(0, 0, 0, 1);
			// glClear honours the color mask, so the mask is reset to let the clear reach all four
			// channels.
			GLES20.glColorMask(true, true, true, true);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		}
		
		sceneView.endFrame();
	}
}
