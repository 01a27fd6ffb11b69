// Stands in for the protobuf-lite index filter.
package unnamed;

public interface IntFilter {
    boolean accepts(int index);
}
