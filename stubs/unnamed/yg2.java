// Stands in for the shrunk ad SDK module method that creates an s90.
package unnamed;

public final class yg2 {
    public static s90 a() {
        return new s90();
    }
}
