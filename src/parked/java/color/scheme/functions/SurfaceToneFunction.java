/*
 * Maps a DynamicScheme to a tone as Double by kind. Kind 0 chains the MaterialDynamicColors b and
 * a tests, and every other kind gives 30 light or 80 dark.
 */
package color.scheme.functions;

import com.google.android.material.color.utilities.DislikeAnalyzer;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Maps a dynamic scheme to a tone, chosen by kind. */
public final class SurfaceToneFunction implements Function {
  public final int kind;

  public SurfaceToneFunction(int i) {
    this.kind = i;
  }

  @Override
  public final Object apply(Object obj) {
    int i = this.kind;
    DynamicScheme dynamicScheme = (DynamicScheme) obj;
    switch (i) {
      case 0:
        // Tests run in this order. If b holds, the tone is 49 light or 60 dark. Else, if a holds,
        // the tertiary color at the source tone goes through c with the scheme, DislikeAnalyzer
        // fixes the palette color at that tone, and its tone is used. Otherwise the tone is 90
        // light or 30 dark.
        return !MaterialDynamicColors.b(dynamicScheme) ? !MaterialDynamicColors.a(dynamicScheme) ? !dynamicScheme.isDark ? 90.0d : 30.0d : DislikeAnalyzer.fixIfDisliked(dynamicScheme.tertiaryPalette.getHct(MaterialDynamicColors.c(dynamicScheme.tertiaryPalette.getHct(dynamicScheme.sourceColorHct.getTone()), dynamicScheme))).getTone() : !dynamicScheme.isDark ? 49.0d : 60.0d;
      default:
        return !dynamicScheme.isDark ? 30.0d : 80.0d;
    }
  }
}
