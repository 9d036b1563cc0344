// Stand-in for the AChartEngine charting library's series renderer, which can't be had here:
// only the colour is used by the drawing; the other settings are accepted and ignored.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

	private int color = Color.BLUE;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float lineWidth) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setDisplayChartValuesDistance(int distance) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setStroke(BasicStroke stroke) {
	}
}
