package ru.raltavel.anogl;

import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Scene. Manages drawing objects, environment settings, etc. 
 */
public abstract class Scene {
	/** Render queue for opaque objects */
	protected RenderQueue opaqueQueue;
	
	/** Render queue for transparent objects */
	protected RenderQueue transparentQueue;
	
	/** The camera. Defines projection settings and camera position */
	protected Camera camera;
	

	/** List of objects to be drawn */
	protected List<Renderable> renderables = new ArrayList<Renderable>();
	
	/** Scene is initialized and {@link #onCreate(RenderContext)} called? */
	protected boolean initialized;
	
	/** Requested frame interval in milliseconds */
	protected long frameIntervalMs;
	
	/** Time of the last frame */
	protected long lastFrameTime;
	
	/** FPS of the last frame */
	protected float lastFps;
	/** FPS of the current frame */
	protected float currentFps;
	/** Average FPS (average of current and last FPS) */
	protected float averageFps;
	
	/** Enable debug printings */
	protected boolean debugLog;
	
	/** Queue of pending actions */
	protected Queue<Runnable> pendingTasks = new LinkedList<Runnable>();
	
	/** The comparator used to sort objects */
	protected DepthComparator renderableComparator = new DepthComparator();

	/** Current viewport width */
	protected int viewWidth;
	/** Current viewport height */
	protected int viewHeight;
	/**
	 * Viewport aspect ratio (viewport width/viewport height) 
	 * Updated when {@link #viewWidth}/{@link #viewHeight} updated
	 */
	protected float aspectRatio = 1.5f;
	
	/** Use orthographic projection; false assumes perspective projection. */
	protected boolean orthographic = false;
	/** Field of view (in Y direction, degrees). Used for perspective projection */
    protected float fieldOfView = 45.0f;
    /** Vertical scale for orthographic projection. */
    protected float orthoScale = 1.0f;
    /** Distance to the near clipping plane */
    protected float nearPlane = 1.0f;
    /** Distance to the far clipping plane */
    protected float farPlane = 100.0f;
    
    /** List of updaters called before drawing each frame */
    protected List<Updater> updaters = new ArrayList<Updater>();
	
	/**
	 * Default rate of 30 fps gives frameIntervalMs = round(1000 / 30) = 33.
	 */
	public Scene() {
		setFrameRate(30.0f);
	}
	
	/**
	 * Updaters get release() only when the scene is finalized; clearUpdaters() does not release
	 * them.
	 */
	@Override
	protected void finalize() {
		for (int i = 0, count = updaters.size(); i < count; i++) {
			Updater updater = updaters.get(i);
			updater.release();
		}
	}

	protected void onCreate(RenderContext context) {}
	protected void onResize(RenderContext context) {}
	protected void onUpdate(RenderContext context, float timeDelta) {}
	protected void onDraw(RenderContext context) {}
	
	/**
	 * The interval is rounded to whole milliseconds, so 60 fps gives round(16.67) = 17 ms, an
	 * actual cap near 58.8 fps.
	 */
	public void setFrameRate(float frameRate) {
		frameIntervalMs = Math.round(1000.0f / frameRate);
	}
	
	public void addUpdater(Updater updater) {
		updaters.add(updater);
	}
	
	public void clearUpdaters() {
		updaters.clear();
	}
	
