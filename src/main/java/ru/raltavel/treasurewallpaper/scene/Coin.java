/*
 * Draws a coin that follows a Spinner's body: the constructor stacks two renderables on one shared
 * mesh, the coin surface and then its shine, and each update copies the body's position and
 * rotation onto this queue so both passes move together.
 */
package ru.raltavel.treasurewallpaper.scene;

import ru.raltavel.anode.Body;
import ru.raltavel.anogl.Mesh;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.Renderable;
import ru.raltavel.anogl.RenderQueue;
import ru.raltavel.treasurewallpaper.physics.Spinner;
import ru.raltavel.treasurewallpaper.scene.shaders.CoinShader;
import ru.raltavel.treasurewallpaper.scene.shaders.CoinShineShader;

public class Coin extends RenderQueue
{
	private Spinner spinner;
	
	public Coin(RenderContext context, Spinner spinner, String texture)
	{
		this.spinner = spinner;
		
		// The mesh is cached in the context under "Coin", so only the first Coin built reads the
		// model file and later coins reuse the same mesh.
		Mesh mesh = context.getMesh("Coin");
		
		if (mesh == null)
		{
			mesh = context.loadModel("Meshes/Coin.ply");
			context.putMesh("Coin", mesh);
		}
		
		// Добавляем монетку.
		
		Renderable coin = new Renderable();
		coin.setMesh(mesh);
		coin.setMaterial(new CoinShader(context, texture));
		coin.setPriority(1);
		add(coin);
		
		// Добавляем блеск.
		
		Renderable coinShine = new Renderable();
		coinShine.setMesh(mesh);
		coinShine.setMaterial(new CoinShineShader(context));
		coinShine.setPriority(2);
		add(coinShine);
	}
	
	@Override
	public void update(float elapsedTime)
	{
		super.update(elapsedTime);
		
		// The pose is read fresh every update; between updates the coin keeps the last copied
		// pose.
		Body body = spinner.getNode();
		setPosition(body.getPosition());
		setRotation(body.getRotation());
	}
}
