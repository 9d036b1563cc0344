// Stand-in for the AChartEngine charting library's chart view, which can't be had here:
// draws each series (bars or joined points) within the renderer's axis range, in its
// series renderer's colour, with the axes and the x text labels.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * This stub draws the series itself in one fixed layout, unlike AChartEngine's chart view, which
 * hands drawing to a chart object that honours titles, grid, legend and margins.
 */
final class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final boolean bars;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, boolean bars) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		this.bars = bars;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float textSize = renderer.getLabelsTextSize();
		float left = textSize * 2, top = textSize, right = getWidth() - textSize * 2;
		float bottom = getHeight() - textSize * 2;
		double xMin = renderer.getXAxisMin(), xMax = renderer.getXAxisMax();
		double yMin = renderer.getYAxisMin(), yMax = renderer.getYAxisMax();
		if (yMax <= yMin) {
			yMin = yMax - 1;
		}
		// If the axis range was never set, both x bounds stay 0 here and nothing is drawn;
		// AChartEngine instead works out an unset range from the data.
		if (right <= left || bottom <= top || xMax <= xMin) {
			return;
		}
		float xScale = (float) ((right - left) / (xMax - xMin));
		float yScale = (float) ((bottom - top) / (yMax - yMin));
		float baseY = bottom - (float) ((Math.max(yMin, Math.min(0, yMax)) - yMin) * yScale);
		int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
		float barWidth = xScale * 0.8f / Math.max(count, 1);
		paint.setStrokeWidth(2);

		canvas.save();
		canvas.clipRect(0, top, getWidth(), bottom);
		for (int s = 0; s < count; s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(renderer.getSeriesRendererAt(s).getColor());
			float prevX = 0, prevY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + (float) ((series.getX(i) - xMin) * xScale);
				float y = bottom - (float) ((series.getY(i) - yMin) * yScale);
				if (bars) {
					float x0 = x - xScale * 0.4f + s * barWidth;
					canvas.drawRect(x0, Math.min(y, baseY), x0 + barWidth, Math.max(y, baseY), paint);
				} else {
					canvas.drawCircle(x, y, 3, paint);
					if (i > 0) {
						canvas.drawLine(prevX, prevY, x, y, paint);
					}
				}
				prevX = x;
				prevY = y;
			}
		}
		canvas.restore();

		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);

		paint.setColor(renderer.getXLabelsColor());
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
			double x = label.getKey();
			if (x >= xMin && x <= xMax) {
				canvas.drawText(label.getValue(), left + (float) ((x - xMin) * xScale),
						bottom + textSize * 1.5f, paint);
			}
		}
	}
}
