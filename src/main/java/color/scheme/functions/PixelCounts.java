/*
 * Holds seven mutable int counters, each starting at zero, with no behavior.
 */
package color.scheme.functions;

public final class PixelCounts {
  public int chromaCount;
  public int highCount;
  public int hueCount;
  public int lowCount;
  public int midCount;
  public int toneCount;
  public int valueCount;
}
