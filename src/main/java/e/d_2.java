package e;

final class d_2 {
    public static final d_2 a = new d_2();

    /**
     * Returns a new 1.5.0 instance on each call; c_2.b stores one.
     */
    public static final c_2 a() {
        return new c_2(1, 5, 0);
    }

    private d_2() {
    }
}
