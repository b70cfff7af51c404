/*
 * Shared rendering constants: a linear, edge-clamped sampler state and the shine colour used by
 * the coin, shine and glow shaders.
 */
package ru.raltavel.treasurewallpaper.scene;

import ru.raltavel.anogl.Color;
import ru.raltavel.anogl.MagFilter;
import ru.raltavel.anogl.MinFilter;
import ru.raltavel.anogl.SamplerState;
import ru.raltavel.anogl.WrapMode;

public interface RenderState
{
	SamplerState SAMPLER_STATE = new SamplerState(MinFilter.LINEAR, MagFilter.LINEAR, WrapMode.CLAMP_TO_EDGE, WrapMode.CLAMP_TO_EDGE);
	
	Color SHINE_COLOR = new Color(1.0f, 0.7f, 0.0f);
}
