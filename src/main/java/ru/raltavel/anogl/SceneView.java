/*
 * Sets up a GL surface, choosing a GLES 2 or GL10 renderer from the device's reported GL ES
 * version, and holds the current scene and render context for that renderer. A lock shared by
 * setScene, beginFrame and endFrame keeps the scene reference stable while a frame runs; each
 * beginFrame must be paired with an endFrame on the same thread.
 */
package ru.raltavel.anogl;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * GLSurfaceView hosting a {@link Scene}. Uses OpenGL ES 2.0 where the device offers it, otherwise
 * GL10, where the scene advances but does not draw. The listener sets the scene with
 * {@link #setScene(Scene)} once the context exists.
 */
public class SceneView extends GLSurfaceView {
	/** The default sampler for textures */
	public static SamplerState defaultSampler = new SamplerState(MinFilter.LINEAR_MIPMAP_LINEAR, MagFilter.LINEAR,
			WrapMode.REPEAT, WrapMode.REPEAT);
	
	Scene scene;
	RenderContext renderContext;
	
	/** Held for each frame, so a scene set from another thread is not swapped mid-frame */
	private final ReentrantLock frameLock = new ReentrantLock();
	
	public SceneView(Context context, SceneListener sceneListener) {
		super(context);
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion keeps the major version in the high sixteen bits, so 0x20000 means
		// version 2.0.
		if (activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000) {
			setEGLContextClientVersion(2);
			setRenderer(new GlesRenderer(this, sceneListener));
		} else {
			setRenderer(new Gl10Renderer(this, sceneListener));
		}
	}
	
	public void setScene(Scene scene) {
		frameLock.lock();
		this.scene = scene;
		frameLock.unlock();
	}
	
	void beginFrame() {
		frameLock.lock();
	}
	
	void endFrame() {
		frameLock.unlock();
	}
}
