/*
 * Base for adapters whose rows all come from one layout, of which at most one is highlighted.
 * Subclasses fill a row in bind, and getView then sets the background on every call.
 * setSelectedPosition stores an index and refreshes the list so the old and new rows repaint.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows from one layout, of which the one set by setSelectedPosition is marked in green.
 */
abstract class SelectableRowAdapter<T> extends ArrayAdapter<T> {

	/**
	 * -1 matches no position, so nothing is highlighted until a row is picked.
	 */
	int selectedPosition = -1;
	final int rowLayout;

	SelectableRowAdapter(Context context, int rowLayout, List<T> objects) {
		super(context, rowLayout, objects);
		this.rowLayout = rowLayout;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		bind(row, getItem(position));
		// Both cases set a colour so a recycled row drops an old highlight; the values are ARGB
		// with alpha 0xAA and 0x55.
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}

	abstract void bind(View row, T item);
}
