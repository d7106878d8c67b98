/*
 * Holds a puzzle's template, its elements and its display settings, and returns the elements
 * grouped by state. The constructor gives every element one shared supplier. When asked, the
 * supplier lists the elementId of each pinned element in pinnedTimestamp order, so elements see
 * the pinned set as it is at call time rather than at construction. Each filter method builds a
 * new list, and only the pinned list is sorted. Equality and hashing cover all six fields: the
 * element list is compared by content and the other object fields by reference.
 */
package com.ixvonix.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class JigsawElementList {
  public PaintingTemplate template;
  /**
   * The caller's list is stored, not copied, so later changes to its elements' states show up in
   * every filter call.
   */
  public final List<JigsawElement> elementList;
  public Mode background;
  public OnOff rotate;
  public ScreenOrientation screenOrientation;
  public boolean sectionOn;

  public JigsawElementList(PaintingTemplate template,
      List<JigsawElement> elementList, Mode background, OnOff rotate,
      ScreenOrientation screenOrientation, boolean sectionOn) {
    // Each check throws on null before any field is assigned.
    Intrinsics.checkNotNullParameter(template, "template");
    Intrinsics.checkNotNullParameter(elementList, "elementList");
    Intrinsics.checkNotNullParameter(background, "background");
    Intrinsics.checkNotNullParameter(rotate, "rotate");
    Intrinsics.checkNotNullParameter(screenOrientation, "screenOrientation");
    this.template = template;
    this.elementList = elementList;
    this.background = background;
    this.rotate = rotate;
    this.screenOrientation = screenOrientation;
    this.sectionOn = sectionOn;

    // Every element can ask for the image ids of the currently pinned elements.
    TextListSupplier textListSupplier = new TextListSupplier() {
      @Override
      public List<String> getTexts() {
        Iterable<JigsawElement> pinned = pinnedElements();
        // pinnedElements returns a List, so collectionSizeOrDefault uses its size here; the
        // default of 10 applies only to iterables that are not collections.
        ArrayList<String> texts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pinned, 10));
        for (JigsawElement element : pinned) {
          texts.add(element.elementId);
        }
        return texts;
      }
    };
    // Every element present now gets the same supplier instance; elements added to the list later
    // do not get one.
    for (final JigsawElement it : elementList) {
      it.tags = textListSupplier;
    }
  }

  public interface TextListSupplier {
    List<String> getTexts();
  }

  /**
   * Returns the FLOATING elements in list order; if none are floating, the result is an empty
   * list.
   */
  public final List<JigsawElement> floatingElements() {
    List<JigsawElement> mutableList = elementList;
    ArrayList filtered = new ArrayList<JigsawElement>();
    for (Object element : mutableList) {
      if ((((JigsawElement) element).state == ElementState.FLOATING)) {
        filtered.add(element);
      }
    }
    List list = filtered;
    Intrinsics.stringPlus("getFloatingElementList ", list.size());
    return list;
  }

  /**
   * Returns the PENDING elements in list order.
   */
  public final List<JigsawElement> pendingElements() {
    List<JigsawElement> mutableList = elementList;
    ArrayList filtered = new ArrayList<JigsawElement>();
    for (Object element : mutableList) {
      if ((((JigsawElement) element).state == ElementState.PENDING)) {
        filtered.add(element);
      }
    }
    List list = filtered;
    Intrinsics.stringPlus("getPinnedElementList ", list.size());
    return list;
  }

  public final List<JigsawElement> pinnedElements() {
    Iterable<JigsawElement> elements = this.elementList;
    Collection<JigsawElement> filtered = new ArrayList<>();
    for (JigsawElement element : elements) {
      if (element.state == ElementState.PINNED) {
        filtered.add(element);
      }
    }
    // sortedWith is stable, so pinned elements with equal pinnedTimestamp keep their list order.
    List list = CollectionsKt.sortedWith(filtered, new ElementOrderComparator<>());
    Intrinsics.stringPlus("getPinnedElementList ", list.size());
    return list;
  }

  public final boolean isSectionAvailable(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The template check always runs first, and the result is true only when the template reports
    // multiple columns for this context and sectionOn is set.
    return this.template.isMultiColumn(context) && this.sectionOn;
  }

  public static final class ElementOrderComparator<T> implements Comparator<T>
  {
    @Override
    public final int compare(final T a, final T b) {
      // Sorts ascending by pinnedTimestamp, so the earliest-pinned element comes first;
      // compareValues places null before any value.
      return ComparisonsKt.compareValues(((JigsawElement) a).pinnedTimestamp, ((JigsawElement) b).pinnedTimestamp);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof JigsawElementList)) return false;

    JigsawElementList that = (JigsawElementList) other;

    // Reference comparison, unlike the content comparison used for elementList.
    if (this.template != that.template) return false;
    if (!Intrinsics.areEqual(this.elementList, that.elementList)) return false;
    if (this.background != that.background) return false;
    if (this.rotate != that.rotate) return false;
    if (this.screenOrientation != that.screenOrientation) return false;
    if (this.sectionOn != that.sectionOn) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the same six fields that equals compares, using a multiplier of 31, so equal objects
    // get equal hashes.
    int result = template.hashCode();
    result = 31 * result + elementList.hashCode();
    result = 31 * result + background.hashCode();
    result = 31 * result + rotate.hashCode();
    result = 31 * result + screenOrientation.hashCode();
    result = 31 * result + (sectionOn ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "JigsawElementList(template=" + template + ", elementList=" +
        elementList + ", background=" + background + ", rotate=" + rotate +
        ", screenOrientation=" + screenOrientation + ", sectionOn=" +
        sectionOn + ')';
  }
}
