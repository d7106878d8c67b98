/*
 * Reads the Material calendar theme attributes once and turns them into ready-made item styles for
 * days and years, plus a Paint for the range fill. The constructor resolves the calendar style
 * from the context's theme and reads each style's resource id from one typed array. An attribute
 * that is missing yields resource id 0. It then builds the range paint from the default color of
 * the fill color list and recycles the array at the end.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import com.google.android.material.datepicker.CalendarItemStyle;
import com.google.android.material.R;

/**
 * Caches styling data associated with this {@link MaterialCalendar}.
 */
public final class CalendarStyles {

  public final CalendarItemStyle dayStyle;
  public final CalendarItemStyle invalidDayStyle;
  public final CalendarItemStyle selectedDayStyle;
  public final CalendarItemStyle todayStyle;
  public final Paint rangePaint;

  public final CalendarItemStyle yearStyle;
  public final CalendarItemStyle selectedYearStyle;
  public final CalendarItemStyle todayYearStyle;

  public CalendarStyles(final Context context) {
    // Every field below is read from this one array, so all reads must finish before it is
    // recycled.
    TypedArray a =
      context.obtainStyledAttributes(
        PreferenceUtils.resolveThemeAttr(
          context,
          R.attr.materialCalendarStyle,
          MaterialCalendar.class.getCanonicalName()),
        R.styleable.MaterialCalendar);

    dayStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
    invalidDayStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    selectedDayStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    todayStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

    // Only the default color of this list reaches the Paint; its state-specific colors are not
    // used.
    ColorStateList rangeFillColor =
      PreferenceUtils.getColorStateList(
        context,
        a,
        R.styleable.MaterialCalendar_rangeFillColor);

    yearStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    selectedYearStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    todayYearStyle =
      CalendarItemStyle.from(
        context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
    // The paint is built after every style has been read, and the array is recycled right after
    // it.
    rangePaint = new Paint();
    rangePaint.setColor(rangeFillColor.getDefaultColor());
    // Recycling must stay last, because the array cannot be read once it has been recycled.
    a.recycle();
  }
}
