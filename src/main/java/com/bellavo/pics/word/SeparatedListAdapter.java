/*
 * Flattens several child adapters into one list, with each section's rows preceded by a header
 * row. addSection appends to two index-aligned lists, and every per-position call maps the flat
 * position through locate, reading the child counts at call time. Headers get their own view type
 * and are disabled; item rows and their views come from the section's own adapter.
 */
package com.bellavo.pics.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Shows each section as its header row followed by its adapter's rows.
public class SeparatedListAdapter extends BaseAdapter {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    final List<String> headers = new ArrayList<String>();
    final List<Adapter> sections = new ArrayList<Adapter>();
    final Context context;

    public SeparatedListAdapter(Context context) {
        this.context = context;
    }

    public void addSection(String header, Adapter adapter) {
        headers.add(header);
        sections.add(adapter);
    }

    public int getCount() {
        int total = 0;
        // Each section adds one for its header, so an empty section still shows its header row.
        for (Adapter adapter : sections) total += adapter.getCount() + 1;
        return total;
    }

    // {section, row within it} for a list position; the row is -1 for the section's header.
    private int[] locate(int position) {
        int s = 0;
        // Skips whole sections while the position lies past their header and rows, but never skips
        // the last section. With counts 2 and 3, position 4 becomes 4 - 3 = 1 in section 1, giving
        // {1, 0}; position 3 gives {1, -1}, the header.
        while (s < sections.size() - 1 && position > sections.get(s).getCount()) {
            position -= sections.get(s++).getCount() + 1;
        }
        return new int[] {s, position - 1};
    }

    // The header string for a header row, else the section adapter's item.
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? headers.get(at[0]) : sections.get(at[0]).getItem(at[1]);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row, which keeps header rows from being
        // clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        if (at[1] >= 0) return sections.get(at[0]).getView(at[1], convertView, parent);
        // Recycled views are handed back by view type, so a non-null convertView here is an
        // earlier header row.
        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.header, parent, false));
        header.setText(headers.get(at[0]));
        return header;
    }
}
