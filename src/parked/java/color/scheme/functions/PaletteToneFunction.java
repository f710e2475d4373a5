/*
 * Maps a DynamicScheme to one value picked by an int kind: either one of the scheme's tonal
 * palettes or a tone as Double. Tones vary by dark mode, by the MaterialDynamicColors.b test, or
 * by the neutral variant key color. Kind 21 is the only one that returns a constant. Callers must
 * keep each kind paired with the right role, since nothing here checks it.
 */
package color.scheme.functions;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/** Maps a dynamic scheme to a palette or a tone, chosen by kind. */
public final class PaletteToneFunction implements Function {
  public final int kind;

  public PaletteToneFunction(int i) {
    this.kind = i;
  }

  @Override
  public final Object apply(Object obj) {
    int i = this.kind;
    // The cast comes before the switch, so a non-scheme argument throws ClassCastException for
    // every kind, kind 21 included.
    DynamicScheme dynamicScheme = (DynamicScheme) obj;
    switch (i) {
      case 0:
        return dynamicScheme.secondaryPalette;
      case 1:
        // Kinds 1, 3, 5, 12, 26 and 28 switch on b. For example, kind 3 gives 90 when b holds and
        // 30 otherwise, and kind 5 gives 30 and 80.
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(80.0d) : Double.valueOf(90.0d);
      case 2:
        return dynamicScheme.primaryPalette;
      case 3:
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(90.0d) : Double.valueOf(30.0d);
      case 4:
        return dynamicScheme.tertiaryPalette;
      case 5:
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(30.0d) : Double.valueOf(80.0d);
      case 6:
        return dynamicScheme.errorPalette;
      case 7:
        // Kinds 7, 9, 15, 19, 23 and 24 switch on isDark. For example, kind 23 gives 90 dark and
        // 10 light, and kind 24 gives 22 dark and 90 light.
        return dynamicScheme.isDark ? Double.valueOf(20.0d) : Double.valueOf(100.0d);
      case 8:
        return dynamicScheme.neutralPalette;
      case 9:
        return dynamicScheme.isDark ? Double.valueOf(10.0d) : Double.valueOf(90.0d);
      case 10:
        return dynamicScheme.primaryPalette;
      case 11:
        return dynamicScheme.secondaryPalette;
      case 12:
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(70.0d) : Double.valueOf(80.0d);
      case 13:
        return dynamicScheme.neutralPalette;
      case 14:
        return dynamicScheme.neutralVariantPalette;
      case 15:
        return dynamicScheme.isDark ? Double.valueOf(30.0d) : Double.valueOf(90.0d);
      case 16:
        return dynamicScheme.neutralVariantPalette;
      case 17:
        // Follows the scheme's neutral variant key color, so its tone changes with the source
        // rather than staying fixed.
        return dynamicScheme.neutralVariantPalette.getKeyColor().getTone();
      case 18:
        return dynamicScheme.neutralPalette;
      case 19:
        return dynamicScheme.isDark ? Double.valueOf(10.0d) : Double.valueOf(90.0d);
      case 20:
        return dynamicScheme.neutralPalette;
      case 21:
        return Double.valueOf(0.0d);
      case 22:
        return dynamicScheme.neutralPalette;
      case 23:
        return dynamicScheme.isDark ? Double.valueOf(90.0d) : Double.valueOf(10.0d);
      case 24:
        return dynamicScheme.isDark ? Double.valueOf(22.0d) : Double.valueOf(90.0d);
      case 25:
        return dynamicScheme.primaryPalette;
      case 26:
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(40.0d) : Double.valueOf(90.0d);
      case 27:
        return dynamicScheme.primaryPalette;
      case 28:
        return MaterialDynamicColors.b(dynamicScheme) ? Double.valueOf(30.0d) : Double.valueOf(80.0d);
      default:
        // Kind 29 and any kind not listed return the tertiary palette.
        return dynamicScheme.tertiaryPalette;
    }
  }
}
