/*
 * One Comparator class whose stored type picks among unrelated orderings: solver variables by id,
 * colours by tone, views by top edge or by elevation, pairs by a Float second value, int arrays by
 * their first element, media tracks by year then album or by album alone, and scopes by URI. Each
 * case casts both arguments to its own type, so a type paired with the wrong element kind fails
 * with ClassCastException.
 */
package sorting;

import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.constraintlayout.core.SolverVariable;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import color.scheme.functions.HctWithTone;

import com.google.android.gms.common.api.Scope;
import com.galrera.listening.helper.SortHelper;

import java.util.Comparator;

public final class MultiSortComparator implements Comparator {
   public final int type;

   public MultiSortComparator(int type) {
      this.type = type;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch(this.type) {
      case 10:
         SolverVariable firstVariable = (SolverVariable)first;
         SolverVariable secondVariable = (SolverVariable)second;
         // Ascending by id; only the sign of the difference matters.
         return firstVariable.id - secondVariable.id;
      case 9:
         HctWithTone firstColor = (HctWithTone)first;
         HctWithTone secondColor = (HctWithTone)second;
         // The arguments are swapped so that higher tones sort first: for tones 80 and 40 this
         // returns Double.compare(40, 80) = -1, which puts 80 ahead.
         return Double.compare(secondColor.tone, firstColor.tone);
      case 8:
         View firstView = (View)first;
         View secondView = (View)second;
         return firstView.getTop() - secondView.getTop();
      case 7:
         Pair firstPair = (Pair)first;
         Pair secondPair = (Pair)second;
         float firstValue = ((Float)firstPair.second).floatValue();
         float secondValue = ((Float)secondPair.second).floatValue();
         // Descending by the Float second value: 0.9 against 0.3 returns -1, so 0.9 comes first. A
         // null second value throws NullPointerException on unboxing.
         return secondValue > firstValue ? 1 : (firstValue > secondValue ? -1 : 0);
      case 5:
         int[] firstArray = (int[])first;
         int[] secondArray = (int[])second;
         // Ascending by element 0 only; the rest of each array is ignored.
         return firstArray[0] - secondArray[0];
      case 3:
         MediaMetadataCompat firstTrack = (MediaMetadataCompat)first;
         MediaMetadataCompat secondTrack = (MediaMetadataCompat)second;
         long firstYear = firstTrack.getLong("android.media.metadata.YEAR");
         long secondYear = secondTrack.getLong("android.media.metadata.YEAR");
         Long boxedFirstYear = firstYear;
         Long boxedSecondYear = secondYear;
         // Equal years, including two missing years, fall back to album order.
         if (boxedFirstYear.equals(boxedSecondYear)) {
            return SortHelper.compareByNames(firstTrack.getString("android.media.metadata.ALBUM"), secondTrack.getString("android.media.metadata.ALBUM"));
         }

         // A missing year (0) sorts first.
         if (firstYear == 0L) {
            return -1;
         } else {
            // Reached only with distinct years. For example, 1999 against 0 returns 1, which keeps
            // the dated track after the undated one; otherwise the order is plain ascending year.
            return secondYear == 0L ? 1 : boxedFirstYear.compareTo(boxedSecondYear);
         }
      default:
         View firstElevated = (View)first;
         View secondElevated = (View)second;
         float firstZ = ViewCompat.getZ(firstElevated);
         float secondZ = ViewCompat.getZ(secondElevated);
         // Higher Z sorts first: Z 4 against Z 2 returns -1. This default case handles every type
         // not listed, such as 0, 4 and 6.
         return firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
      case 2:
         MediaMetadataCompat firstAlbumTrack = (MediaMetadataCompat)first;
         MediaMetadataCompat secondAlbumTrack = (MediaMetadataCompat)second;
         return SortHelper.compareByNames(firstAlbumTrack.getString("android.media.metadata.ALBUM"), secondAlbumTrack.getString("android.media.metadata.ALBUM"));
      case 1:
         Scope firstScope = (Scope)first;
         Scope secondScope = (Scope)second;
         return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
      }
   }
}
