/*
 * Shows, for one counter category, a week, month or year chart of stored daily counts, and can
 * cover the screen with a four-field passcode prompt. setValue reads the category's rows through
 * MySQLiteHalper into weekList, MonthList and yearList, records each list's largest and smallest
 * nonzero count, then redraws the period held in position. The six graph methods read those lists
 * and the shared axis fields and replace whatever sits in ll_graph with an achartengine bar or
 * line chart, or with a no-data message when every count in the list is zero. onClick switches
 * period and chart type and redraws from the lists already built, so fresh data appears only after
 * the next onResume. The static detailfilterpopupFlage, flipped in onPause, set in onBackPressed
 * and cleared in onResume, decides together with Comman.lock when onResume opens the passcode
 * prompt.
 */
package com.garberia.detail_filter;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.addictiontracker.R;
import com.garberia.been.AddictionCounterBeen;
import com.garberia.comman.Comman;
import com.garberia.comman.DateCoversion;
import com.garberia.session.MySQLiteHalper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Acts as its own click listener for the three period tabs and the two chart-type tabs; onClick
 * tells them apart by view id.
 */
public class DetailFilter_Screen extends Activity implements OnClickListener {
	
	/**
	 * The period and chart-type tabs; onClick recolors them so the selected one shows white text
	 * on header_bg1 and the others show header_bg1 text on white.
	 */
	private TextView	tv_barchart,tv_linechart,tv_titel,tv_week,tv_month,tv_year,tv_done,tv_filter;
	/**
	 * The four passcode digit fields, rebound by each passcodePopup call to the views of the newly
	 * inflated prompt.
	 */
	private EditText et_pass1, et_pass2, et_pass3, et_pass4;
	/**
	 * Holds exactly one child at a time, because every draw method calls removeAllViews before
	 * adding its chart or message.
	 */
	private LinearLayout ll_graph;
	private View mChart;
	/**
	 * Captured once in onCreate; its month length sizes MonthList and the month x axis, and its
	 * year length seeds the year buckets.
	 */
	Calendar calendar ;
	/**
	 * Category id from the intent extra "ID", 0 when the extra is absent; passed to every counter
	 * query in setValue.
	 */
	private int ID =0;
	/**
	 * Static, so the chosen period outlives this activity instance; the chart-type buttons in
	 * onClick branch on this value, while setValue branches on position instead.
	 */
	public static String current_graph ="week";
	
	/**
	 * Static and public, so every instance of this screen shares one flag; onResume opens the
	 * passcode prompt only when it is true.
	 */
	public static boolean detailfilterpopupFlage = false;
	/**
	 * Seven entries, one per day; position p holds the count for DateCoversion.getData(6 - p).
	 */
	private List<AddictionCounterBeen> weekList = new ArrayList<AddictionCounterBeen>();
	/**
	 * Month length plus one entries; position p holds the count for
	 * DateCoversion.getData(monthLength - p), so a 31-day month yields 32 entries.
	 */
	private List<AddictionCounterBeen> MonthList = new ArrayList<AddictionCounterBeen>();
	private List<AddictionCounterBeen> todayList = new ArrayList<AddictionCounterBeen>();
	/**
	 * Twelve summed buckets, plus a thirteenth only when the final range query returns rows.
	 */
	private List<AddictionCounterBeen> yearList = new ArrayList<AddictionCounterBeen>();
	/**
	 * Opened with this activity as context; every query in setValue and passcodePopup goes through
	 * it.
	 */
	private MySQLiteHalper myHelper = new MySQLiteHalper(this, 1);
	private Cursor cursor = null;
	/**
	 * Five day labels for the month charts, read by index k at x = 2, 9, 16, 23 and 30; the Temp
	 * lists only serve to reverse the order.
	 */
	private List<String> monthLableList = new ArrayList<String>();
	private List<String> monthLableListTemp = new ArrayList<String>();
	/**
	 * Five month labels for the year charts, read by index k at x = 0, 3, 6, 9 and 12.
	 */
	private List<String> yearLableList = new ArrayList<String>();
	private List<String> yearLableListTemp = new ArrayList<String>();
	
