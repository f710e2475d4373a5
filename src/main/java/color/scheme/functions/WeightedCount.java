/*
 * Holds a mutable int population and double weight, both starting at zero.
 */
package color.scheme.functions;

public final class WeightedCount {
  public int population;
  public double weight;
}
