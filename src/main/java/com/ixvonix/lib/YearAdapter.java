/*
 * Maps each list position to one year counted from the calendar constraints' start year, binds its
 * text, accessibility description, style and click handler, and converts years back to positions.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;
import com.google.android.material.datepicker.CalendarItemStyle;
import com.google.android.material.datepicker.MaterialCalendar;

/** {@linkplain RecyclerView.Adapter} that contains all the years available in {@linkplain MaterialCalendar}. */
public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {

  @NonNull
  public final MaterialCalendar<?> materialCalendar;

  public YearAdapter(MaterialCalendar<?> materialCalendar) {
    this.materialCalendar = materialCalendar;
  }

  @NonNull
  @Override
  public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    TextView textView = (TextView) LayoutInflater.from(parent.getContext())
        .inflate(LayoutIds.mtrl_calendar_year, parent, false);
    return new YearViewHolder(textView);
  }

  @Override
  public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {
    // Position p shows start year plus p; with start year Y, position 3 shows Y + 3 and
    // positionForYear(Y + 3) returns 3.
    int year = materialCalendar.calendarConstraints.start.year + position;
    final String str = holder.yearText.getContext().getString(StringIds.mtrl_picker_navigate_to_year_description);
    holder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
    holder.yearText.setContentDescription(String.format(str, year));

    CalendarStyles styles = materialCalendar.calendarStyles;
    Calendar yearToApply = CalendarUtils.getTodayCalendar();
    // The today check must come before the loop, since the loop reuses this Calendar and
    // overwrites its time; a selected day in this year then overrides either style.
    CalendarItemStyle itemStyle = yearToApply.get(Calendar.YEAR) == year
        ? styles.todayYearStyle
        : styles.yearStyle;
    for (Long selectedYear : materialCalendar.dateSelector.getSelectedDays()) {
      yearToApply.setTimeInMillis(selectedYear);
      if (yearToApply.get(Calendar.YEAR) == year) {
        itemStyle = styles.selectedYearStyle;
      }
    }
    itemStyle.applyTo(holder.yearText);

    // A new listener is made on each bind so it carries this row's year.
    holder.yearText.setOnClickListener(new YearClickListener(this, year));
  }

  @Override
  public int getItemCount() {
    // One row per year in the constraints' year span.
    return materialCalendar.calendarConstraints.yearSpan;
  }

  public int positionForYear(int year) {
    // No range check: years before the start give negative positions.
    return year - materialCalendar.calendarConstraints.start.year;
  }

  public static class YearViewHolder extends RecyclerView.ViewHolder {

    public final TextView yearText;

    public YearViewHolder(@NonNull TextView itemView) {
      super(itemView);
      this.yearText = itemView;
    }
  }
}
