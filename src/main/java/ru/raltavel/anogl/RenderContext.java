/*
 * Per-context registry and asset loader: named objects and meshes live in two maps, and loaders
 * read PLY models, shader sources and images from the app's assets. Textures are uploaded with the
 * shared default sampler, and getTexture caches each loaded texture in the resource map under its
 * path. Every loader creates GL objects, so it must run on the thread that owns the context.
 */
package ru.raltavel.anogl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import ru.raltavel.anogl.mesh.util.MeshParser;

/**
 * Resources of one GL context: named objects and meshes, and loaders for assets. A failed asset
 * read throws a RuntimeException naming the asset.
 */
public class RenderContext {
	private final Context context;
	private final SamplerState defaultSampler;
	/**
	 * putResource and getTexture share this map, so a name registered with a non-Texture object
	 * makes getTexture throw ClassCastException.
	 */
	private final Map<String, Object> resources = new HashMap<String, Object>();
	private final Map<String, Mesh> meshes = new HashMap<String, Mesh>();
	
	public RenderContext(Context context, SamplerState defaultSampler) {
		this.context = context;
		this.defaultSampler = defaultSampler;
	}
	
	public Object getResource(String name) {
		return resources.get(name);
	}
	
	public void putResource(String name, Object resource) {
		resources.put(name, resource);
	}
	
	public Mesh getMesh(String name) {
		return meshes.get(name);
	}
	
	public void putMesh(String name, Mesh mesh) {
		meshes.put(name, mesh);
	}
	
	public Mesh loadModel(String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return new MeshParser().load(in);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load " + path, e);
		}
	}
	
	public Program loadShader(String path) {
		try (InputStream in = context.getAssets().open(path)) {
			// The \A delimiter makes next() return the whole stream as one token; an empty asset
			// throws NoSuchElementException.
			return new Program(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} catch (IOException e) {
			throw new RuntimeException("Cannot load " + path, e);
		}
	}
	
	/**
	 * Decodes an image asset into a texture with the default sampler, with mipmaps when its
	 * min filter uses them.
	 */
	public Texture loadTexture(String path) {
		Bitmap bitmap;
		try (InputStream in = context.getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load " + path, e);
		}
		Texture texture = new Texture();
		// The new Texture is still bound, so the sampler settings and the image go to it.
		defaultSampler.apply();
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// Once uploaded, the pixels are held by GL, so the bitmap's memory is freed at once.
		bitmap.recycle();
		if (defaultSampler.minFilter == MinFilter.LINEAR_MIPMAP_LINEAR) {
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
		}
		return texture;
	}
	
	/**
	 * The texture registered under name; when none is, the asset at that path is loaded and
	 * registered.
	 */
	public Texture getTexture(String name) {
		Texture texture = (Texture) resources.get(name);
		if (texture == null) {
			texture = loadTexture(name);
			resources.put(name, texture);
		}
		return texture;
	}
}
