// Stand-in for the AChartEngine charting library's bar chart, which can't be had here:
// only the bar type the app names.
package org.achartengine.chart;

public final class BarChart {

	private BarChart() {
	}

	/**
	 * Lacks the library's STACKED type.
	 */
	public enum Type {
		DEFAULT
	}
}
