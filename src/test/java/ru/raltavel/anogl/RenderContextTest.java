/*
 * Checks RenderContext's loading. A PLY model must get a unit tangent perpendicular to the normal
 * at every vertex, and getTexture must return a registered resource or cache a loaded file by its
 * path.
 */
package ru.raltavel.anogl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RenderContextTest {
	private final RenderContext context = new RenderContext(RuntimeEnvironment.getApplication(),
			new SamplerState(MinFilter.LINEAR_MIPMAP_LINEAR, MagFilter.LINEAR, WrapMode.REPEAT, WrapMode.REPEAT));
	
	@Test
	public void loadsPlyModelWithTangents() {
		Mesh mesh = context.loadModel("Meshes/Coin.ply");
		// Offsets and stride count floats, so component i of vertex v's attribute sits at v *
		// stride + offset + i.
		int n = mesh.offsets.get(VertexAttribute.NORMAL), t = mesh.offsets.get(VertexAttribute.TANGENT);
		int count = mesh.vertices.capacity() / mesh.stride;
		assertTrue(count > 0 && mesh.indices.capacity() > 0);
		for (int v = 0; v < count; v++) {
			float dot = 0, length = 0;
			for (int i = 0; i < 3; i++) {
				float tangent = mesh.vertices.get(v * mesh.stride + t + i);
				dot += tangent * mesh.vertices.get(v * mesh.stride + n + i);
				length += tangent * tangent;
			}
			assertEquals(1, length, 1e-4f);
			assertEquals(0, dot, 1e-4f);
		}
	}
	
	@Test
	public void getTextureReturnsRegisteredOrLoadsOnce() {
		Texture shineMap = new Texture();
		context.putResource("ShineMap", shineMap);
		assertSame(shineMap, context.getTexture("ShineMap"));
		
		Texture coin = context.getTexture("Textures/Coin3NM.png");
		// The second call must hit the cache instead of loading a new texture.
		assertSame(coin, context.getTexture("Textures/Coin3NM.png"));
	}
}
