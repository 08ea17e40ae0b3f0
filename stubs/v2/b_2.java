// Stand-in for Google Play services' API exception: a failure with a status code.
package v2;

public class b_2 extends Exception {
    private final int code;

    public b_2(int code, String message) {
        super(code + ": " + message);
        this.code = code;
    }

    /** The status code. */
    public int a() {
        return code;
    }
}