	/**
	 * Axis bounds written by whichever graph method runs last; the max and min per period come
	 * from setValue and feed those bounds.
	 */
	private int xAxicSize = 0,yAxicSize = 0,yAxicminSize=0,weekMax=0,montMax=0,todayMax=0,yearMax=0,weekMin=0,montMin=0,todayMin=0,yearMin=0;
	/**
	 * The four chart margins, 30 each, passed to setMargins; position is 0, 1 or 2 for week, month
	 * or year and picks the chart setValue redraws.
	 */
	private int top = 30,left=30,bottom=30,right=30,position=0;
	/**
	 * Password row for the prompt; opened by passcodePopup and closed only when the entered code
	 * matches.
	 */
	private Cursor cursor1 = null;
	// The passcode prompt last shown, so a resume while it still shows opens no second one.
	private Dialog passcodeDialog;
	/**
	 * Chart type shared by setValue and onClick: true draws bars, false draws lines.
	 */
	boolean isBarChart=false;
	/**
	 * Sets up the window and views only; the data load and first chart happen in onResume, which
	 * follows onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_filter__screen);
		calendar = Calendar.getInstance();
		ID = getIntent().getIntExtra("ID", 0);
		Maping();
	}

	/**
	 * Binds the layout's views and routes clicks on the five tabs to onClick.
	 */
	private void Maping() {
		tv_barchart=(TextView)findViewById(R.id.DetailFilter_Screen_bar_chart);
		tv_linechart=(TextView)findViewById(R.id.DetailFilter_Screen_line_chart);
		tv_titel=(TextView)findViewById(R.id.DetailFilter_Screen_titel);
		tv_week=(TextView)findViewById(R.id.DetailFilter_Screen_week);
		tv_month=(TextView)findViewById(R.id.DetailFilter_Screen_month);
		tv_year=(TextView)findViewById(R.id.DetailFilter_Screen_year);
		tv_done=(TextView)findViewById(R.id.DetailFilter_Screen_done);
		ll_graph=(LinearLayout)findViewById(R.id.DetailFilter_Screen_graph);
		
		
		tv_week.setOnClickListener(this);
		tv_month.setOnClickListener(this);
		tv_year.setOnClickListener(this);
		tv_barchart.setOnClickListener(this);
		tv_linechart.setOnClickListener(this);
		
	}
	/**
	 * Leaves with a slide animation after marking the flag.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The pause that follows this back press flips the flag, so it ends false and the next
		// screen's state starts from there.
		detailfilterpopupFlage = true;
		overridePendingTransition(R.anim.left_side_in, R.anim.right_slide_out);
		finish();
		
	}
	/**
	 * Rebuilds the lists and redraws on every resume, then decides whether to lock.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs before the prompt so the current chart is already drawn underneath the fullscreen
		// dialog.
		setValue();
		if (detailfilterpopupFlage) {
			detailfilterpopupFlage = false;
			// The flag is cleared first so a later resume does not prompt again unless another
			// pause sets it; the prompt needs Comman.lock as well.
			if (Comman.lock && (passcodeDialog == null || !passcodeDialog.isShowing())) {
				passcodePopup();
				
			}
		}

	}
	/**
	 * Flips the shared flag on every pause. From false it becomes true, so the next onResume
	 * prompts; from true, as after onBackPressed, it becomes false.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (detailfilterpopupFlage) {
			detailfilterpopupFlage = false;
		} else {
			detailfilterpopupFlage = true;
		}
	}
	/**
	 * Refills all three period lists from the database, derives their axis bounds and redraws the
	 * chart selected by position and isBarChart. A category with no rows leaves weekList and
	 * MonthList empty, and each graph method then shows its no-data message.
	 */
	private void setValue() {
		weekList.clear();
		todayList.clear();
		MonthList.clear();
		monthLableList.clear();
		monthLableListTemp.clear();
		yearList.clear();
		yearLableList.clear();
		yearLableListTemp.clear();
		// The minima are reassigned below only when their list has entries; with an empty list the
		// old minimum stays, but no graph reads it then because counter is zero.
		weekMax = 0;
		montMax = 0;
		yearMax = 0;
		// First pass: find today's row among the category's rows.
		cursor = myHelper.getCounterForCategory(myHelper, ID);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				if ((DateCoversion.getCurrentData().equalsIgnoreCase(cursor
						.getString(cursor.getColumnIndex("Count_Date"))))) {
					
					// No break, so when several rows share today's date the last one read wins.
					todayMax = cursor.getInt(cursor.getColumnIndex("Count"));
					
				} 
			} while (cursor.moveToNext());
		}
		cursor.close();
		// A fresh query for the week pass; the earlier cursor was closed just above.
		cursor = myHelper.getCounterForCategory(myHelper, ID);
		if (cursor.getCount() != 0) {
			// Counts down from 6 to 0, so the entry added first, at position 0, is for getData(6)
			// and the last, at position 6, is for getData(0).
			for (int i = 6; i >= 0; i--) {
				int index = 0;
				// The inner scan rewinds to the first row for each day, so each day reads the
				// whole cursor; a day with no matching row keeps count 0.
				cursor.moveToFirst();
				do {
					if ((DateCoversion.getData(i).trim().equalsIgnoreCase(cursor
							.getString(cursor.getColumnIndex("Count_Date"))))) {
						index=cursor.getInt(cursor.getColumnIndex("Count"));
						
					} 
				} while (cursor.moveToNext());
				if(index>weekMax){
					weekMax=index;
				}
				// The bean carries the day's count plus two DateCoversion strings for the day,
				// which the week charts join into each x label.
				weekList.add(new AddictionCounterBeen(0, index, 0, 0, "",	DateCoversion.getDateOfWeek(i), DateCoversion.getCurrentmonth(i), ""));
			}
		}
		cursor.close();
		cursor = myHelper.getCounterForCategory(myHelper, ID);
		if (cursor.getCount() != 0) {
			// Inclusive of 0, so a 31-day month runs 31 down to 0 and adds 32 entries; position p
			// matches getData(31 - p).
			for (int i =calendar.getActualMaximum(Calendar.DAY_OF_MONTH);i>= 0; i--) {
				int index = 0;
				cursor.moveToFirst();
				do {
					if ((DateCoversion.getData(i).trim().equalsIgnoreCase(cursor
							.getString(cursor.getColumnIndex("Count_Date"))))) {
						index=cursor.getInt(cursor.getColumnIndex("Count"));
						
					} 
				} while (cursor.moveToNext());
				if(index>montMax){
					montMax=index;
				}
				MonthList.add(new AddictionCounterBeen(0, index, 0, 0, "",DateCoversion.getCurrentmonth(i), "", ""));
				
			}
		}
		// The labels stand at x = 2, 9, 16, 23 and 30, and x = i is the day (month length - i)
		// days ago, so each label names the day at its place in a month of any length.
		for (int i = 0; i < 30; i=i+7) {
			// For a 31-day month this asks for offsets 1, 8, 15, 22 and 29; after the reversal
			// below, offset 29 labels x = 2, and 31 - 2 = 29.
			monthLableList.add(DateCoversion.getDateOfWeek(i + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 30));
			
		}
		// Reverses into the Temp list and copies back, so index k lines up with x = 2 + 7k in the
		// month charts.
		for (int i =monthLableList.size()-1; i >=0; i--) {
			monthLableListTemp.add(monthLableList.get(i));
			
		}
		monthLableList.clear();
		monthLableList.addAll(monthLableListTemp);
		// Asks for offsets 1, 4, 7, 10 and 13; after the reversal, getPreviousmonth(13) labels x =
		// 0 and getPreviousmonth(1) labels x = 12.
		for (int i = 1; i <=15; i=i+3) {
			yearLableList.add(DateCoversion.getPreviousmonth(i));
			
		}
		for (int i =yearLableList.size()-1; i >=0; i--) {
			yearLableListTemp.add(yearLableList.get(i));
		}
		yearLableList.clear();
		yearLableList.addAll(yearLableListTemp);
		// 365 or 366 for the calendar's year; the loop below steps this value back round by round.
		int tempdayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
		// The nested loops make twelve rounds in all; i and j only count them.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 3; j++) {
				int yearcount = 0;
				// Each round asks DateCoversion for a start and end date derived from the current
				// value t.
				String satrtdate = DateCoversion.getStartDate(tempdayOfYear);
				String enddate = DateCoversion.getEndDate(tempdayOfYear);
				int index = DateCoversion.getDayOfMonth(tempdayOfYear);
				// t moves back by getDayOfMonth(t), so the next round starts from the value just
				// before this bucket.
				tempdayOfYear = tempdayOfYear - index;
				// On the first round this closes the cursor left open by the month pass; later
				// rounds close the previous bucket's cursor.
				cursor.close();
				cursor = myHelper.getCounterForCategorymoth(myHelper, ID,
						satrtdate, enddate);
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();
					do {
						
						// Sums every row in the range, so a bucket's count is the total of its
						// daily counts, 0 when the range has none.
						yearcount = yearcount + cursor.getInt(cursor.getColumnIndex("Count"));
	
					} while (cursor.moveToNext());

				}
				if(yearcount>yearMax){
					yearMax=yearcount;
				}
				// Names the bucket by t + index, the value it was built from before the step back.
				yearList.add(new AddictionCounterBeen(0, yearcount, 0,0, "",DateCoversion.getYear(tempdayOfYear + index), "", ""));
			}
		}
		// One more bucket from getStartDate(0) and getEndDate(0), named by the t left after the
		// twelfth round.
		int yearcount = 0;
		String satrtdate = DateCoversion.getStartDate(0);
		String enddate = DateCoversion.getEndDate(0);
		cursor.close();
		cursor = myHelper.getCounterForCategorymoth(myHelper, ID,
				satrtdate, enddate);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				
				yearcount = yearcount + cursor.getInt(cursor.getColumnIndex("Count"));

			} while (cursor.moveToNext());

		}
		// Added only when the range has rows, so yearList holds 12 entries without them and 13
		// with them.
		if (cursor.getCount() != 0) {
			if(yearcount>yearMax){
				yearMax=yearcount;
			}
			yearList.add(new AddictionCounterBeen(0, yearcount, 0, 0, "",DateCoversion.getYear(tempdayOfYear), "", ""));
		}
		cursor.close();
		//// set minimum value in each graph bar ////
		if (weekList.size() > 0) {
			weekMin = weekList.get(0).getCount();
			for (int i = 1; i < weekList.size(); i++) {
				if (weekMin > weekList.get(i).getCount()) {
					if(weekList.get(i).getCount()!=0){
						weekMin = weekList.get(i).getCount();
					}
				} else if (weekMin == 0) {
					weekMin = weekList.get(i).getCount();
				}

			}

		} 
		
		// Same smallest-nonzero rule as the week block, applied to MonthList.
		if (MonthList.size() > 0) {
			montMin = MonthList.get(0).getCount();
			for (int i = 1; i < MonthList.size(); i++) {
				if (montMin > MonthList.get(i).getCount()) {
					if(MonthList.get(i).getCount()!=0){
						montMin = MonthList.get(i).getCount();
					}
				} else if (montMin == 0) {
					montMin = MonthList.get(i).getCount();
				}

			}

		} 
		// Same smallest-nonzero rule, applied to the year buckets.
		if (yearList.size() > 0) {
			yearMin = yearList.get(0).getCount();
			for (int i = 1; i < yearList.size(); i++) {
				if (yearMin > yearList.get(i).getCount()) {
					if(yearList.get(i).getCount()!=0){
						yearMin = yearList.get(i).getCount();
					}
				} else if (yearMin == 0) {
					yearMin = yearList.get(i).getCount();
				}

			}

		} 

		//// end set minimum value in each graph bar ////
		switch (position) {
		// position 0, 1 or 2 is set by the period buttons in onClick; its initial 0 makes the
		// first resume show the week.
		case 0:
			if (isBarChart) {
				weekGraphBar();
			} else {
				weekGraph();
			}
			break;
		case 1:
			if (isBarChart) {
				monthGraphBar();
			} else {
				monthGraph();
			}
			break;
		case 2:
			if (isBarChart) {
				yearGraphBar();
			} else {
				yearGraph();
			}
			break;

		default:
			break;
		}
		
	}
	/**
	 * Period buttons set current_graph and position and redraw; chart-type buttons set isBarChart
	 * and redraw the period in current_graph. Both redraw from the lists already built and run no
	 * query.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.DetailFilter_Screen_line_chart:
			
			
				// Line mode: the line tab takes the selected colors and the bar tab returns to
				// white.
				isBarChart=false;
				tv_barchart.setTextColor(getResources().getColor(R.color.header_bg1));
				tv_barchart.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_linechart.setTextColor(Color.WHITE);
				tv_linechart.setBackgroundColor(getResources().getColor(R.color.header_bg1));
				// Branches on the static current_graph, which the period buttons below keep in
				// step with position.
				if (current_graph.equalsIgnoreCase("week")) {
					weekGraph();
				} else if (current_graph.equalsIgnoreCase("month")) {
					monthGraph();

				} else if (current_graph.equalsIgnoreCase("year")) {
					yearGraph();

				}
			 
			break;
		case R.id.DetailFilter_Screen_bar_chart:
			
			// Bar mode, the mirror of the line case.
			isBarChart=true;
			tv_linechart.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_linechart.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_barchart.setTextColor(Color.WHITE);
			tv_barchart.setBackgroundColor(getResources().getColor(R.color.header_bg1));
			if (current_graph.equalsIgnoreCase("week")) {
				weekGraphBar();
			} else if (current_graph.equalsIgnoreCase("month")) {
				monthGraphBar();

			} else if (current_graph.equalsIgnoreCase("year")) {
				yearGraphBar();

			}
			
			
		
			break;

		// Each period case sets current_graph and position together, so setValue and the
		// chart-type buttons agree on the period.
		case R.id.DetailFilter_Screen_week:
			current_graph ="week";
			tv_week.setTextColor(Color.WHITE);
			tv_week.setBackgroundColor(getResources().getColor(R.color.header_bg1));
			tv_month.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_month.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_year.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_year.setBackgroundColor(Color.parseColor("#ffffff"));
			// Lets the next setValue, on resume, redraw the week.
			position=0;
			if(isBarChart){
				weekGraphBar();
			}else{
				weekGraph();
			
			}
			
			break;
		case R.id.DetailFilter_Screen_month:
			current_graph ="month";
			tv_week.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_week.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_month.setTextColor(Color.WHITE);
			tv_month.setBackgroundColor(getResources().getColor(R.color.header_bg1));
			tv_year.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_year.setBackgroundColor(Color.parseColor("#ffffff"));
			position=1;
			if(isBarChart){
				monthGraphBar();
			}else{
				monthGraph();
			
			}
			
			break;
		case R.id.DetailFilter_Screen_year:
			current_graph ="year";
			tv_week.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_week.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_month.setTextColor(getResources().getColor(R.color.header_bg1));
			tv_month.setBackgroundColor(Color.parseColor("#ffffff"));
			tv_year.setTextColor(Color.WHITE);
			tv_year.setBackgroundColor(getResources().getColor(R.color.header_bg1));
			position=2;
			if(isBarChart){
				yearGraphBar();
			}else{
				yearGraph();
			
			}
			
			break;

		

		
		default:
			break;
		}
		
	}
	/**
	 * Shows the count setValue read for DateCoversion.getCurrentData() as centered text in place
	 * of a chart.
	 */
	private void todayGraph() {
		ll_graph.removeAllViews();
		LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		TextView tv_total = new TextView(DetailFilter_Screen.this);
		tv_total.setText(getString(R.string.detailfilter_total_alert) + todayMax);
		tv_total.setGravity(Gravity.CENTER);
		tv_total.setTextSize(20);
		tv_total.setTextColor(Color.BLACK);
		ll_graph.addView(tv_total);
	}
	
	/**
	 * Bar chart of the seven days in weekList, or the no-data message when every count is zero.
	 */
	private void weekGraphBar() {
		// Counts days with a nonzero value; zero means nothing to chart.
		int counter = 0;
		for (int i = 0; i < weekList.size(); i++) {
			if (weekList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			xAxicSize =6 ;
			// Adds a tenth of the max with integer division as headroom: a max of 25 gives 27, but
			// any max below 10 gives no headroom.
			yAxicSize =weekMax+weekMax/10;
			// Starts the axis at half the smallest nonzero count, rounded up: a min of 7 gives 7 -
			// 3 = 4, a min of 1 gives 1.
			yAxicminSize=weekMin-(weekMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");
			for (int i = 0; i < weekList.size(); i++) {
				// Zero days get no point, so bars appear only where a count exists, yet every day
				// keeps its x position i.
				if (weekList.get(i).getCount() != 0) {

					incomeSeries.add(i, weekList.get(i).getCount());
					// A second series at half each count with integer division, so 5 gives 2,
					// drawn in the transparent_background color resource.
					expenseSeries.add(i, weekList.get(i).getCount()/2);

				}

			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setDisplayChartValues(true);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setDisplayChartValues(true);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			// Zero automatic x labels, so only the text labels added below appear on the axis.
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);

			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGridY(true);
			multiRenderer.setShowGridX(true);
			multiRenderer.setFitLegend(true);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			// Uses the bounds computed above rather than letting the chart fit the data.
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			multiRenderer.setXAxisMin(0);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(1f);
			
			multiRenderer.setPointSize(5f);
			multiRenderer.setXTitle("Date");
			multiRenderer.setYTitle("Unit");
			// Labels every position from 0 to 6, days with zero count included, by joining the
			// entry's two date strings.
			for (int i = 0; i < weekList.size(); i++) {
				System.out.println("I = " + i + " value: " + weekList.get(i).getCurrent_date());
				multiRenderer.addXTextLabel(i, weekList.get(i).getName() + weekList.get(i).getCurrent_date());

			}
			// The order must match the dataset: the first renderer draws the first series.
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			// Clears the previous chart or message so the container holds only this chart.
			ll_graph.removeAllViews();
			mChart = ChartFactory.getBarChartView(DetailFilter_Screen.this,
					dataset, multiRenderer, Type.DEFAULT);
			ll_graph.addView(mChart);

		} else {
			// No-data branch: a centered black message fills the container instead of a chart.
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}

	/**
	 * Bar chart of MonthList over x from 0 to the month length, or the no-data message when every
	 * count is zero.
	 */
	private void monthGraphBar() {
		int counter = 0;
		for (int i = 0; i < MonthList.size(); i++) {
			if (MonthList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			// The month length, so for 31 days the axis ends at 31, the last of the 32 entry
			// positions.
			xAxicSize =calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;
			// Same headroom and floor formulas as the week chart, fed by the month max and min.
			yAxicSize =montMax+montMax/10;
			yAxicminSize=montMin-(montMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");

			for (int i = 0; i < MonthList.size(); i++) {
				if (MonthList.get(i).getCount() != 0) {

					incomeSeries.add(i, MonthList.get(i).getCount());
					expenseSeries.add(i, MonthList.get(i).getCount()/2);

				}

			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setDisplayChartValues(true);
			incomeRenderer.setDisplayChartValuesDistance(10);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setDisplayChartValues(true);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);
			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setLegendHeight(20);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			multiRenderer.setXAxisMin(0);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBarSpacing(0);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(2f);
			
			multiRenderer.setPointSize(5f);
			multiRenderer.setMargins(new int[]{top,left,bottom,right});
			
			// Labels x = 2, 9, 16, 23 and 30 with monthLableList entries 0 to 4; for a 28-day
			// month the list ends at position 28, so only four labels are placed.
			int j = 2;
			int k = 0;
			// Reached only when counter is above zero, so MonthList has an entry at 0.
			String temp = MonthList.get(0).getName();
			for (int i = 1; i < MonthList.size(); i++) {
				if (i == j) {
					System.out.println("Month Month sisisis: " + i);
					// The first label always appends a month string, taken from the entry at
					// position 0.
					if (k == 0) {
						multiRenderer.addXTextLabel(i, monthLableList.get(k)+ MonthList.get(0).getName());
						temp = MonthList.get(i).getName();
					} else if (temp.equalsIgnoreCase(MonthList.get(i).getName())) {
						multiRenderer.addXTextLabel(i, monthLableList.get(k));
						temp = MonthList.get(i).getName();
					} else {
						temp = MonthList.get(i).getName();
						multiRenderer.addXTextLabel(
								i,
								monthLableList.get(k)
										+ MonthList.get(i).getName());
					}
					k = k + 1;
					j = j + 7;
				}
			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			ll_graph.removeAllViews();
			mChart = ChartFactory.getBarChartView(DetailFilter_Screen.this,
					dataset, multiRenderer, Type.DEFAULT);
			ll_graph.addView(mChart);
		} else {
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}
	/**
	 * Bar chart of the year buckets over x from -0.5 to 12, or the no-data message when every
	 * bucket is zero.
	 */
	private void yearGraphBar() {
		int counter = 0;
		for (int i = 0; i < yearList.size(); i++) {
			if (yearList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			// Twelve fits positions 0 to 12, enough for a thirteenth bucket.
			xAxicSize =12;
			yAxicSize =yearMax+yearMax/10;
			yAxicminSize=yearMin-(yearMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");
			for (int i = 0; i < yearList.size(); i++) {
				if (yearList.get(i).getCount() != 0) {

					incomeSeries.add(i, yearList.get(i).getCount());
					expenseSeries.add(i, yearList.get(i).getCount()/2);

				}

			}
			
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setDisplayChartValues(true);
			incomeRenderer.setDisplayChartValuesDistance(10);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setDisplayChartValues(true);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);
			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setLegendHeight(20);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			// Starting half a unit before 0 keeps the first bar clear of the y axis.
			multiRenderer.setXAxisMin(-0.5);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBarSpacing(0.5);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(2f);
			
			multiRenderer.setPointSize(5f);
			multiRenderer.setMargins(new int[]{top,left,bottom,right});
			// Labels x = 0, 3, 6, 9 and 12 with yearLableList entries 0 to 4; with only 12 buckets
			// the loop stops before 12 and places four labels.
			int j = 0;
			int k = 0;
			// Safe because counter above zero means yearList has an entry at 0; temp starts as
			// that entry's name, so the first comparison runs against it.
			String temp = yearList.get(0).getName();
			for (int i = 0; i < yearList.size(); i++) {
				if (j == i) {
					if (k == 0) {
						multiRenderer.addXTextLabel(i,	yearLableList.get(k) + yearList.get(i).getName());
					} else if (temp.equalsIgnoreCase(yearList.get(i).getName())) {
						multiRenderer.addXTextLabel(i,	yearLableList.get(k));
						temp = yearList.get(i).getName();
					} else {
						multiRenderer.addXTextLabel(i,yearLableList.get(k)	+ yearList.get(i).getName());
						temp = yearList.get(i).getName();
					}
					k = k + 1;
					j = j + 3;
				}
			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			ll_graph.removeAllViews();
			mChart = ChartFactory.getBarChartView(DetailFilter_Screen.this,
					dataset, multiRenderer, Type.DEFAULT);
			ll_graph.addView(mChart);
		} else {
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}
	
	/**
	 * Line version of weekGraphBar: same data, bounds and labels, with square points, solid
	 * strokes, x from -0.5 and the shared margins.
	 */
	private void weekGraph() {
		int counter = 0;
		for (int i = 0; i < weekList.size(); i++) {
			if (weekList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			xAxicSize =6 ;
			yAxicSize =weekMax+weekMax/10;
			yAxicminSize=weekMin-(weekMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");
			for (int i = 0; i < weekList.size(); i++) {
				if (weekList.get(i).getCount() != 0) {

					// Days with zero count are skipped, so the line joins only the days that have
					// a value.
					incomeSeries.add(i, weekList.get(i).getCount());
					expenseSeries.add(i, weekList.get(i).getCount()/2);

				}

			}
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setPointStyle(PointStyle.SQUARE);
			incomeRenderer.setStroke(BasicStroke.SOLID);
			incomeRenderer.setDisplayChartValues(true);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setDisplayChartValues(true);
			expenseRenderer.setPointStyle(PointStyle.SQUARE);	
			expenseRenderer.setStroke(BasicStroke.SOLID);
			expenseRenderer.setDisplayChartValues(true);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);

			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGridY(true);
			multiRenderer.setShowGridX(true);
			multiRenderer.setFitLegend(true);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setLegendHeight(20);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			multiRenderer.setXAxisMin(-0.5);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBarSpacing(0.5);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(1f);
			
			multiRenderer.setPointSize(5f);
			
			multiRenderer.setMargins(new int[]{top,left,bottom,right});
			// Same seven text labels as the bar chart, one per position.
			for (int i = 0; i < weekList.size(); i++) {
				System.out.println("I = " + i + " value: " + weekList.get(i).getCurrent_date());
				multiRenderer.addXTextLabel(i, weekList.get(i).getName() + weekList.get(i).getCurrent_date());

			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			ll_graph.removeAllViews();
			// Replaces the old view with a line chart built from the same dataset and renderer
			// setup.
			mChart = ChartFactory.getLineChartView(DetailFilter_Screen.this,
					dataset, multiRenderer);
			ll_graph.addView(mChart);

		} else {
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}
	
	/**
	 * Line version of monthGraphBar, with the same axis bounds and month labeling.
	 */
	private void monthGraph() {
		int counter = 0;
		for (int i = 0; i < MonthList.size(); i++) {
			if (MonthList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			xAxicSize =calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;
			yAxicSize =montMax+montMax/10;
			yAxicminSize=montMin-(montMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");

			for (int i = 0; i < MonthList.size(); i++) {
				if (MonthList.get(i).getCount() != 0) {

					incomeSeries.add(i, MonthList.get(i).getCount());
					expenseSeries.add(i, MonthList.get(i).getCount()/2);

				}

			}
			
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setDisplayChartValues(true);
			incomeRenderer.setDisplayChartValuesDistance(10);
			incomeRenderer.setPointStyle(PointStyle.SQUARE);	
			incomeRenderer.setStroke(BasicStroke.SOLID);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setDisplayChartValues(true);
			expenseRenderer.setPointStyle(PointStyle.SQUARE);	
			expenseRenderer.setStroke(BasicStroke.SOLID);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);
			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setLegendHeight(20);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			multiRenderer.setXAxisMin(-0.5);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBarSpacing(0.5);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(2f);
			
			multiRenderer.setPointSize(5f);
			multiRenderer.setMargins(new int[]{top,left,bottom,right});
			// Same labeling as monthGraphBar: x = 2 + 7k, with the month string added at the first
			// label and where it changes.
			int j = 2;
			int k = 0;
			String temp = MonthList.get(0).getName();
			for (int i = 1; i < MonthList.size(); i++) {
				if (i == j) {
					System.out.println("Month Month sisisis: " + i);
					if (k == 0) {
						multiRenderer.addXTextLabel(i, monthLableList.get(k)+ MonthList.get(0).getName());
						temp = MonthList.get(i).getName();
					} else if (temp.equalsIgnoreCase(MonthList.get(i).getName())) {
						multiRenderer.addXTextLabel(i, monthLableList.get(k));
						temp = MonthList.get(i).getName();
					} else {
						temp = MonthList.get(i).getName();
						multiRenderer
								.addXTextLabel(i, monthLableList.get(k)+ MonthList.get(i).getName());
					}
					k = k + 1;
					j = j + 7;
				}
			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			ll_graph.removeAllViews();
			mChart = ChartFactory.getLineChartView(DetailFilter_Screen.this,
					dataset, multiRenderer);
			ll_graph.addView(mChart);
		} else {
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}
	
	/**
	 * Line version of yearGraphBar over the same buckets, bounds and labels.
	 */
	private void yearGraph() {
		int counter = 0;
		for (int i = 0; i < yearList.size(); i++) {
			if (yearList.get(i).getCount() != 0) {
				counter = counter + 1;
			}
		}
		if (counter != 0) {
			xAxicSize =12;
			yAxicSize =yearMax+yearMax/10;
			yAxicminSize=yearMin-(yearMin/2);
			XYSeries incomeSeries = new XYSeries("");	
			XYSeries expenseSeries = new XYSeries("Expense");
			for (int i = 0; i < yearList.size(); i++) {
				if (yearList.get(i).getCount() != 0) {

					incomeSeries.add(i, yearList.get(i).getCount());
					expenseSeries.add(i, yearList.get(i).getCount()/2);

				}

			}
			
			XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
			dataset.addSeries(incomeSeries);
			dataset.addSeries(expenseSeries);

			XYSeriesRenderer incomeRenderer = new XYSeriesRenderer();
			incomeRenderer.setColor(Color.parseColor("#008b8b"));
			incomeRenderer.setFillPoints(true);
			incomeRenderer.setLineWidth(2);
			incomeRenderer.setDisplayChartValues(true);
			incomeRenderer.setDisplayChartValuesDistance(10);
			incomeRenderer.setPointStyle(PointStyle.SQUARE);	
			incomeRenderer.setStroke(BasicStroke.SOLID);
			XYSeriesRenderer expenseRenderer = new XYSeriesRenderer();
			expenseRenderer.setColor(getResources().getColor(R.color.transparent_background));
			expenseRenderer.setFillPoints(true);
			expenseRenderer.setLineWidth(2);
			expenseRenderer.setPointStyle(PointStyle.SQUARE);	
			expenseRenderer.setStroke(BasicStroke.SOLID);
			expenseRenderer.setDisplayChartValues(true);
			
			XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer();
			
			multiRenderer.setXLabels(0);
			multiRenderer.setChartTitle("");
			multiRenderer.setXTitle("");
			multiRenderer.setYTitle("");
			multiRenderer.setAxesColor(Color.parseColor("#008b8b"));
			multiRenderer.setXLabelsColor(Color.parseColor("#008b8b"));
			multiRenderer.setYLabelsColor(0, Color.parseColor("#008b8b"));
			multiRenderer.setChartTitleTextSize(28);
			multiRenderer.setAxisTitleTextSize(24);
			multiRenderer.setLabelsTextSize(13);
			multiRenderer.setZoomButtonsVisible(false);
			multiRenderer.setPanEnabled(false, false);
			multiRenderer.setClickEnabled(false);
			multiRenderer.setZoomEnabled(false, false);
			multiRenderer.setShowGrid(false);
			multiRenderer.setZoomEnabled(false);
			multiRenderer.setExternalZoomEnabled(false);
			multiRenderer.setAntialiasing(true);
			multiRenderer.setInScroll(false);
			multiRenderer.setLegendHeight(20);
			multiRenderer.setXLabelsAlign(Align.CENTER);
			multiRenderer.setYLabelsAlign(Align.RIGHT);
			multiRenderer.setTextTypeface("sans_serif", Typeface.NORMAL);
			multiRenderer.setYLabels(10);
			multiRenderer.setYAxisMax(yAxicSize);
			multiRenderer.setYAxisMin(yAxicminSize);
			multiRenderer.setXAxisMin(-0.5);
			multiRenderer.setXAxisMax(xAxicSize);
			multiRenderer.setBarSpacing(0.5);
			multiRenderer.setBackgroundColor(Color.TRANSPARENT);
			multiRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));
			multiRenderer.setApplyBackgroundColor(true);
			multiRenderer.setScale(2f);
			
			multiRenderer.setPointSize(5f);
			multiRenderer.setMargins(new int[]{top,left,bottom,right});
			// Same labeling as yearGraphBar: x = 3k, with the bucket name added at the first label
			// and where it changes.
			int j = 0;
			int k = 0;
			String temp = yearList.get(0).getName();
			for (int i = 0; i < yearList.size(); i++) {
				if (j == i) {
					if (k == 0) {
						multiRenderer.addXTextLabel(i,	yearLableList.get(k) + yearList.get(i).getName());
					} else if (temp.equalsIgnoreCase(yearList.get(i).getName())) {
						multiRenderer.addXTextLabel(i,	yearLableList.get(k));
						temp = yearList.get(i).getName();
					} else {
						multiRenderer.addXTextLabel(i,yearLableList.get(k)	+ yearList.get(i).getName());
						temp = yearList.get(i).getName();
					}
					k = k + 1;
					j = j + 3;
				}
			}
			multiRenderer.addSeriesRenderer(incomeRenderer);
			multiRenderer.addSeriesRenderer(expenseRenderer);
			ll_graph.removeAllViews();
			mChart = ChartFactory.getLineChartView(DetailFilter_Screen.this,dataset, multiRenderer);
			ll_graph.addView(mChart);
		} else {
			ll_graph.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			TextView tv_total = new TextView(DetailFilter_Screen.this);
			tv_total.setText(getString(R.string.detailfilter_nodata_alert));
			tv_total.setGravity(Gravity.CENTER);
			tv_total.setTextSize(20);
			tv_total.setTextColor(Color.BLACK);
			ll_graph.addView(tv_total);
		}

	}
	
	/////// password checking ///////
	private void passcodePopup() {
		// Builds a fullscreen, non-cancelable dialog with four digit fields. Typing in one field
		// moves focus to the next, and a nonempty fourth field triggers the check against the
		// stored password row.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.activity_login__screen, null);
		
		// Non-cancelable, so the back key cannot close it; only a matching code dismisses it.
		final Dialog dialog = new Dialog(DetailFilter_Screen.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setCancelable(false);
		// Kept so onResume can tell that this prompt is still on screen.
		passcodeDialog = dialog;
		// Read once when the prompt opens; every check uses its first row.
		cursor1 = myHelper.getUserPassword(myHelper);

		et_pass1 = (EditText) view.findViewById(R.id.Login_editText1);
		et_pass2 = (EditText) view.findViewById(R.id.Login_editText2);
		et_pass3 = (EditText) view.findViewById(R.id.Login_editText3);
		et_pass4 = (EditText) view.findViewById(R.id.Login_editText4);
		// Each watcher clears the next field before focusing it, so any digit left there is
		// dropped before the next one is typed.
		et_pass1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every change, including the setText("") calls made by other watchers and
				// the OK handler; the emptiness check turns those into no-ops, so clearing a field
				// never moves focus.
				if (!et_pass1.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass2.setText("");
					et_pass2.setFocusable(true);
					et_pass2.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass2.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass3.setText("");
					et_pass3.setFocusable(true);
					et_pass3.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass3.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!et_pass3.getText().toString().trim()
						.equalsIgnoreCase("")) {
					et_pass4.setText("");
					et_pass4.setFocusable(true);
					et_pass4.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_pass4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only a nonempty fourth field starts the check, so clearing it on retry does not
				// check again.
				if (!et_pass4.getText().toString().trim()
						.equalsIgnoreCase("")) {
					// Joins the four trimmed fields in order; a field holding more than one
					// character adds all of them.
					String st_len = et_pass1.getText().toString().trim();
					st_len += et_pass2.getText().toString().trim();
					st_len += et_pass3.getText().toString().trim();
					st_len += et_pass4.getText().toString().trim();
					// With no stored password row nothing happens, and the prompt stays open.
					if (cursor1.getCount() != 0) {
						cursor1.moveToFirst();
						// Compares case-insensitively after trimming both sides, against the first
						// row's U_Pass value.
						if (cursor1
								.getString(
										cursor1.getColumnIndex("U_Pass"))
								.trim().equalsIgnoreCase(st_len.trim())) {
							// Closed only on success; after a miss it stays open for the next
							// attempt.
							cursor1.close();
							dialog.dismiss();
						} else {
							// On a mismatch, a small alert with the incorrect-password texts is
							// shown over the prompt.
							final Dialog dialog1 = new Dialog(
									DetailFilter_Screen.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialog1.setContentView(R.layout.alert_dialog);

							Button btnOkay = (Button) dialog1
									.findViewById(R.id.dialog_ok);
							TextView tv_message = (TextView) dialog1
									.findViewById(R.id.dialog_description);
							TextView tv_title = (TextView) dialog1
									.findViewById(R.id.dialog_title);
							tv_title.setText(getString(R.string.incorrect_password));
							tv_message.setText(getString(R.string.setpin_incorecr_pass_alert));
							
							btnOkay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Clears all four fields; the watchers ignore the empty text,
									// and focus returns to the first field for a new try.
									et_pass1.setText("");
									et_pass2.setText("");
									et_pass3.setText("");
									et_pass4.setText("");
									et_pass1.setFocusable(true);
									et_pass1.requestFocus();
									dialog1.dismiss();
								}
							});
							dialog1.show();
						}

					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Must come before setContentView, since Android rejects window feature requests once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}
}
