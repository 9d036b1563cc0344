// Stand-in for the AChartEngine charting library's line strokes, which can't be had here:
// only the stroke the app names.
package org.achartengine.renderer;

/**
 * Lacks the library's DASHED and DOTTED strokes.
 */
public enum BasicStroke {
	SOLID
}
