/*
 * A 2 by 2 quad drawn with GlowShader, given priority 1 and group 1.
 */
package ru.raltavel.treasurewallpaper.scene.effects;

import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.Renderable;
import ru.raltavel.anogl.mesh.util.QuadMeshes;
import ru.raltavel.treasurewallpaper.scene.shaders.GlowShader;

public class Glow extends Renderable
{
	public Glow(RenderContext context)
	{
		// Sets the inherited mesh and material fields directly instead of calling setters as Coin
		// does.
		mesh = QuadMeshes.createQuad(2.0f, 2.0f);
		material = new GlowShader(context);
		setPriority(1);
		setGroup(1);
	}
}
