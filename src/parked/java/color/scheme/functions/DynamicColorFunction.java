/*
 * Serves as a Function for Material dynamic color definitions. Each instance holds a
 * MaterialDynamicColors and a kind, and apply returns the value for that kind. Kinds 1, 6, 7, 8
 * and 9 return a ToneDeltaPair. Kinds 0, 2, 3 and 5 return one of the held colors and ignore the
 * argument. Kind 4 and the default cast the argument to DynamicScheme and compute from it.
 */
package color.scheme.functions;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;
import com.google.android.material.color.utilities.TonePolarity;
import com.google.android.material.color.utilities.Variant;

import java.util.function.Function;

/** Maps a dynamic scheme to a color, tone or tone pair of the given colors, chosen by kind. */
public final class DynamicColorFunction implements Function {
  public final int kind;
  public final MaterialDynamicColors colors;

  public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int i) {
    this.kind = i;
    this.colors = materialDynamicColors;
  }

  @Override
  public final Object apply(Object obj) {
    switch (this.kind) {
      case 0:
        return this.colors.primaryFixed();
      case 1:
        MaterialDynamicColors tertiaryColors = this.colors;
        // Fixed pairs ask for tones at least 10 apart with the first role lighter, and pass true
        // as the last flag.
        return new ToneDeltaPair(tertiaryColors.tertiaryFixed(), tertiaryColors.tertiaryFixedDim(), 10.0d, TonePolarity.LIGHTER, true);
      case 2:
        return this.colors.tertiary();
      case 3:
        return this.colors.error();
      case 4:
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        MaterialDynamicColors containerColors = this.colors;
        // When MaterialDynamicColors.a accepts the scheme, the result is the foreground tone
        // reaching contrast 4.5 against primaryContainer's tone in that scheme.
        if (MaterialDynamicColors.a(dynamicScheme)) {
          return Double.valueOf(DynamicColor.foregroundTone(containerColors.primaryContainer().tone.apply(dynamicScheme).doubleValue(), 4.5d));
        } else if (dynamicScheme.variant != Variant.MONOCHROME) {
          // Non-monochrome schemes use 10 in light and 90 in dark; monochrome ones go to the
          // extremes, 100 light and 0 dark.
          return Double.valueOf(!dynamicScheme.isDark ? 10.0d : 90.0d);
        } else {
          return Double.valueOf(!dynamicScheme.isDark ? 100.0d : 0.0d);
        }
      case 5:
        return this.colors.primaryContainer();
      case 6:
        MaterialDynamicColors secondaryColors = this.colors;
        return new ToneDeltaPair(secondaryColors.secondaryFixed(), secondaryColors.secondaryFixedDim(), 10.0d, TonePolarity.LIGHTER, true);
      case 7:
        MaterialDynamicColors primaryColors = this.colors;
        return new ToneDeltaPair(primaryColors.primaryFixed(), primaryColors.primaryFixedDim(), 10.0d, TonePolarity.LIGHTER, true);
      case 8:
        MaterialDynamicColors primaryFixedColors = this.colors;
        // Builds the same primary fixed pair as kind 7.
        return new ToneDeltaPair(primaryFixedColors.primaryFixed(), primaryFixedColors.primaryFixedDim(), 10.0d, TonePolarity.LIGHTER, true);
      case 9:
        MaterialDynamicColors tertiaryContainerColors = this.colors;
        // Unlike the fixed pairs, container and tertiary must stay 15 apart with NEARER polarity,
        // and the last flag is false.
        return new ToneDeltaPair(tertiaryContainerColors.tertiaryContainer(), tertiaryContainerColors.tertiary(), 15.0d, TonePolarity.NEARER, false);
      default:
        // Kinds above 9 and negative kinds all land here, with the argument cast to DynamicScheme.
        return this.colors.highestSurface((DynamicScheme) obj);
    }
  }
}
