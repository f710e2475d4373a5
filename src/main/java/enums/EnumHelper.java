package enums;

/**
 * The player controls keep shuffle as 1 (off), 2 (group) or 3 (all); ordinal gives its place in
 * that order: 0, 1 or 2.
 */
public final class EnumHelper {
    private EnumHelper() {
    }

    public static int ordinal(int shuffleMode) {
        return shuffleMode - 1;
    }
}
