/*
 * Shows Genre objects in a spinner by name, using the platform's simple spinner layouts for the
 * closed view and for the dropdown rows. Both view methods go through createViewFromResource,
 * which reuses a recycled view when one is given, otherwise inflates the layout, and then sets the
 * text.
 */
package com.ixridor.movievilla.ui.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.movievilla.data.model.Genre;

import java.util.List;

class GenreAdapter extends ArrayAdapter<Genre> {

  private final LayoutInflater inflater;

  GenreAdapter(@NonNull Context context, @NonNull List<Genre> objects) {
    // Passes resource 0 because both view methods are overridden and each supplies its own layout.
    super(context, 0, objects);
    inflater = LayoutInflater.from(context);
  }

  @Override @NonNull public View getView(int position, @Nullable View convertView,
      @NonNull ViewGroup parent) {
    Genre genre = getItem(position);
    // A null item is shown as empty text.
    String text = genre != null ? genre.name : "";
    return createViewFromResource(inflater, convertView, parent,
        android.R.layout.simple_spinner_item, text);
  }

  @Override public View getDropDownView(int position, @Nullable View convertView,
      @NonNull ViewGroup parent) {
    // The same name lookup as getView; only the dropdown layout differs.
    Genre genre = getItem(position);
    String text = genre != null ? genre.name : "";
    return createViewFromResource(inflater, convertView, parent,
        android.R.layout.simple_spinner_dropdown_item, text);
  }

  @NonNull private View createViewFromResource(@NonNull LayoutInflater inflater,
      @Nullable View convertView, @NonNull ViewGroup parent, int resource, String text) {
    View view;
    if (convertView == null) {
      view = inflater.inflate(resource, parent, false);
    } else {
      view = convertView;
    }

    ((TextView) view).setText(text);
    return view;
  }
}
