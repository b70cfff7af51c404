/*
 * Sort key for RenderQueue.sort: lower groups come first, and within a group larger depth comes
 * first, so nearer renderables draw later.
 */
package ru.raltavel.anogl;

import java.util.Comparator;

/**
 * Orders renderables by group ascending, then farther first.
 */
public class DepthComparator implements Comparator<Renderable> {
	@Override
	public int compare(Renderable a, Renderable b) {
		int order = Integer.compare(a.group, b.group);
		return order != 0 ? order : Float.compare(b.depth, a.depth);
	}
}