	/**
	 * Creation is lazy: the queues and camera exist only after the first call, and onCreate runs
	 * before any resize so it can set projection fields first.
	 */
	public void render(RenderContext context, int viewWidth, int viewHeight, boolean draw) {
		if (!initialized) {
			opaqueQueue = new RenderQueue();
			transparentQueue = new RenderQueue();
			camera = new Camera();
			camera.setLookAt(0, 0, 10, 0, 0, 0, 0, 1, 0);
			onCreate(context);
			initialized = true;
		}
		
		// Both sizes start at 0, so the first call with a non-empty view always runs
		// updateProjection and onResize.
		if (this.viewWidth != viewWidth || this.viewHeight != viewHeight) {
			this.viewWidth = viewWidth;
			this.viewHeight = viewHeight;
			aspectRatio = viewWidth / (float) viewHeight;
			updateProjection();
			onResize(context);
		}
		
		long currentTime = SystemClock.uptimeMillis();
		// On the first frame, or if the clock value goes backwards, timing restarts from now, so
		// the first frame waits one full interval.
		if (lastFrameTime == 0L || currentTime < lastFrameTime) {
			lastFrameTime = currentTime;
		}
		
		// wait until the frame interval has passed, running pending tasks meanwhile
		long deltaTimeMillis;
		// This spins on the render thread until the interval has passed, draining posted tasks
		// between checks.
		while (true) {
			deltaTimeMillis = currentTime - lastFrameTime;
			if (deltaTimeMillis >= frameIntervalMs) {
				break;
			} else {
				runPendingTasks();
				Thread.yield();
				currentTime = SystemClock.uptimeMillis();
			}
		}
		lastFrameTime = currentTime;
		
		// time of frame equals time difference between previous and current
		float delta = deltaTimeMillis * 0.001f;
		// With frameIntervalMs of 0, two frames in the same millisecond give delta 0 and report 0
		// fps. Otherwise 33 ms gives delta 0.033 s and about 30.3 fps.
		currentFps = deltaTimeMillis == 0 ? 0 : 1 / delta;
		// average last and current FPS
		averageFps = 0.5f * (currentFps + lastFps);
		lastFps = currentFps;
		
		if (debugLog) {
			Log.v("Scene", "averageFps=" + averageFps + ", currentFps=" + currentFps);
		}
		
		// Tasks run before onUpdate, so changes posted from other threads are seen in this frame's
		// update.
		runPendingTasks();
		onUpdate(context, delta);
		
		opaqueQueue.update(delta);
		transparentQueue.update(delta);
		// The camera is updated before updateCamera so transparent depths are computed from this
		// frame's position.
		camera.time += delta;
		camera.update();
		updateCamera();
		onDraw(context);
		
		// With draw false, the scene state still advances, but no GL drawing happens here.
		if (draw) {
			drawScene();
		}
		
		checkGlError();
	}
	
	protected void drawScene() {
		if (!initialized) {
			throw new RuntimeException("Scene not created");
		}
		
		renderables.clear();
		opaqueQueue.collect(renderables);
		transparentQueue.collect(renderables);
		// The list is rebuilt every frame from both queues, then ordered by the depth comparator.
		Collections.sort(renderables, renderableComparator);
		
		// Updaters see the sorted list and the updated camera before anything is drawn.
		for (int i = 0, count = updaters.size(); i < count; i++) {
			Updater updater = updaters.get(i);
			updater.update(renderables, camera);
		}
		
		// make sure the depth mask is enabled before clearing the depth buffer
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glClearColor(camera.clearColor[0], camera.clearColor[1], camera.clearColor[2], camera.clearColor[3]);
		GLES20.glClearDepthf(1);
		// glClear obeys the write masks, so any mask a renderable left off would stop that buffer
		// from being cleared.
		GLES20.glColorMask(true, true, true, true);
		GLES20.glDepthMask(true);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		
		for (int i = 0, count = renderables.size(); i < count; i++) {
			Renderable renderable = renderables.get(i);
			renderable.draw(camera);
		}
	}
	
	protected void checkGlError() {
		// glGetError returns one error flag per call, so only one is logged per frame.
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			Log.e("Scene", GlErrors.getErrorString(error));
		}
	}
	
	
	/**
	 * Needs the camera, so it must be called from onCreate or later, not from the constructor.
	 */
	protected void setPerspective(float fov, float nearPlane, float farPlane) {
		orthographic = false;
		fieldOfView  = fov;
		this.nearPlane = nearPlane;
		this.farPlane = farPlane;
		updateProjection();
	}

    protected void updateProjection() {
    	if (orthographic) {
    		camera.setOrthographic(orthoScale, aspectRatio, nearPlane, farPlane);
    	} else {
    		camera.setPerspective(fieldOfView, aspectRatio, nearPlane, farPlane);
    	}
    }
    
    protected void updateCamera() {
    	transparentQueue.updateDepths(camera.position);
    }
    
    /**
     * May be called from any thread. The task runs later on the render thread.
     */
    protected void post(Runnable task) {
    	synchronized (pendingTasks) {
			pendingTasks.offer(task);
		}
    }
    
    /**
     * The lock is held while tasks run, so other threads calling post block until the queue is
     * empty.
     */
    protected void runPendingTasks() {
    	synchronized (pendingTasks) {
			while (pendingTasks.peek() != null) {
				pendingTasks.poll().run();
			}
		}
    }
}
