/*
 * Makes implementers declare equals and hashCode together as part of their contract.
 */
package unnamed;

public interface EqualityContract {
    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
