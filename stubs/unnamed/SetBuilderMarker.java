// Stands in for the marker argument that gives the set builder's constructor a distinct signature.
package unnamed;

public final class SetBuilderMarker {
    private SetBuilderMarker() {
    }
}
