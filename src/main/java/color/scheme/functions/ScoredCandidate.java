/*
 * Pairs an index with a score. compareTo orders candidates by ascending score and throws
 * ClassCastException for other types.
 */
package color.scheme.functions;

public final class ScoredCandidate implements Comparable {
    public int index;
    public double score;

    @Override
    public final int compareTo(Object other) {
        ScoredCandidate candidate = (ScoredCandidate) other;
        return Double.valueOf(this.score).compareTo(Double.valueOf(candidate.score));
    }
}
