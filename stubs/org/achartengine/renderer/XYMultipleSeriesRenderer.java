// Stand-in for the AChartEngine charting library's chart renderer, which can't be had here:
// keeps what the plain drawing uses (axis range, colours, labels text size, x text labels,
// series renderers); the other settings are accepted and ignored.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {

	/**
	 * Unset bounds stay 0 in this stub, while AChartEngine marks them as unset and takes the range
	 * from the series data.
	 */
	private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
	private int axesColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY;
	private float labelsTextSize = 10;
	private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
	private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public void setLabelsTextSize(float textSize) {
		labelsTextSize = textSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public Map<Double, String> getXTextLabels() {
		return Collections.unmodifiableMap(xTextLabels);
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return seriesRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	/**
	 * This setter and every one after it ignore their arguments, so grid, title, zoom, pan,
	 * margin, background and legend settings change nothing here, unlike in AChartEngine.
	 */
	public void setXLabels(int xLabels) {
	}

	public void setYLabels(int yLabels) {
	}

	public void setChartTitle(String title) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setChartTitleTextSize(float textSize) {
	}

	public void setAxisTitleTextSize(float textSize) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean enabled) {
	}

	public void setZoomEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setExternalZoomEnabled(boolean enabled) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void setShowGridX(boolean showGrid) {
	}

	public void setShowGridY(boolean showGrid) {
	}

	public void setFitLegend(boolean fit) {
	}

	public void setLegendHeight(int height) {
	}

	public void setAntialiasing(boolean antialiasing) {
	}

	public void setInScroll(boolean inScroll) {
	}

	public void setXLabelsAlign(Align align) {
	}

	public void setYLabelsAlign(Align align) {
	}

	public void setTextTypeface(String typefaceName, int style) {
	}

	public void setBarSpacing(double spacing) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setMarginsColor(int color) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setScale(float scale) {
	}

	public void setPointSize(float size) {
	}

	public void setMargins(int[] margins) {
	}
}
