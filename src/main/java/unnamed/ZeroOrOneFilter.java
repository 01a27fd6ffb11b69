/*
 * IntFilter that accepts only indices 0 and 1, shared through INSTANCE.
 */
package unnamed;

public final class ZeroOrOneFilter implements IntFilter {

  public static final IntFilter INSTANCE = new ZeroOrOneFilter();

  @Override
  public final boolean accepts(int index) {
    return index == 0 || index == 1;
  }
}
