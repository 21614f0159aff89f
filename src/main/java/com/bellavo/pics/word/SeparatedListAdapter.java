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
        for (Adapter adapter : sections) total += adapter.getCount() + 1;
        return total;
    }

    // The header string for a header row, else the section adapter's item.
    public Object getItem(int position) {
        for (int s = 0; s < sections.size(); s++) {
            Adapter adapter = sections.get(s);
            if (position == 0) return headers.get(s);
            if (position <= adapter.getCount()) return adapter.getItem(position - 1);
            position -= adapter.getCount() + 1;
        }
        return null;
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
        for (Adapter adapter : sections) {
            if (position == 0) return TYPE_HEADER;
            if (position <= adapter.getCount()) return TYPE_ITEM;
            position -= adapter.getCount() + 1;
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        for (int s = 0; s < sections.size(); s++) {
            Adapter adapter = sections.get(s);
            if (position == 0) {
                TextView header = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.header, parent, false));
                header.setText(headers.get(s));
                return header;
            }
            if (position <= adapter.getCount()) return adapter.getView(position - 1, convertView, parent);
            position -= adapter.getCount() + 1;
        }
        return null;
    }
}
