// Stands in for the box parser's container type, the parent handed to a parsed box.
package unnamed;

public interface BoxContainer {
}
