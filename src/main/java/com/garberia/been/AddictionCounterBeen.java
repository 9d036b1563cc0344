package com.garberia.been;

/**
 * This class holds one row for the lists and graphs: a category, a counter entry or a graph bar.
 * Each screen uses the fields it needs and passes 0 or "" for the rest.
 */
public class AddictionCounterBeen {

	private int id;
	private int count;
	private int limit;
	private int unit;
	/**
	 * ClearHistory_Screen uses data as the chosen flag, "true" or "false".
	 */
	private String data;
	private String name;
	private String current_date;
	private String attribut;

	/**************************** Constructer ********************************************************************/
	public AddictionCounterBeen(int id, int count, int limit, int unit,
			String data, String name, String current_date, String attribut) {
		// The arguments come in the same order as the fields. data and name are both strings, so
		// swapping them still compiles.
		this.id = id;
		this.count = count;
		this.limit = limit;
		this.unit = unit;
		this.data = data;
		this.name = name;
		this.current_date = current_date;
		this.attribut = attribut;
	}

	public int getId() {
		return id;
	}

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public int getUnit() {
		return unit;
	}

	public String getData() {
		return data;
	}

	public String getName() {
		return name;
	}

	public String getCurrent_date() {
		return current_date;
	}

	public String getAttribut() {
		return attribut;
	}
}
