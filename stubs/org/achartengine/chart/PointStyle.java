// Stand-in for the AChartEngine charting library's point styles, which can't be had here:
// only the style the app names.
package org.achartengine.chart;

/**
 * Lacks the library's other styles, such as CIRCLE.
 */
public enum PointStyle {
	SQUARE
}
