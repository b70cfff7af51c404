/*
 * Builds a textured floor from its own mesh and shadeless material, puts it in group 1 and shifts
 * it by the given offset.
 */
package ru.raltavel.treasurewallpaper.scene;

import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.Renderable;
import ru.raltavel.anogl.RenderQueue;
import ru.raltavel.anogl.material.ShadelessMaterial;

public class Ground extends RenderQueue
{
	public Ground(RenderContext context, float x, float y, float z)
	{
		// Добавляем пол.
		
		Renderable ground = new Renderable();
		// Unlike Coin, the mesh is not cached in the context, so each Ground loads the model file
		// again.
		ground.setMesh(context.loadModel("Meshes/Ground.ply"));
		ground.setMaterial(new ShadelessMaterial(context, "Textures/Ground.png"));
		add(ground);
		
		// Переносим пол на указанное расстояние.
		
		setGroup(1);
		translate(x, y, z);
	}
}
